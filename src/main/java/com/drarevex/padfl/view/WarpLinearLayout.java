/*
 * onMeasure breaks the visible children into rows and records each row's first child index and
 * height in lines, and onLayout walks lines to place the children. onLayout therefore relies on
 * lines from the latest onMeasure, run over the same children.
 */
package com.drarevex.padfl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit,
 * with a small gap between children and between lines. Children of one line are centred
 * vertically on it.
 */
public class WarpLinearLayout extends ViewGroup {

    /**
     * The gap in pixels, 4 dp, used both between children in a row and between rows.
     */
    private int spacing;

    /** Per line: index of its first child, then its height (filled by onMeasure). */
    private final List<int[]> lines = new ArrayList<>();

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width no row ever breaks; otherwise the limit is the spec size minus
        // the horizontal padding.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        lines.clear();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Example with a limit of 100 and a gap of 4, for widths 40, 50 and 30: 40, then
            // 40+4+50=94 fits, then 94+4+30=128 is over 100, so 30 starts row two; lineWidth > 0
            // stops a break after a row that is still zero wide.
            if (lines.isEmpty() || lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                if (!lines.isEmpty()) {
                    // Closing a row stores the height of its tallest child and adds one gap below
                    // it.
                    lines.get(lines.size() - 1)[1] = lineHeight;
                    totalHeight += lineHeight + spacing;
                }
                lines.add(new int[]{i, 0});
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += spacing + w;
                lineHeight = Math.max(lineHeight, h);
            }
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last row gets its height here and no gap after it.
        if (!lines.isEmpty()) {
            lines.get(lines.size() - 1)[1] = lineHeight;
            totalHeight += lineHeight;
        }
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int n = 0; n < lines.size(); n++) {
            int start = lines.get(n)[0];
            // A row runs up to the next row's first index, so GONE children inside that range are
            // skipped again below.
            int end = n + 1 < lines.size() ? lines.get(n + 1)[0] : getChildCount();
            int lineHeight = lines.get(n)[1];
            int left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                // Centres shorter children; in a row 40 high, a child 20 high is placed 10 below
                // the row's top.
                int childTop = top + (lineHeight - h) / 2;
                child.layout(left, childTop, left + w, childTop + h);
                left += w + spacing;
            }
            top += lineHeight + spacing;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
