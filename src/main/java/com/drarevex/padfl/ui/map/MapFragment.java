/*
 * Main map screen built on an AMap MapView: it forwards fragment lifecycle calls to the map view,
 * wires the buttons to zoom, map type, location and other screens, and tracks the user's position.
 * Location is permission-gated: getLocation first checks GPS on Android M and later, then asks for
 * the permission. On consent, initLocation installs the location style and change listener before
 * the caller's own callback runs. Each location request is answered by one fix in
 * onMyLocationChange, which stores the coordinates, reverse-geocodes the city when it is unknown
 * and centers the camera.
 */
package com.drarevex.padfl.ui.map;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.SuggestionCity;
import com.drarevex.padfl.R;
import com.drarevex.padfl.activity.CompassActivity;
import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.FragmentMapBinding;
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.padfl.login.ZoomVipDialog;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.interacter.SearchAPI;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.SearchType;
import com.drarevex.padfl.ui.street.StreetViewListActivity;
import com.drarevex.padfl.ui.vr.VRListActivity;
import com.drarevex.padfl.util.AppPhoneUtil;
import com.drarevex.padfl.util.MapUtil;
import com.drarevex.padfl.util.PermissionUtil;
import com.drarevex.padfl.util.PermissionUtil.OnGrantedListener;
import com.drarevex.padfl.util.PermissionUtil.OnGrantedListenerRealize;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.constants.FeatureEnum;
import com.drarevex.web.util.PublicUtil;
import com.drarevex.web.util.SharePreferenceUtils;
import com.yingyongduoduo.ad.d.a;

import java.util.List;

/**
 * 地图Fragment
 * 包含了地图的所有UI控件的事件和地图操作功能
 */
