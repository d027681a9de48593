/*
 * Settings screen that sets the title, wires nine row views to one click handler, and routes each
 * click to another screen or a dialog. Logout and account deletion first check CacheUtils.isLogin
 * and only show a toast when logged out. Both paths end by posting a LoginSucceedEvent on the
 * default EventBus through exitEvent.
 */
package com.drarevex.padfl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarevex.padfl.R;
import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.activity.QQActivity;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.databinding.FragmentSettingBinding;
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.padfl.event.LoginSucceedEvent;
import com.drarevex.padfl.login.LayoutDialog;
import com.drarevex.padfl.ui.me.AboutActivity;
import com.drarevex.padfl.ui.me.FeedbackActivity;
import com.drarevex.padfl.ui.me.ShareActivity;
import com.drarevex.padfl.ui.me.UserAgreementActivity;
import com.drarevex.padfl.util.ToastUtils;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.CacheUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment<FragmentSettingBinding, EmptyModel> implements View.OnClickListener {

    @Override
    protected void initViewObservable() {

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        // The base setup runs before viewBinding is used to wire the rows.
        super.initData();
        viewBinding.tvTitleCenter.setText("设置");
        // The right-hand title button closes the host activity instead of opening anything.
        viewBinding.llRight.setOnClickListener(this);
        viewBinding.llFeedback.setOnClickListener(this);
        viewBinding.llDeleteAccount.setOnClickListener(this);
        viewBinding.llExit.setOnClickListener(this);
        viewBinding.llPrivacy.setOnClickListener(this);
        viewBinding.llUserAgreement.setOnClickListener(this);
        viewBinding.llShare.setOnClickListener(this);
        viewBinding.llAbout.setOnClickListener(this);
        viewBinding.llQQ.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUserName:
                // Opens the login screen only when no one is logged in; a logged-in click does
                // nothing.
                if (!CacheUtils.isLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llQQ:
                openActivity(QQActivity.class);
                break;
            case R.id.llFeedback:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case R.id.llRight:
                FragmentActivity activity = getActivity();
                // Fails at once with a NullPointerException if the fragment is no longer attached,
                // rather than at the finish call.
                Objects.requireNonNull(activity);
                activity.finish();
                break;
            case R.id.llDeleteAccount:
                // Returns early so no dialog is built for a logged-out user; the result is the
                // same as break since nothing follows the switch.
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("请先登录");
                    return;
                }
                // The dialog's login listener is exitEvent, so this path posts the event without
                // calling CacheUtils.exitLogin itself.
                new LayoutDialog(context)
                        .setLoginListener(this::exitEvent)
                        .show();
                break;
            case R.id.llExit:
                if (!CacheUtils.isLogin()) {
                    ToastUtils.show("请先登录");
                    return;
                }
                // Confirm dialog with a cancel button; the confirm action is handled in oneClick
                // below.
                new DialogTextViewBuilder.Builder(context, "温馨提示", "是否退出登录？", "退出")
                        .twoButton("取消")
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                // Login data is cleared before the event is posted, so subscribers
                                // handling it already see the logged-out state.
                                CacheUtils.exitLogin();
                                exitEvent();
                            }
                        })
                        .build(false);
                break;
            case R.id.llPrivacy:
                // Privacy and agreement open the same activity and differ only in the type
                // constant passed.
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_PRIVACY);
                break;
            case R.id.llUserAgreement:
                UserAgreementActivity.startIntent(context, UserAgreementActivity.TYPE_AGREEMENT);
                break;
            case R.id.llShare:
                openActivity(ShareActivity.class);
                break;
            case R.id.llAbout:
                openActivity(AboutActivity.class);
                break;
        }
    }


    /**
     * Posts a new LoginSucceedEvent on the default EventBus, shared by both the logout and the
     * account deletion paths.
     */
    private void exitEvent() {
        EventBus.getDefault().post(new LoginSucceedEvent());
    }
}
