/*
 * The view's own focus listener and text watcher update the clear mark before passing each event
 * on to the X listeners. A focus listener set directly with setOnFocusChangeListener would replace
 * the one installed here, so callers use setOnXTextFocusChangeListener instead. Taps are checked
 * against the end slot in onTouchEvent.
 */
package com.drarevex.padfl.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.drarevex.padfl.R;

/**
 * An edit box with a clear mark at its end: the mark shows while the box has focus and text, and a
 * tap on it empties the box. Text and focus changes are passed on to the X listeners.
 */
public class XEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    private OnXTextChangeListener onXTextChangeListener;
    private OnXTextFocusChangeListener onXTextFocusChangeListener;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The mark is sized to the text size, so 16 px text gives a 16 by 16 px mark;
        // setCompoundDrawablesRelative draws with the bounds already set, so without these the
        // mark would have no size.
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear);
        if (clearDrawable != null) {
            int size = Math.round(getTextSize());
            clearDrawable.setBounds(0, 0, size, size);
        }
        setClearVisible(false);
        // Losing focus hides the mark even while text remains.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                setClearVisible(hasFocus && length() > 0);
                if (onXTextFocusChangeListener != null) {
                    onXTextFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (onXTextChangeListener != null) {
                    onXTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text set while the box is not focused, for example by setText from code, leaves
                // the mark hidden.
                setClearVisible(hasFocus() && s.length() > 0);
                if (onXTextChangeListener != null) {
                    onXTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onXTextChangeListener != null) {
                    onXTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    private void setClearVisible(boolean visible) {
        // Keeps the start, top and bottom drawables and swaps only the end one, at index 2.
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the end slot, which is non-null only while the mark is shown.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // The touch zone is the mark's width plus the drawable padding and the end padding; a
            // 48 px mark, 8 px of drawable padding and 16 px of right padding give 72, so a
            // left-to-right tap at x at or beyond the width minus 72 clears.
            int width = end.getBounds().width() + getCompoundDrawablePadding() + (rtl ? getPaddingLeft() : getPaddingRight());
            boolean onClear = rtl ? event.getX() <= width : event.getX() >= getWidth() - width;
            if (onClear) {
                // Returning true consumes the up event, so the text view does not also handle the
                // tap.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnXTextChangeListener(OnXTextChangeListener onXTextChangeListener) {
        this.onXTextChangeListener = onXTextChangeListener;
    }

    public void setOnXTextFocusChangeListener(OnXTextFocusChangeListener onXTextFocusChangeListener) {
        this.onXTextFocusChangeListener = onXTextFocusChangeListener;
    }

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface OnXTextFocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }
}