public class MapFragment extends BaseFragment<FragmentMapBinding, MapViewModel>
        implements
        View.OnClickListener
        , AMap.OnMapLoadedListener
        , AMap.OnMyLocationChangeListener
        , AMap.OnCameraChangeListener
        , OnSearchResultListener {
    /**
     * Request code used when opening the search screen.
     */
    public static final int REQUEST_SEARCH = 999;
    /**
     * Request code for the system location settings screen; on return, onActivityResult resumes
     * the permission request if GPS is now on.
     */
    private final int REQUEST_GPS_CODE = 2001;
    /**
     * Callback from the latest getLocation call, kept so the return from GPS settings can continue
     * the same request.
     */
    private PermissionUtil.OnGrantedListener listener;
    /**
     * True while a fix is awaited. It starts true so the first fix centers the map, is cleared by
     * onMyLocationChange and is set again by requestLocation.
     */
    private boolean isRequest = true;
    private AMap map;
    private MyLocationStyle myLocationStyle;
    /**
     * Cleared by the first successful fix.
     */
    private boolean isFirstLocation = true;
    private ZoomVipDialog zoomVipDialog;

    /**
     * 配置地图
     */
    private void configMap() {
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setIndoorSwitchEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setLogoLeftMargin(PublicUtil.dip2Px(getActivity(), 25));//设置logo位置
        map.getUiSettings().setLogoBottomMargin(PublicUtil.dip2Px(getActivity(), -20));//设置logo位置
    }

    /**
     * 跳转之搜索框
     */
    private void gotoSearch() {
        // The search screen is opened in city mode and told it was started from MainActivity.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putString("from", "MainActivity");
        Intent intent = new Intent(rootView.getContext(), SearchActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_SEARCH);
    }

    /**
     * 申请定位权限
     */
    private void requestLocationPermission(OnGrantedListener listener) {
        // On consent, initLocation runs before the caller's callback, so a callback such as
        // requestLocation finds myLocationStyle already set.
        PermissionUtil.requestFragmentPermission(MapFragment.this,
                PermissionUtil.locationPermissionDescribe,
                PermissionUtil.locationPermission,
                new OnGrantedListener() {
                    @Override
                    public void onConsent() {
                        initLocation();
                        listener.onConsent();
                    }

                    @Override
                    public void onReject() {
                        listener.onReject();
                    }
                });
    }

    private void showZoomDialog() {

        // Built lazily and reused; an already showing dialog is left alone, so repeated camera
        // events do not stack dialogs.
        if (zoomVipDialog == null) {
            zoomVipDialog = new ZoomVipDialog(viewBinding.map.getContext());
        }

        if (zoomVipDialog.isShowing()) {
            return;
        }
        zoomVipDialog.show();
    }

    /**
     * 获取定位
     */
    public void getLocation(OnGrantedListener listener) {
        // Stored so onActivityResult can pass the same callback on after the user returns from GPS
        // settings.
        this.listener = listener;
        // From Android M the GPS state is checked first. If GPS is off, the dialog offers the
        // settings screen, and cancelling calls neither method of the listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查GPS是否打开
            if (AppPhoneUtil.isOpenGPS(context) == false) {
                new DialogTextViewBuilder.Builder(context,
                        "提示",
                        "您的GPS未打开，某些功能不能使用，请打开GPS",
                        "打开")
                        .twoButton("取消")
                        .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                            @Override
                            public void oneClick() {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(intent, REQUEST_GPS_CODE);
                            }

                            @Override
                            public void twoClick() {

                            }
                        })
                        .build(false);
            } else {
                requestLocationPermission(listener);
            }
        } else {
            requestLocationPermission(listener);
        }
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)
        viewBinding.map.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        viewBinding.ivMenu.setOnClickListener(this);
        viewBinding.ivCompass.setOnClickListener(this);
        viewBinding.china.setOnClickListener(this);
        viewBinding.vr.setOnClickListener(this);
        viewBinding.global.setOnClickListener(this);
        viewBinding.ivZoomIn.setOnClickListener(this);
        viewBinding.ivZoomOut.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.searchLayout.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);
        // The search entry is shown only when CacheUtils.isNeedPay() is true.
        viewBinding.searchLayout.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    public void initLocation() {
        // The null check makes this run once, though it is reached from the first-entry prompt,
        // the settings return and each button consent.
        if (myLocationStyle == null) {
            //设置定位蓝点的Style
            map.setOnMyLocationChangeListener(this);
            myLocationStyle = new MyLocationStyle();
            // Updates arrive every 5000 ms; both colors use alpha 50 of 255, giving a faint blue
            // accuracy circle.
            myLocationStyle.interval(5000);
            myLocationStyle.myLocationType(5);
            myLocationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            myLocationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            map.setMyLocationStyle(myLocationStyle);

        }
    }

    @Override
    protected void initViewObservable() {
        viewBinding.tvMapGaodeNo.setVisibility(a.e0() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapGaodeNo.setText(MapUtil.getMapNo(context));
        // map must be set here before configMap, initLocation and the other methods that use it.
        map = viewBinding.map.getMap();
        map.setOnMapLoadedListener(this);
        map.setOnCameraChangeListener(this);
        // 开启定位图层
        map.setMyLocationEnabled(true);
        // 开启室内图
        map.showIndoorMap(true);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        configMap();
        // Outside the huawei channel, the first entry stores IS_FIRST_IN_MAIN as false before
        // prompting, so the prompt appears once even if refused. Later entries and the huawei
        // channel only turn location on when permission was already granted, and never prompt.
        if (!PublicUtil.metadata(context, "UMENG_CHANNEL").equals("huawei")) {
            if ((Boolean) SharePreferenceUtils.get("IS_FIRST_IN_MAIN", true)) {
                SharePreferenceUtils.put("IS_FIRST_IN_MAIN", false);
                getLocation(new OnGrantedListenerRealize());
            } else {
                if (PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {
                    initLocation();
                }
            }
        } else {
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {
                initLocation();
            }
        }

    }

    public boolean isTrafficEnabled() {
        return map.isTrafficEnabled();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from GPS settings, the stored request goes on only if GPS is now on; otherwise
        // nothing happens.
        if (requestCode == REQUEST_GPS_CODE) {
            if (AppPhoneUtil.isOpenGPS(context)) {
                requestLocationPermission(listener);
            }
        } else if (requestCode == PermissionUtil.REQUEST_SETTING_CODE) {
            // Back from the app settings screen, location is turned on if permission has since
            // been granted.
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.locationPermission)) {
                initLocation();
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The icon turns against the map so it tracks map north: bearing 90 gives rotation 270.
        viewBinding.ivCompass.setRotation(360 - cameraPosition.bearing);
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        float currentZoom = cameraPosition.zoom;
        // Zoom up to 17 is allowed for everyone. Beyond it, when payment is required and the
        // MAP_VR feature cannot be used, the camera is pulled back to 14 and the VIP dialog is
        // shown.
        if (currentZoom <= 17) {
            return;
        }
        try {
            if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                map.animateCamera(CameraUpdateFactory.zoomTo(14));
                showZoomDialog();
            }
        } catch (NumberFormatException e) {
            return;
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                // After consent, requestLocation re-arms the one-shot flag so the next fix
                // recenters the map.
                getLocation(new OnGrantedListenerRealize() {
                    @Override
                    public void onConsent() {
                        super.onConsent();
                        requestLocation();
                    }
                });
                break;
            case R.id.ivMenu:
                startActivity(new Intent(context, MeActivity.class));
                break;
            case R.id.searchLayout:
                // Search also requires location permission before it opens.
                getLocation(new OnGrantedListenerRealize() {
                    @Override
                    public void onConsent() {
                        super.onConsent();
                        gotoSearch();
                    }
                });
                break;
            case R.id.ivZoomIn:
                zoomIn();
                break;
            case R.id.ivZoomOut:
                zoomOut();
                break;
            case R.id.vr:
                VRListActivity.startMe(getActivity());
                break;
            case R.id.china:
                // The china button passes 1 and the global button passes 2 to the same list
                // screen.
                StreetViewListActivity.startMe(getActivity(), 1);
                break;
            case R.id.global:
                StreetViewListActivity.startMe(getActivity(), 2);
                break;
            case R.id.ivMapType:
                // Steps the map type down and wraps: type 3 gives 2, 2 gives 1, and 1 gives 0,
                // which is at or below 0 and so becomes 3.
                setMapType(map.getMapType() - 1 <= 0 ? 3 : map.getMapType() - 1);
                break;
            case R.id.ivCompass:
                startActivity(new Intent(context, CompassActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void close() {
    }

    /**
     * 放大
     */
    public void zoomIn() {
        // Zoom steps only happen inside the map's limits, so a press at maximum (or at minimum, in
        // zoomOut) does nothing.
        if (map.getMaxZoomLevel() > map.getCameraPosition().zoom) {
            map.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        if (map.getMinZoomLevel() < map.getCameraPosition().zoom) {
            map.animateCamera(CameraUpdateFactory.zoomOut());
        }
    }


    /**
     * 移动到当前位置
     */
    public void requestLocation() {
        // The flag is set even if location is not initialized yet, so the first fix after
        // initLocation still recenters.
        isRequest = true;
        if (myLocationStyle != null) {
            // Reapplies the location type and resets bearing and tilt to 0, giving a north-up,
            // flat view before the next fix moves the camera.
            myLocationStyle.myLocationType(5);
            map.setMyLocationStyle(myLocationStyle);
            map.moveCamera(CameraUpdateFactory.changeBearing(0));
            map.moveCamera(CameraUpdateFactory.changeTilt(0));
        }
    }


    /**
     * 设置定位数据
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (isRequest) {
            isRequest = false;
            // A zero or Double.MIN_VALUE coordinate counts as no fix. The flag is already cleared,
            // so a new request is needed before another fix is used.
            if (location.getLatitude() == 0.0 || location.getLongitude() == 0.0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
                Toast.makeText(rootView.getContext(), "无法获取到位置信息，请检查网络和定位是否打开", Toast.LENGTH_SHORT).show();
            } else {
                CacheConfig.setLatitude(location.getLatitude());
                CacheConfig.setLongitude(location.getLongitude());
                MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
                MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
                MyApplication.MY_LOCATION.setAltitude(location.getAltitude());
                // Reverse geocoding runs only while the city is unknown, with this fragment as the
                // listener; setSearchResult then fills in the city and address.
                if (TextUtils.isEmpty(MyApplication.MY_LOCATION.getCity())) {
                    new SearchAPI(context).searchLatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude(), 1, this);
                }

                map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                // Later recenters keep whatever zoom the user has set. The zoom follows the move,
                // which would otherwise cut its animation short.
                if (isFirstLocation) {
                    isFirstLocation = false;
                    map.animateCamera(CameraUpdateFactory.zoomTo(15));
                }

            }
        }
    }

    @Override
    public void onResult(int status, String info) {

    }

    @Override
    public void onMessage(String responseInfo) {

    }

    @Override
    public void onShowData(String data) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding.map.onDestroy();
        // The dialog is dismissed with the view so it does not outlive the map it belongs to.
        if (zoomVipDialog != null && zoomVipDialog.isShowing()) {
            zoomVipDialog.dismiss();
        }
    }

    @Override
    public void onNoData(String searchWords) {

    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map;
    }

    @Override
    public void onResume() {
        //在activity执行onResume时执行mapView.onResume (),实现地图生命周期管理
        viewBinding.map.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        //在activity执行onPause时执行mapView.onPause (),实现地图生命周期管理
        viewBinding.map.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState) ，实现地图生命周期管理
        viewBinding.map.onSaveInstanceState(outState);
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> suggestCities) {

    }

    /**
     * Traffic overlay and map type are applied straight to the map, so map must already be set in
     * initViewObservable.
     */
    public void setTrafficEnabled(boolean enabled) {
        map.setTrafficEnabled(enabled);
    }

    public void setMapType(int type) {
        map.setMapType(type);
    }

    @Override
    public void setSearchResult(List<PoiBean> searchResultList) {
        // Takes the city and address of the first result only. An empty list throws here.
        String city = searchResultList.get(0).getCity();
        MyApplication.MY_LOCATION.setName("我的位置");
        MyApplication.MY_LOCATION.setAddress(searchResultList.get(0).getAddress());
        // The city also goes to CacheConfig, next to the coordinates stored there in
        // onMyLocationChange.
        MyApplication.MY_LOCATION.setCity(city);
        CacheConfig.setCity(city);
    }
}
