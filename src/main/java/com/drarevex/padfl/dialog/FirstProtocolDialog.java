/*
 * Builds a centred, non-cancelable consent dialog whose text carries two tappable links, each
 * opening UserAgreementActivity with its own type number. The constructor runs init once, which
 * sets the layout, width, text and button handlers. The listener from setListener is read only
 * when a button is tapped, so it can be attached after construction. Either button dismisses the
 * dialog first and then calls onConsent or onReject.
 */
package com.drarevex.padfl.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.me.UserAgreementActivity;
import com.drarevex.web.util.PublicUtil;

/**
 * First-run consent. The user agreement and privacy policy open from the links in the text; either
 * button closes the dialog and reports to the listener.
 */
public class FirstProtocolDialog extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private ProtocolClickListener listener;

    public interface ProtocolClickListener {
        void onConsent();

        void onReject();
    }

    public FirstProtocolDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        init();
    }

    private void init() {
        // Back press and outside taps are both off, so the two buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_c_first_protocol);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 85% of the screen width, truncated: a 1080 px wide display gives 918 px.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
            window.setAttributes(lp);
        }
        TextView tvContent = findViewById(R.id.tvProtocolContent);
        tvContent.setText(buildContent());
        // Without LinkMovementMethod the ClickableSpans would be drawn, but taps on them would not
        // reach onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tvProtocolAgree).setOnClickListener(this);
        findViewById(R.id.tvProtocolReject).setOnClickListener(this);
    }

    private CharSequence buildContent() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append("欢迎使用").append(PublicUtil.getAppName(context)).append("！\n")
                .append("我们依据相关法律制定了");
        appendLink(text, "《用户协议》", 1);
        text.append("和");
        appendLink(text, "《隐私政策》", 2);
        text.append("，请您在使用前仔细阅读并充分理解。\n")
                .append("1. 为在地图上显示您的位置、规划路线，我们会在您授权后使用定位权限；\n")
                .append("2. 为识别设备、保障帐号安全，我们会收集设备标识信息；\n")
                .append("3. 未经您同意，我们不会向第三方提供您的个人信息。\n")
                .append("点击“同意并继续”即表示您已阅读并同意上述协议。");
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String label, final int type) {
        // start is read before the label is appended, so the span covers exactly the label; e.g.
        // 《用户协议》 appended at length 20 spans 20 to 26.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label, such as 和, out of
        // the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserAgreementActivity.startIntent(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public FirstProtocolDialog setListener(ProtocolClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the null check closes the dialog even with no listener; a view with
        // any other id only closes it.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tvProtocolAgree) {
            listener.onConsent();
        } else if (v.getId() == R.id.tvProtocolReject) {
            listener.onReject();
        }
    }
}
