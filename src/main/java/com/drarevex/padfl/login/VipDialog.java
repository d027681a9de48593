/*
 * Shows a centered promotion dialog, 85% of the screen wide, with the app's own icon and a card
 * that leads to PayActivity. A tap on the card opens PayActivity and dismisses when CacheUtils
 * reports a login; otherwise it opens LoginActivity and stays open. While attached to its window
 * the dialog listens for LoginSucceedEvent, so a login that completes during that time also opens
 * PayActivity and dismisses. A main-looper Handler starts videoView for each message it handles,
 * and it is cleared on detach.
 */
package com.drarevex.padfl.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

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

public class VipDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private VideoView videoView;

    public VipDialog(@NonNull Context context) {
        super(context, R.style.vipZoomDialogTheme);
        this.context = context;
        init();
    }

    protected void init() {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_vip);
        WindowManager.LayoutParams lp = null;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            lp = window.getAttributes();
        }
        if (lp != null) {
            // The width is 85% of ScreenUtils.getScreenWidth(), truncated, so 1080 gives 918.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
            window.setAttributes(lp);
        }
        ImageView ivIcon = findViewById(R.id.ivIcon);
        // Uses the icon resource from the application info that PublicUtil.getAppInfo returns for
        // this context, so the image follows the installed app.
        ivIcon.setImageResource(PublicUtil.getAppInfo(context).applicationInfo.icon);
        videoView = findViewById(R.id.videoView);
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
                // Without a login the dialog is kept open, so loginEvent can still move on to
                // PayActivity once the login succeeds.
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
    // Removes queued messages with what 1 and drops the Handler reference, so no later message
    // reaches videoView after the dialog is gone.
    if (handler != null) {
        handler.removeMessages(1);
    }
        handler = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each message it handles starts videoView if the view was found. The message content is not
     * read.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (videoView != null) {
                videoView.start();
            }
        }
    };

}
