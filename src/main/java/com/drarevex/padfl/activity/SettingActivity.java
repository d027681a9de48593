/*
 * Settings screen whose content is a SettingFragment placed into frameContent during initData. It
 * turns on ad control, so BaseActivity creates adControl after initData and before initView.
 * initView then hands the ad container to it.
 */
package com.drarevex.padfl.activity;

import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivitySettingBinding;
import com.drarevex.padfl.fragment.SettingFragment;
import com.drarevex.padfl.viewmodel.EmptyModel;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, EmptyModel> {
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        // commitAllowingStateLoss lets the transaction commit even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, new SettingFragment()).commitAllowingStateLoss();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        // adControl is non-null here only because isUserADControl returns true.
        adControl.C(viewBinding.adLinearLayout, this);
    }
}
