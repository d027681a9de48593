/*
 * Centered dialog with a message, an optional tips line, OK and cancel buttons and a close icon,
 * configured through chainable setters. Every constructor calls init, which loads the layout,
 * sizes the window and binds the views, so the setters work right after construction. onClick
 * routes the three controls: OK and cancel notify the optional listener and then dismiss, while
 * the close icon dismisses without any callback.
 */
package com.drarevex.padfl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.drarevex.padfl.R;

public class CommonDialog
        extends Dialog
        implements View.OnClickListener {

    private TextView cancelTextView;

    private Context context;

    private TextView desTextView;

    private TextView okTextView;

    /**
     * Optional. When it is null, OK and cancel still dismiss the dialog.
     */
    private CommonDialog.OnClickListener onClickListener;

    private TextView tips;

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    public CommonDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected CommonDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    private void init() {
        // The content must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.dialog_common);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = null;
        // getWindow can return null; in that case the gravity and size changes are skipped
        // entirely.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
        }
        if (params != null) {
            // Width is 90% of ScreenUtils.getScreenWidth(), truncated: 1080 gives 972.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.9);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        tips = findViewById(R.id.tips);
        okTextView = findViewById(R.id.bt_ok);
        cancelTextView = findViewById(R.id.tvCancel);
        desTextView = findViewById(R.id.text1);

        cancelTextView.setOnClickListener(this);
        okTextView.setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener runs before dismiss, so its callback executes while the dialog is still
        // showing.
        if (id == R.id.bt_ok) {
            if (onClickListener != null) {
                onClickListener.onOk();
            }
            dismiss();
        }
        else if (id == R.id.ivClose) {
            dismiss();
        }
        else if (id == R.id.tvCancel) {
            if (onClickListener != null) {
                onClickListener.onCancel();
            }
            dismiss();
        }
    }

    /**
     * Null or empty text hides the cancel button completely. Non-empty text sets the label and
     * makes the button visible, so this also restores a button hidden by an earlier call.
     */
    public CommonDialog setCancelButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            cancelTextView.setText(text);
            cancelTextView.setVisibility(View.VISIBLE);
        }
        else {
            cancelTextView.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonDialog setDesMessage(String desMessage) {
        // Null or empty text is ignored, so the message already in the layout stays.
        // setOkButtonText behaves the same way.
        if (!TextUtils.isEmpty(desMessage)) {
            desTextView.setText(desMessage);
        }
        return this;
    }

    public CommonDialog setOkButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {
            okTextView.setText(text);
        }
        return this;
    }

    public CommonDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public CommonDialog setTips(String tip) {
        // A null or empty tip leaves visibility unchanged, so this cannot hide a tips line that an
        // earlier call made visible.
        if (!TextUtils.isEmpty(tip)) {
            tips.setText(tip);
            tips.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Callback for the cancel and OK buttons; the close icon triggers neither method.
     */
    public interface OnClickListener {

        void onCancel();

        void onOk();
    }
}
