/*
 * setDegree, setLock and setLockIsShow only store state and call invalidate, and onDraw reads all
 * of it on the next pass. onDraw draws the fixed mark first, then the rotated ring, ticks and
 * letters inside a save and restore pair, and the upright lock label last. onMeasure keeps the
 * view square.
 */
package com.drarevex.padfl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The compass dial: a ring with degree ticks and the four cardinal points, turned by -mDegree so
 * that its north points north while the fixed mark at the top shows the heading. When locked and
 * the lock mark is to be shown, a lock label is drawn in the middle.
 */
public class CompassView extends View {

    /**
     * Letter i is drawn at i times 90 degrees clockwise from the top, so the order has to run
     * north, east, south, west.
     */
    private static final String[] CARDINALS = {"北", "东", "南", "西"};

    private float mDegree;
    private boolean lock;
    private boolean lockIsShow = true;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path markPath = new Path();
    /**
     * Pixels per dp, used to turn every size in the drawing from dp into pixels.
     */
    private final float density;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.parseColor("#455A64"));
        tickPaint.setColor(Color.parseColor("#607D8B"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        markPaint.setColor(Color.parseColor("#E53935"));
    }

    /** Turns the dial to the given heading in degrees (0 is north, clockwise). */
    public void setDegree(float degree) {
        this.mDegree = degree;
        invalidate();
    }

    public void setLock(boolean lock) {
        this.lock = lock;
        invalidate();
    }

    public boolean isLock() {
        return lock;
    }

    /** Whether the dial draws its own lock label while locked. */
    public void setLockIsShow(boolean lockIsShow) {
        this.lockIsShow = lockIsShow;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 260 dp a side, lets each spec cap that, then takes the smaller side; for
        // example, exact specs of 300 by 200 pixels give a 200 by 200 view.
        int preferred = Math.round(260 * density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 14 dp margin leaves room for the heading mark above the ring; a view too small for
        // that margin draws nothing.
        float radius = Math.min(cx, cy) - 14 * density;
        if (radius <= 0) {
            return;
        }
        // fixed heading mark above the dial
        markPath.reset();
        markPath.moveTo(cx, cy - radius - 12 * density);
        markPath.lineTo(cx - 7 * density, cy - radius - 1 * density);
        markPath.lineTo(cx + 7 * density, cy - radius - 1 * density);
        markPath.close();
        canvas.drawPath(markPath, markPaint);

        canvas.save();
        // At heading 90 the canvas turns 90 degrees counter-clockwise, so the north letter moves
        // to the left while east comes under the top mark.
        canvas.rotate(-mDegree, cx, cy);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // Draws 36 ticks, one every 10 degrees; those at multiples of 30 are longer and thicker.
        for (int angle = 0; angle < 360; angle += 10) {
            boolean major = angle % 30 == 0;
            tickPaint.setStrokeWidth((major ? 2.5f : 1.2f) * density);
            float inner = radius - (major ? 14 : 8) * density;
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawLine(cx, cy - radius, cx, cy - inner, tickPaint);
            canvas.restore();
        }
        textPaint.setTextSize(22 * density);
        for (int i = 0; i < CARDINALS.length; i++) {
            textPaint.setColor(i == 0 ? Color.parseColor("#E53935") : Color.WHITE);
            canvas.save();
            canvas.rotate(i * 90, cx, cy);
            // A baseline 40 dp inside the ring puts each letter below the longest ticks, which
            // reach 14 dp inward.
            canvas.drawText(CARDINALS[i], cx, cy - radius + 40 * density, textPaint);
            canvas.restore();
        }
        // Brings back the unrotated canvas so the lock label below stays upright.
        canvas.restore();

        if (lock && lockIsShow) {
            textPaint.setColor(Color.parseColor("#E53935"));
            textPaint.setTextSize(18 * density);
            canvas.drawText("已锁定", cx, cy + 6 * density, textPaint);
        }
    }
}
