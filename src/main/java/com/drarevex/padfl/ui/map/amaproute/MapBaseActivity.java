/*
 * Shared base for turn-by-turn navigation screens: it reads start and end coordinates from the
 * intent, obtains the navigation engine, registers the speech controller and itself as engine
 * listeners, and drives the navigation view through the activity lifecycle. Subclasses pick the
 * route by overriding onInitNaviSuccess and onCalculateRouteSuccess, which stay empty here like
 * the other engine and view callbacks. While visible it keeps the screen on. It asks for a second
 * back press within 1.5 seconds before leaving, and it positions a text logo for the current
 * orientation.
 */
package com.drarevex.padfl.ui.map.amaproute;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.databinding.ActivityBasicNaviBinding;
import com.drarevex.padfl.ui.map.amaproute.amaptts.TTSController;
import com.drarevex.web.util.PublicUtil;
import com.yingyongduoduo.ad.d.a;

public class MapBaseActivity extends BaseActivity<ActivityBasicNaviBinding, MapBaseViewModel> implements AMapNaviViewListener, AMapNaviListener {

    /**
     * Created in initAMap before super.onCreate, so it exists for the whole screen lifetime; it is
     * released in onDestroy and silenced in onPause.
     */
    protected TTSController mTtsManager;
    protected AMapNavi mapNavi;

    /**
     * The TTS controller and this screen are registered as navi listeners so they receive the
     * guidance events. The emulator speed affects only emulated navigation.
     */
    private void initAMap() {
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();

        // getInstance declares a checked AMapException. Rethrowing it unchecked makes a failure
        // abort creation of the screen, so mapNavi is never left null afterwards.
        try {
            mapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        mapNavi.addAMapNaviListener(mTtsManager);
        mapNavi.addAMapNaviListener(this);
        mapNavi.setUseInnerVoice(true, false);
        mapNavi.setEmulatorNaviSpeed(75);
    }

    /**
     * Filled from the intent extras in initAction; subclasses hand them straight to route
     * calculation.
     */
    public NaviLatLng startLatLng;
    public NaviLatLng endLatLng;

    /**
     * Keys written by the subclasses' startIntent helpers and read back in initAction.
     */
    public static final String EXTRA_START = "startLatLng";
    public static final String EXTRA_END = "endLatLng";

    /**
     * Without extras, startLatLng and endLatLng stay null and are passed as they are to route
     * calculation in subclasses.
     */
    private void initAction() {
        final Intent intent = getIntent();
        if (intent != null) {
            startLatLng = intent.getParcelableExtra(EXTRA_START);
            endLatLng = intent.getParcelableExtra(EXTRA_END);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both run before super.onCreate, so startLatLng, endLatLng and mapNavi already exist when
        // the base class starts creating the screen.
        initAction();
        initAMap();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        // The view is destroyed and navigation stopped on the instance before the shared engine
        // instance is released; the speech controller is freed last.
        super.onDestroy();
        viewBinding.naviView.onDestroy();
        mapNavi.stopNavi();
        AMapNavi.destroy();

        mTtsManager.destroy();
    }


    /**
     * Time in milliseconds of the last back press that only showed the prompt; 0 until the first
     * such press.
     */
    private long time;

    @Override
    public void onBackPressed() {
        // A second press within 1500 ms leaves. Example: a first press at 10000 ms is more than
        // 1500 past 0, so it shows the prompt and stores 10000. A press at 11000 is only 1000
        // later and exits, while one at 12000 would show the prompt again.
        if (!(System.currentTimeMillis() - time > 1500)) {
            super.onBackPressed();
        } else {
            time = System.currentTimeMillis();
            ToastUtils.showShort("再按一次退出导航");
        }
    }

    /**
     * The back control inside the navigation view closes the screen at once, without the
     * double-press check used for the system back key.
     */
    @Override
    public boolean onNaviBackClick() {
        finish();
        return true;
    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int naviMode) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean isLock) {

    }

    @Override
    public void onNaviViewShowMode(int naviMode) {

    }


    @Override
    public void onInitNaviFailure() {

    }

    /**
     * Empty here; the ride and walk subclasses override it to start route calculation, and their
     * super calls land on this no-op.
     */
    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.naviView.onPause();
        // Speech is stopped so that guidance prompts do not go on while the screen is not in the
        // foreground.
        mTtsManager.stopSpeaking();
    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Subclasses start navigation from this int array overload; the AMapCalcRouteResult overload
     * below stays empty.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_basic_navi;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keep-screen-on flag is added on every resume, and this class never clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewBinding.naviView.onResume();
    }

    @Override
    public void onGpsOpenStatus(boolean openGps) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onMapTypeChanged(int index) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onGpsSignalWeak(boolean isStrength) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    protected void initView() {
        // Sets the logo text to the app name, then applies the layout for the current orientation.
        viewBinding.ivLogo.setText(PublicUtil.getAppName(context));
        setLogoParams(getResources().getConfiguration().orientation);
    }

    /**
     * Android calls this only when the activity handles configuration changes itself instead of
     * being recreated; it applies the logo layout again for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setLogoParams(newConfig.orientation);
    }

    /**
     * Casts the logo's layout params to RelativeLayout.LayoutParams, so the logo must sit directly
     * in a RelativeLayout. Landscape uses 62 dp bottom and 190 dp left margins, portrait uses 61
     * dp and 5 dp, and both use a 28 dp height and an 80 dp minimum width, each converted to
     * pixels by dip2Px.
     */
    private void setLogoParams(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.ivLogo.getLayoutParams();
            layoutParams.bottomMargin = PublicUtil.dip2Px(this, 62);
            layoutParams.leftMargin = PublicUtil.dip2Px(this, 190);
            layoutParams.height = PublicUtil.dip2Px(this, 28);
            viewBinding.ivLogo.setMinWidth(PublicUtil.dip2Px(this, 80));
            viewBinding.ivLogo.setLayoutParams(layoutParams);
        } else {//竖屏
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.ivLogo.getLayoutParams();
            layoutParams.bottomMargin = PublicUtil.dip2Px(this, 61);
            layoutParams.leftMargin = PublicUtil.dip2Px(this, 5);
            layoutParams.height = PublicUtil.dip2Px(this, 28);
            viewBinding.ivLogo.setMinWidth(PublicUtil.dip2Px(this, 80));
            viewBinding.ivLogo.setLayoutParams(layoutParams);
        }
        // Visibility follows the boolean returned by a.g0() and is set after the layout in both
        // orientations.
        viewBinding.ivLogo.setVisibility(a.g0() ? View.VISIBLE : View.GONE);
    }

}
