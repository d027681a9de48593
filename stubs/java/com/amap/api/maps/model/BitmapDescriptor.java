// Stand-in for AMap's BitmapDescriptor: an icon given as a drawable resource or as the map's own pin in a hue,
// drawn by the map view.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class BitmapDescriptor {
    final int resId;
    final float hue;

    BitmapDescriptor(int resId, float hue) {
        this.resId = resId;
        this.hue = hue;
    }

    /** The icon as a drawable, or null when its resource does not load. */
    public Drawable toDrawable(Context context) {
        float dp = context.getResources().getDisplayMetrics().density;
        if (resId == 0) {
            GradientDrawable pin = new GradientDrawable();
            pin.setShape(GradientDrawable.OVAL);
            pin.setColor(Color.HSVToColor(new float[]{hue, 0.85f, 0.9f}));
            pin.setStroke((int) (2 * dp), Color.WHITE);
            pin.setSize((int) (16 * dp), (int) (16 * dp));
            return pin;
        }
        try {
            return context.getResources().getDrawable(resId, context.getTheme());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
