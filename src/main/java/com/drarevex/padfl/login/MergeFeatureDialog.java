/*
 * Shows a centered, fixed-width dialog with one text field for an order number. Pressing tvLogin
 * shows the progress indicator and passes the trimmed text to
 * LoginInterface.mergeFeatureFromOrder. The result returns on the EventBus as a MergeFeatureEvent
 * on the main thread. Its handler hides the progress, toasts the message on failure, or calls the
 * LoginListener and dismisses on success. Bus registration happens in init during construction and
 * ends when the window is detached.
 */
package com.drarevex.padfl.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.dialog.BaseDialog;
import com.drarevex.web.InterfaceManager.LoginInterface;
import com.drarevex.web.event.MergeFeatureEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MergeFeatureDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private AppCompatEditText etName;
    private LoginListener loginListener;

    public MergeFeatureDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);
        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The width is 95% of ScreenUtils.getScreenWidth(), truncated toward zero, so 1080 gives 1026.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
            window.setAttributes(lp);
        }
        etName = findViewById(R.id.etName);
        // SDK_INT above 25 means API 26 and later get a selectable field, while older versions
        // have selection explicitly turned off.
        if (Build.VERSION.SDK_INT > 25) {
            etName.setTextIsSelectable(true);
        } else {
            etName.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(MergeFeatureEvent event) {
        hideProgress();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.tvLogin:
                // Trimming means a number typed with surrounding spaces is sent without them, and
                // spaces alone count as empty.
                onMergeFeature(etName.getText().toString().trim());
                break;
        }
    }

    private void onMergeFeature(String account) {
        // Empty input puts the same message on the field error and in a toast, and skips both
        // showProgress and the request.
        if (TextUtils.isEmpty(account)) {
            etName.setError("单号不能为空");
            Toast.makeText(context, "单号不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Shown before the request; layoutEvent hides it when the result arrives, whether it
            // succeeded or failed.
            showProgress();
            LoginInterface.mergeFeatureFromOrder(account);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the guarded register call in init.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface LoginListener {
        void onLoginSuccess();
    }

    public MergeFeatureDialog setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }
}
