/*
 * Home screen that places a MapFragment in the content frame and hooks the ad container to
 * adControl. If the app's package has no wxapi.WXPayEntryActivity class, it shows a warning
 * dialog. Leaving takes two back presses within 1.5 seconds.
 */
package com.drarevex.padfl.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityMainBinding;
import com.drarevex.padfl.ui.home.MainViewModel;
import com.drarevex.padfl.ui.map.MapFragment;
import com.drarevex.padfl.util.ToastUtils;
import com.drarevex.web.util.PublicUtil;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    private MapFragment mapFragment;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setTitle(PublicUtil.getAppName(this));
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost that this change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContent, mapFragment = new MapFragment()).commitAllowingStateLoss();
        adControl.C(findViewById(R.id.adLinearLayout), this);

        try {
            // This only checks that the class can be loaded by name; nothing is started.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog dialog = new AlertDialog.Builder(this).setMessage("还未添加微信支付WXPayEntryActivity").create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    long time;

    @Override
    public void onBackPressed() {
        // time starts at 0, so the first press always shows the toast. A second press within 1500
        // ms falls through to the default back handling, e.g. presses at t and t+1200 ms exit.
        if (System.currentTimeMillis() - time > 1500) {
            ToastUtils.show("再按一次退出应用");
            time = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
