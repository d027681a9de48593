/*
 * Shows a centered, fixed-width dialog with one text field whose entry is treated as a password.
 * Pressing tvLogin opens a yes/no confirmation, and its oneClick callback passes the password to
 * LoginInterface.deleteAccount. The answer comes back on the EventBus as a DeleteUserEvent
 * delivered on the main thread. That handler shows a toast and, on success, calls the
 * LoginListener and dismisses. The dialog registers on the bus in init during construction and
 * unregisters when its window is detached, so events reach it only between those two points.
 */
package com.drarevex.padfl.login;

import android.content.Context;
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
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.web.InterfaceManager.LoginInterface;
import com.drarevex.web.event.DeleteUserEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Confirmation dialog that asks for the password and, after a second yes/no prompt, requests
 * account deletion. The result arrives in onDeleteUserEvent.
 */
public class LayoutDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private AppCompatEditText etName;
    /**
     * Optional callback fired only after a successful deletion; it stays null unless
     * setLoginListener is called, and the event handler checks for null before using it.
     */
    private LoginListener loginListener;

    public LayoutDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    /**
     * Runs once from the constructor, so this bus registration is not repeated if the same
     * instance is shown again after a dismissal has detached it.
     */
    protected void init() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);
        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The width is 95% of ScreenUtils.getScreenWidth(), truncated toward zero, so 1080 gives 1026. This step is
            // skipped when there is no window.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
            window.setAttributes(lp);
        }
        etName = findViewById(R.id.etName);
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * Receives every DeleteUserEvent posted while registered, not only one caused by this dialog.
     * A null event only hides the progress. A failure leaves the dialog open for another try, and
     * a null message is shown as the text null because of the string concatenation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteUserEvent(DeleteUserEvent event) {
        hideProgress();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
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
            case R.id.tvSecondary:
                dismiss();
                break;
            case R.id.tvLogin:
                // The entry is trimmed first, so input made only of spaces counts as empty and is
                // rejected by onDeleteAccount.
                onDeleteAccount(etName.getText().toString().trim());
                break;
        }
    }

    private void onDeleteAccount(String password) {
        // Empty input marks the field with an error and shows a toast, and no request is made.
        if (TextUtils.isEmpty(password)) {
            etName.setError("");
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // Nothing is sent until the confirmation is answered. Only oneClick is overridden, and
            // it uses the password already trimmed in onClick.
            new DialogTextViewBuilder.Builder(context, "提示", "确定注销该帐号吗?\n注销后将会清空该帐号所有数据!", "是")
                    .twoButton("否")
                    .listener(new DialogTextViewBuilder.ListenerRealize() {
                        @Override
                        public void oneClick() {
                            LoginInterface.deleteAccount(password);
                        }
                    })
                    .build(false);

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

    /**
     * Returns this so the call can be chained after the constructor and before show.
     */
    public LayoutDialog setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
        return this;
    }
}
