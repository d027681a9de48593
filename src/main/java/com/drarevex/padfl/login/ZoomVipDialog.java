/*
 * Shows a promotion dialog, 85% of the screen wide and centered only vertically, with the app's
 * icon and a card that leads to PayActivity. Tapping the card opens PayActivity and dismisses when
 * CacheUtils reports a login. Otherwise it opens LoginActivity and keeps the dialog open. The bus
 * subscription lasts from attach to detach, so a LoginSucceedEvent received while the dialog shows
 * also opens PayActivity and dismisses.
 */
package com.drarevex.padfl.login;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.dialog.BaseDialog;
import com.drarevex.padfl.event.LoginSucceedEvent;
import com.drarevex.padfl.ui.me.PayActivity;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.util.PublicUtil;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZoomVipDialog extends BaseDialog implements View.OnClickListener {

    private Context context;

    public ZoomVipDialog(@NonNull Context context) {
        super(context, R.style.vipZoomDialogTheme);
        this.context = context;
        init();
    }

    protected void init() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_zoom_vip);
        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null) {
            // CENTER_VERTICAL sets only vertical gravity, leaving horizontal placement to the
            // window's defaults and the vipZoomDialogTheme style.
            window.setGravity(Gravity.CENTER_VERTICAL);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The width is 85% of ScreenUtils.getScreenWidth(), truncated, so 1080 gives 918.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            window.setAttributes(lp);
        }
        ImageView ivIcon = findViewById(R.id.ivIcon);
        // Uses the icon resource from the application info that PublicUtil.getAppInfo returns, so
        // the image matches the installed app.
        ivIcon.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.cardGoVip).setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(LoginSucceedEvent event) {
        context.startActivity(new Intent(context, PayActivity.class));
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.cardGoVip:
                // Without a login the dialog stays open and registered, so loginEvent can continue
                // after LoginActivity reports success.
                if (!CacheUtils.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, PayActivity.class));
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on every showing, as onDetachedFromWindow unregisters on every dismissal.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the guarded register call in onAttachedToWindow.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
