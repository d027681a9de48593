/*
 * Login screen that validates the typed user name and password locally and requires the agreement
 * checkbox before sending them through RetrofitUtils. On success it caches the credentials and
 * login data, posts LoginSucceedEvent for subscribers such as MeActivity, and closes. The checkbox
 * label carries two clickable spans that open the user agreement and privacy policy pages. The
 * title bar's right item leads to registration, and its return item is hidden.
 */
package com.drarevex.padfl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityLoginBinding;
import com.drarevex.padfl.event.LoginSucceedEvent;
import com.drarevex.padfl.ui.me.UserAgreementActivity;
import com.drarevex.padfl.util.rxjava.RequestListener;
import com.drarevex.padfl.util.rxjava.RetrofitUtils;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.DataResponse;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.common.vo.LoginVO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, EmptyModel> {

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("立即登录");
        setTitleRight("注册");
        initProtocol();

        findViewById(R.id.llReturn).setVisibility(View.GONE);
        findViewById(R.id.llRight).setOnClickListener(it -> onRegisterClick(it));
        viewBinding.btnLogin.setOnClickListener(it -> onLoginClick(it));
    }

    private void onRegisterClick(View v) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    private void onLoginClick(View v) {
        onLogin();
    }

    /**
     * 输入框不能输入特殊符号
     */
    private Boolean hasSpecialCharacter(String text) {
        // find() returns true if any single character of this class occurs anywhere in the text,
        // so "abc123!" is rejected for the "!". The set holds ASCII punctuation plus full-width
        // punctuation.
        String value = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(value);
        Matcher m = p.matcher(text);
        return m.find();
    }

    @SuppressLint("SetTextI18n")
    private void initProtocol() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span offsets below index this 15-character text. 2 to 8 (end exclusive) is the first
        // bracketed title, and 9 to the end is the second, so any change to the wording means
        // recomputing them.
        builder.append("同意《用户协议》和《隐私政策》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_AGREEMENT);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_PRIVACY);
            }
        };
        builder.setSpan(agreementSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacySpan, 9, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.cbProtocol.setText(builder);
        // White colour spans are laid over the same two ranges as the click spans.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 9, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps on the label to the ClickableSpans.
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.cbProtocol.setText(builder);
    }

    private void onLogin() {
        // Both fields are trimmed, so the length rules below do not count leading or trailing
        // spaces.
        final String username = viewBinding.etUserName.getText().toString().trim();
        final String password = viewBinding.etPassword.getText().toString().trim();

        // Checks run in order, and the first failure shows a short toast and returns, so nothing
        // is sent until all pass. The rules are: name 3–11 characters, password 6–16, no special
        // character in the password, agreement ticked.
        if (username.length() < 3 || username.length() > 11) {
            ToastUtils.showShort("请输入3-11位的用户名");
            return;
        }

        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort("请输入6-16位的密码");
            return;
        }
        if (hasSpecialCharacter(password)) {
            ToastUtils.showShort("密码只能输入字母和数字");
            return;
        }

        if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtils.showShort("请先勾选同意用户协议和隐私政策");
            return;
        }

        RetrofitUtils.requestData(context, true,
                RetrofitUtils.getRetrofit().login(new RegisterUserDto(username, password)),
                new RequestListener<DataResponse<LoginVO>>() {
                    @Override
                    public void onSuccess(DataResponse<LoginVO> response) {
                        // Credentials and the server's login data are stored before the event is
                        // posted, so subscribers that refresh on it, like
                        // MeActivity.resetUserData, read the new login state.
                        CacheUtils.setUserNamePassword(username, password);
                        CacheUtils.setLoginData(response.getData());
                        EventBus.getDefault().post(new LoginSucceedEvent());
                        finish();
                    }
                });
    }
}
