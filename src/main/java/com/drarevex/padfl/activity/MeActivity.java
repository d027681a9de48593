/*
 * Profile screen with a user header and two tabs, each a VistaFragment created with 1 or 2. Tabs
 * are switched by hiding both and then showing or adding the chosen one in a single transaction.
 * The header reads login state and MAP_VR rights from CacheUtils. It is refreshed again whenever a
 * LoginSucceedEvent arrives on the main thread, so a login made in LoginActivity shows here.
 * initData sets the fragment manager before it registers the tab clicks that setCurrentIndex
 * relies on.
 */
package com.drarevex.padfl.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityMeBinding;
import com.drarevex.padfl.event.LoginSucceedEvent;
import com.drarevex.padfl.fragment.VistaFragment;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.InterfaceManager.LoginInterface;
import com.drarevex.web.constants.FeatureEnum;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人页面
 */
public class MeActivity extends BaseActivity<ActivityMeBinding, EmptyModel> implements View.OnClickListener {

    private FragmentManager fragmentManager;
    //国内
    private VistaFragment chinaFragment;
    //海外
    private VistaFragment globalFragment;

    /**
     * Hides whichever tab fragments exist; a null one has not been created yet.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (chinaFragment != null) {
            transaction.hide(chinaFragment);
        }
        if (globalFragment != null) {
            transaction.hide(globalFragment);
        }
    }

    //重置用户信息
    private void resetUserData() {
        // A logged-out user sees a prompt label that leads to login through onClick. A logged-in
        // user is labelled VIP in gold when MAP_VR is usable, and as a regular user otherwise.
        String userName = CacheUtils.getUserPassword().getUserName();
        boolean login = CacheUtils.isLogin();
        viewBinding.tvUserName.setText(login ? userName : "未登录 ？");
        if (!login) {
            viewBinding.tvUserType.setText("去登录");
            viewBinding.tvUserType.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            boolean isMapVr = CacheUtils.canUse(FeatureEnum.MAP_VR);
            viewBinding.tvUserType.setText(isMapVr ? "VIP用户" : "普通用户");
            viewBinding.tvUserType.setTextColor(Color.parseColor(isMapVr ? "#FEDC19" : "#B29EDE"));
        }

        // An empty stored user name triggers LoginInterface.loadConfigs, whether or not the user
        // is logged in.
        if (TextUtils.isEmpty(userName)) {
            LoginInterface.loadConfigs();
        }
    }

    /**
     * Fragments are built on first selection and afterwards only shown or hidden, so each tab
     * keeps its state across switches. The tags match the ones initData looks up after recreation.
     * An index other than 1 or 2 hides both tabs and shows nothing.
     */
    private void setCurrentIndex(int index) {
        setImageViewAndTextChoice(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 1:
                if (chinaFragment == null) {
                    chinaFragment = VistaFragment.newInstance(1);
                    transaction.add(R.id.frameContent, chinaFragment, "VistaFragment1");
                } else {
                    transaction.show(chinaFragment);
                }
                break;
            case 2:
                if (globalFragment == null) {
                    globalFragment = VistaFragment.newInstance(2);
                    transaction.add(R.id.frameContent, globalFragment, "VistaFragment2");
                } else {
                    transaction.show(globalFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * 设置图标点中效果和字体显示效果
     */
    private void setImageViewAndTextChoice(int index) {
        // Only the selected tab gets the oval selector background; the other is reset to the empty
        // drawable.
        switch (index) {
            case 1:
                viewBinding.china.setBackgroundResource(R.drawable.oval_table_selector);
                viewBinding.global.setBackgroundResource(R.drawable.empty);
                break;
            case 2:
                viewBinding.global.setBackgroundResource(R.drawable.oval_table_selector);
                viewBinding.china.setBackgroundResource(R.drawable.empty);
                break;
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_me;
    }

    @Override
    public void initData() {
        fragmentManager = getSupportFragmentManager();
        // After a recreation the manager has restored the tabs' fragments; they are taken up, not added again.
        chinaFragment = (VistaFragment) fragmentManager.findFragmentByTag("VistaFragment1");
        globalFragment = (VistaFragment) fragmentManager.findFragmentByTag("VistaFragment2");
        viewBinding.tvUserType.setOnClickListener(this);
        viewBinding.llRight.setOnClickListener(this);
        viewBinding.china.setOnClickListener(this);
        viewBinding.global.setOnClickListener(this);
        resetUserData();
        // Tab 1 is the initial selection.
        setCurrentIndex(1);
    }

    @Override
    protected void initView() {
        adControl.C(viewBinding.adLinearLayout, this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * MAIN thread mode is needed because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucceed(LoginSucceedEvent event) {
        resetUserData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.china:
                setCurrentIndex(1);
                break;
            case R.id.global:
                setCurrentIndex(2);
                break;
            case R.id.llRight:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.tvUserType:
                // Tapping the user-type label only opens login while logged out; for a logged-in
                // user it does nothing.
                if (!CacheUtils.isLogin())
                    startActivity(new Intent(context, LoginActivity.class));
                break;
        }
    }
}
