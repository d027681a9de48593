/*
 * Draws everything in grayscale by rendering into an offscreen layer whose paint has a colour
 * matrix with saturation 0. The layer applies that filter when it is composited. Both the view's
 * own drawing and its children's drawing pass through such a layer.
 */
package com.drarevex.padfl.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GrayFrameLayout extends FrameLayout {

    private Paint mPaint;

    public GrayFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mPaint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each colour to its luminance, giving gray.
        cm.setSaturation(0);
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn into the layer; restore composites it through mPaint, which applies
        // the gray filter.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        // Also covers the background and foreground, which dispatchDraw alone does not draw.
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
