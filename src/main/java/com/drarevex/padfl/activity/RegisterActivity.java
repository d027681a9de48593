/*
 * Registration screen that checks a user name and password on the device before sending them to
 * the server. initView sets the title, builds the agreement checkbox text with two tappable links,
 * and wires the register button to register(). register() reads and trims three fields and runs
 * its checks in a fixed order. The first failing check shows a toast and stops. Only when every
 * check passes does it send a RegisterUserDto through RetrofitUtils, and it closes the screen once
 * the server reports success.
 */
package com.drarevex.padfl.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityRegisterBinding;
import com.drarevex.padfl.ui.me.UserAgreementActivity;
import com.drarevex.padfl.util.rxjava.RequestListener;
import com.drarevex.padfl.util.rxjava.RetrofitUtils;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.ApiResponse;
import com.drarevex.web.common.dto.RegisterUserDto;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uses EmptyModel as its view model type, so BaseActivity builds an EmptyModel through
 * ViewModelProvider; all state lives in the bound views.
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, EmptyModel> {
    /**
     * 获取当前Activity所绑定的布局文件id
     *
     * @param savedInstanceState savedInstanceState
     * @return 布局文件id
     */
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    /**
     * 当前activity需要执行的任务，在这里写
     */
    @Override
    protected void initView() {
        setTitle("用户注册");
        initProtocol();
        // Runs after BaseActivity has bound the layout, so viewBinding is already set when the
        // listener is attached.
        viewBinding.btnRegister.setOnClickListener(this::onRegisterClicked);
    }

    private void onRegisterClicked(View view) {
        register();
    }

    /**
     * Returns true if any character other than an ASCII letter or digit appears anywhere in the
     * string. An empty string gives false.
     */
    private Boolean hasSpecialCharacter(String str) {
        //创建正则表达式
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        //匹配特殊字符
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    private void initProtocol() {
        // The span offsets below are tied to this exact text, so changing the wording means
        // recomputing them.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("同意《用户协议》和《隐私政策》");
        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_AGREEMENT);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_PRIVACY);
            }
        };
        // In "同意《用户协议》和《隐私政策》", index 2 is the first 《 and index 7 is the matching 》, so the
        // exclusive end 8 covers 《用户协议》 and leaves 和 at index 8 unlinked.
        spannableString.setSpan(agreementSpan, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//前两个参数指关键字在第几个位置开始(第一个数)，到第几个位置结束(第两个数)
        // Starts at index 9, the second 《, and runs to the end of the 15-character text, covering
        // 《隐私政策》.
        spannableString.setSpan(privacySpan, 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个位置覆盖到哪个位置结束的距离
        viewBinding.cbProtocol.setText(spannableString);

        // Paints both linked ranges with a white foreground on the same builder that already holds
        // the clickable spans.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 9, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//从哪个位置覆盖到哪个位置结束的距离
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance()); //使文字中的链接可以点击
        // Sets the text again so the checkbox shows the builder with the colour spans added after
        // the first setText.
        viewBinding.cbProtocol.setText(spannableString);
    }

    private void register() {
        String uname = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();
        String passwordConfirm = viewBinding.etPasswordConfirm.getText().toString().trim();
        // The length is measured after trimming, so "  ab  " counts as 2 characters and is
        // rejected, while an 11-character name passes.
        if (uname.length() < 3 || uname.length() > 11) {
            ToastUtils.showShort("请输入3-11位的用户名");
            return;
        }
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort("请输入6-16位的密码");
            return;
        }
        // Runs after the length check, so "abc12!" (6 characters) reaches this check and is
        // rejected for the "!".
        if(hasSpecialCharacter(password)){
            ToastUtils.showShort("密码只能输入字母和数字");
            return;
        }
        // Both values were trimmed, so passwords that differ only by leading or trailing spaces
        // count as equal.
        if(!password.equals(passwordConfirm)){
            ToastUtils.showShort("两次输入的密码不一致");
            return;
        }
        if(!viewBinding.cbProtocol.isChecked()){
            ToastUtils.showShort("请先勾选同意用户协议和隐私政策");
            return;
        }
        // Only the trimmed name and password are sent. onSuccess shows a toast and finishes this
        // activity, which returns the user to the previous screen.
        RetrofitUtils.request(context, true, RetrofitUtils.getRetrofit().register(new RegisterUserDto(uname, password)), new RequestListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                ToastUtils.showShort("注册成功！");
                RegisterActivity.this.finish();
            }
        });
    }
}
