/*
 * Launch screen that gates startup on privacy consent, then initializes analytics, crash
 * reporting, the map, login and a splash ad before handing over to MainActivity. onCreate reads a
 * stored consent flag and either runs initAll at once or shows a consent dialog; accepting stores
 * the flag and runs initAll, and rejecting closes the screen. The ad callbacks, a 10-second
 * fallback timer and the return from a tapped ad all leave through jump, which isToMain limits to
 * one launch.
 */
package com.drarevex.padfl.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarevex.padfl.R;
import com.drarevex.padfl.activity.MainActivity;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivityWelcomeBinding;
import com.drarevex.padfl.dialog.FirstProtocolDialog;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.InterfaceManager.LoginInterface;
import com.drarevex.web.InterfaceManager.WelecomeInterface;
import com.drarevex.web.event.AutoLoginEvent;
import com.drarevex.web.util.PublicUtil;
import com.drarevex.web.util.SharePreferenceUtils;
import com.google.android.material.snackbar.Snackbar;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yingyongduoduo.ad.interfaces.a;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding, MainViewModel>
        implements View.OnClickListener {
    /**
     * Set when the user taps the ad, so dismissal does not jump and onResume jumps instead once
     * the user comes back.
     */
    private boolean isClickAd = false;
    /**
     * 广告失败次数
     */
    private int failCount;

    a listener = new a() {
        @Override
        public void onAdClick() {
            Log.i("RSplashActivity", "onAdClick");
            isClickAd = true;
        }

        @Override
        public void onAdDismissed() {
            if (!isClickAd) {
                jump();
            }
        }

        @Override
        public void onAdFailed(String s) {
            // Counts failures across retries: failures one to three request the ad again, and the
            // fourth (count 4, above 3) gives up and jumps.
            failCount++;
            if (failCount > 3) {
                jump();
            } else {

                adControl.G(WelcomeActivity.this, viewBinding.adsRl, null, listener);
            }
        }

        @Override
        public void onAdPresent() {
            // A shown ad cancels the 10-second fallback, so the timer cannot close the screen
            // while the ad is up.
            cancelCountDown();
        }


        @Override
        public void onAdTick(long l) {

        }
    };

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private Disposable disposable;

    private boolean isToMain;

    @Override
    protected void initView() {

    }


    /**
     * Registers the device user first, then either loads configuration for a user without a saved
     * login or logs in again with the cached user name and password.
     */
    private void autoLogin() {
        WelecomeInterface.newDeviceUser();
        if (!CacheUtils.isLogin()) {
            //普通用户
            LoginInterface.loadConfigs();
        } else {
            //已登录用户重新登录
            LoginInterface.Login(CacheUtils.getUserPassword().getUserName(),
                    CacheUtils.getUserPassword().getPassword());
        }
    }

    private void initNavigationAd() {
        // This runs on the background thread started by initAds, and showing the splash touches
        // views, so that step is posted to the UI thread.
        com.yingyongduoduo.ad.d.a.F(context, "daohang");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                showSplashAd();
            }
        });

    }

    private void cancelCountDown() {
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void countDownInMain() {
        // Fallback that calls jump() once, 10 seconds after start, unless cancelCountDown()
        // disposes it first.
        disposable = Flowable.timer(10, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        jump();
                    }
                });
    }

    private void showSplashAd() {
        // When this check returns false, no ad is requested and the screen moves straight on.
        if (com.yingyongduoduo.ad.d.a.d0()) {
            adControl.G(this, viewBinding.adsRl, null, listener);
        } else {
            jump();
        }
    }

    private void initAds() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                initNavigationAd();
            }
        }).start();
    }

    private void initAll() {
        // The fallback timer starts first, so its 10-second limit covers all of the initialization
        // and ad loading that follow.
        countDownInMain();
        initUmeng();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MyApplication.getContext().initMap();
        autoLogin();
        initAds();
    }

    private void initUmeng() {
        String channel = PublicUtil.metadata(this, "UMENG_CHANNEL");
        // A channel of "360" becomes key "c360". The channel name is then used as a metadata key,
        // and that key's value is passed to UMConfigure as the channel.
        if ("360".equals(channel)) {
            channel = "c360";
        }
        UMConfigure.init(this, PublicUtil.metadata(this, "UMENG_APPKEY"),
                PublicUtil.metadata(this, channel), UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void jump() {

        // Several paths can call this: the timer, ad dismissal, the fourth ad failure, no ad, and
        // onResume after a tap. The flag makes only the first of them start MainActivity and
        // finish this screen.
        if (isToMain) {
            return;
        }
        isToMain = true;
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        //防止在等待过程中按返回键退出
    }

    @Override
    public void onClick(View view) {

    }


    private void showPrivacyDialog() {
        new FirstProtocolDialog(context)
                .setListener(new FirstProtocolDialog.ProtocolClickListener() {
                    @Override
                    public void onConsent() {
                        // The flag is stored before initialization, so later launches skip the
                        // dialog and go straight to initAll.
                        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
                        initAll();
                    }

                    @Override
                    public void onReject() {
                        finish();
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        if (event != null) {
            // Only a failed login event reacts, with a message anchored on the ad container;
            // success and null events are ignored.
            if (!event.isSuccess()) {
                Snackbar.make(viewBinding.adsRl, "初始化失败，请退出应用重新进入！", Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before initAll lets events posted during initialization reach loginEvent;
        // onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        TextView tvAppName = findViewById(R.id.tvAppName);
        tvAppName.setText(PublicUtil.getAppName(context));
        if (!(Boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false)) {
            showPrivacyDialog();
        } else {
            initAll();
        }
    }


    @Override
    protected void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Disposing the timer here stops it from calling jump after the activity is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClickAd) {
            jump();
        }
    }
}
