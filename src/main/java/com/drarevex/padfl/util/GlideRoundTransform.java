/*
 * Rounds the corners of Glide-loaded images. transform first lets CenterCrop scale and crop the
 * input to the requested size. roundCrop then paints that crop through a clamped bitmap shader
 * into a same-sized ARGB_8888 bitmap, leaving the area outside the rounded rectangle transparent.
 */
package com.drarevex.padfl.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.drarevex.web.util.PublicUtil;

public class GlideRoundTransform extends CenterCrop {
    /**
     * Each transform keeps its own corner radius, which getId reports.
     */
    private float radius = 10.0f;

    public GlideRoundTransform(Context context) {
        this(context, 10);
    }

    public GlideRoundTransform(Context context, int dp) {
        // The radius holds whatever PublicUtil.dip2Px returns for dp; the one-argument constructor
        // passes 10.
        radius = PublicUtil.dip2Px(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of the same size and config when one is available, and allocates
        // a new one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(source, tileMode, tileMode));
        // Anti-aliasing smooths the curved edges.
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    public String getId() {
        // The radius is rounded into the id, so radii of 20.4 and 19.6 both give the suffix 20.
        return getClass().getName() + Math.round(radius);
    }
}
