/*
 * Plans a route between a start and an end point on an AMap map and hands it off to navigation.
 * Ends come from the fragment arguments (read by reRoute once the map has loaded), from the
 * long-press and POI-tap dialogs, or from swapping. Each change goes through routeLine, which
 * resets the bottom panel, shows progress and sends one asynchronous RouteSearch query for the
 * chosen mode. The search callbacks draw a path overlay, fill distance, time and step
 * instructions, and hide the progress; bus results fill a list instead, and its items open
 * RouteBusActivity. Shared state is mPoiStart, mPoiEnd, mType and the app-wide
 * MyApplication.MY_LOCATION. Location fixes update MY_LOCATION in place, and it replaces any end
 * named "我的位置".
 */
package com.drarevex.padfl.ui.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RideStep;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.blankj.utilcode.util.LogUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.FragmentMapRouteBinding;
import com.drarevex.padfl.dialog.BusRouteAdapter;
import com.drarevex.padfl.dialog.RouteDetailsAdapter;
import com.drarevex.padfl.ui.map.amaproute.RideRouteCalculateActivity;
import com.drarevex.padfl.ui.map.amaproute.WalkRouteCalculateActivity;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.interacter.SearchAPI;
import com.drarevex.padfl.ui.map.interacter.SettingConfig;
import com.drarevex.padfl.ui.map.listener.AddSelfLogoEvent;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.overlay.DrivingRouteOverlay;
import com.drarevex.padfl.ui.map.overlay.RideRouteOverlay;
import com.drarevex.padfl.ui.map.overlay.WalkRouteOverlay;
import com.drarevex.padfl.util.MapUtil;
import com.drarevex.web.util.PublicUtil;
import com.drarevex.web.util.SharePreferenceUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.yingyongduoduo.ad.d.a;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This instance is itself the listener for map events, location changes, reverse lookups and route
 * searches, so every callback below reads and writes the same fields.
 */
public class MapRouteFragment extends BaseFragment<FragmentMapRouteBinding, MapRouteViewModel>
        implements View.OnClickListener,
          AMap.OnMapClickListener,
          AMap.OnMapLongClickListener,
          AMap.OnMarkerClickListener,
          AMap.OnPOIClickListener,
          AMap.OnMapLoadedListener,
          AMap.OnCameraChangeListener,
          AMap.OnMyLocationChangeListener,
          OnSearchResultListener,
          RouteSearch.OnRouteSearchListener
{
    /**
     * Taken from the MapView in initViewObservable; onResume, onPause and the click and search
     * handlers dereference it without a check.
     */
    private AMap map;
    /**
     * Stays null until initMap runs, either from onMapLoaded or from a location-button click while
     * no style exists; onResume reapplies the style only once it is set.
     */
    private MyLocationStyle locationStyle;
    /**
     * While true, every usable location fix recenters the camera and starts a reverse lookup. It
     * is cleared after the first such fix or by initMap.
     */
    private boolean isFirstLoc = true;
    /**
     * Set by requestLoc so that the next usable fix also recenters the camera and reverse-looks-up
     * the city; cleared once that happens.
     */
    private boolean isRequest = false;
    private BusRouteAdapter mAmapBusRouteAdapter;
    private SearchAPI searchAPI;
    private RouteDetailsAdapter mRouteDetailsAdapter;
    private BottomSheetBehavior mBehavior;
    /**
     * Either end may be null until chosen. reset turns a null end, or one named "我的位置", into
     * MyApplication.MY_LOCATION, the same object that location fixes move.
     */
    private PoiBean mPoiStart, mPoiEnd;
    /**
     * Null until set from the arguments or a mode button; routeLine and startNavigation both take
     * the drive branch for null.
     */
    private NavigationType mType;
    /**
     * Cycles 1, 2, 0 through requestLoc; a value of 2 selects compass mode.
     */
    int clickLocNum = 0;                     //定位按钮点击次数
    /**
     * Kept so openBusRouteDetail can send the whole result along with the tapped path.
     */
    private BusRouteResult mBusRouteResult;  // 缓存数据
    private RouteSearch routeSearch;
    /**
     * Starts at 12, the mode value every drive query below is built with; onDriveRouteSearched and
     * selectDriveRoute overwrite it.
     */
    private int driveMode = 12;
    public static MapRouteFragment newInstance() {
        return new MapRouteFragment();
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_map_route;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The MapView receives onCreate with the saved state here. Its resume, pause and destroy
        // calls are forwarded in onResume, onPause and destroyMap.
        super.initBundle(bundle);
        viewBinding.map.onCreate(bundle);
    }

    @Override
    protected void initData() {
        // RouteSearch's constructor declares AMapException. Rethrowing it unchecked stops
        // initialization rather than leaving routeSearch null for routeLine to call later.
        try {
            routeSearch = new RouteSearch(getActivity());
        } catch (com.amap.api.services.core.AMapException e) {
            throw new RuntimeException(e);
        }
        routeSearch.setRouteSearchListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.ivMapType.setOnClickListener(this);

        // The start and end labels are only tappable inside RouteActivity, because their click
        // cases call back into that activity to focus its inputs.
        if (getActivity() instanceof RouteActivity) {
            viewBinding.textStart.setOnClickListener(this);
            viewBinding.textEnd.setOnClickListener(this);
        } else {
            viewBinding.textStart.setEnabled(false);
            viewBinding.textEnd.setEnabled(false);
        }

        viewBinding.viewBottom.tvRouteDetail.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.viewBottom.recyclerDetails.setLayoutManager(linearLayoutManager);
        viewBinding.viewBottom.recyclerDetails.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // The navigation panel is a bottom sheet whose peek height the search callbacks set per
        // mode.
        mBehavior = BottomSheetBehavior.from(viewBinding.layNavigation);
        // While the sheet is dragging, settling or expanded, the location and map-type buttons are
        // gone; they return when it collapses. The hidden state changes nothing.
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                    viewBinding.btnLocation.setVisibility(View.VISIBLE);
                    viewBinding.ivMapType.setVisibility(View.VISIBLE);

                } else if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_SETTLING) {

                    viewBinding.btnLocation.setVisibility(View.GONE);
                    viewBinding.ivMapType.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
    }

    @Override
    public void onResume() {
        // The resume is forwarded to the MapView first, then the location layer that onPause
        // turned off is switched back on.
        viewBinding.map.onResume();
        map.setMyLocationEnabled(true);
        // On a resume before the map has loaded, initMap has not run, so the style is reapplied
        // only from the second resume after loading onward.
        if (locationStyle != null) {
            locationStyle.radiusFillColor(Color.argb(50, 0, 0, 180));
            locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
            map.setMyLocationStyle(locationStyle);
        }
        // SettingConfig is re-read on every resume, so gesture, scale and traffic options changed
        // elsewhere take effect when the user returns.
        configMap();
        super.onResume();
    }

    @Override
    public void onPause() {
        viewBinding.map.onPause();
        // 取消定位
        map.setMyLocationEnabled(false);
        super.onPause();
    }

    /**
     * Turns the location layer off before destroying the MapView; the map and the MapView are each
     * null-checked before use.
     */
    public void destroyMap() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        if (viewBinding.map != null) {
            viewBinding.map.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        // The map is torn down here, before the base class handles the view destruction.
        destroyMap();
        super.onDestroyView();
    }

    /**
     * Switches the screen layout for a mode without starting a search; routeLine calls it before
     * each query. BUS swaps the bottom sheet for the bus list container and hides the map buttons,
     * and WALK shows the sheet. DRIVE, BIKE and null all fall to showDriver.
     */
    public void updateView(NavigationType type) {
        mType = type;
        if (type == NavigationType.DRIVE) {
            showDriver();
        } else if (type == NavigationType.BUS) {
            viewBinding.tvDriver.setVisibility(View.GONE);
            viewBinding.tvBusSubway.setVisibility(View.VISIBLE);
            viewBinding.tvWalk.setVisibility(View.GONE);
            viewBinding.layNavigation.setVisibility(View.GONE);
            viewBinding.busContainer.setVisibility(View.VISIBLE);
            viewBinding.btnLocation.setVisibility(View.GONE);
            viewBinding.ivMapType.setVisibility(View.GONE);
            // Bus results are shown as a list, not an overlay, so earlier route drawings are
            // cleared and the camera returns to the user. This is skipped when no location is
            // known yet.
            if (MyApplication.MY_LOCATION != null) {
                map.clear();
                setCacheMapStatus();
            }
        } else if (type == NavigationType.WALK) {
            viewBinding.tvDriver.setVisibility(View.GONE);
            viewBinding.tvBusSubway.setVisibility(View.GONE);
            viewBinding.tvWalk.setVisibility(View.VISIBLE);
            viewBinding.busContainer.setVisibility(View.GONE);
            viewBinding.btnLocation.setVisibility(View.VISIBLE);
            viewBinding.ivMapType.setVisibility(View.VISIBLE);
            viewBinding.layNavigation.setVisibility(View.VISIBLE);
        } else {
            showDriver();
        }
    }

    /**
     * Layout for drive and for every mode without its own branch in updateView, including BIKE and
     * a null type.
     */
    private void showDriver() {
        viewBinding.tvDriver.setVisibility(View.VISIBLE);
        viewBinding.tvBusSubway.setVisibility(View.GONE);
        viewBinding.tvWalk.setVisibility(View.GONE);
        viewBinding.btnLocation.setVisibility(View.VISIBLE);
        viewBinding.ivMapType.setVisibility(View.VISIBLE);
        viewBinding.layNavigation.setVisibility(View.VISIBLE);
        viewBinding.busContainer.setVisibility(View.GONE);
    }

    /*
     * msg void 地图相关配置
     */
    private void configMap() {
        // Gesture, scale and traffic options come from saved settings. Zoom buttons and the indoor
        // switch are always off, and the logo gets a 25dp left margin and a -20dp bottom margin.
        map.getUiSettings().setScaleControlsEnabled(SettingConfig.isShowScaleControl());
        map.getUiSettings().setZoomGesturesEnabled(SettingConfig.isZoomGesturesEnabled());
        map.getUiSettings().setTiltGesturesEnabled(SettingConfig.isOverlookEnable());
        map.getUiSettings().setRotateGesturesEnabled(SettingConfig.isRotateEnable());
        map.setTrafficEnabled(SettingConfig.isTrafficEnable());
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setIndoorSwitchEnabled(false);
        map.getUiSettings().setLogoLeftMargin(PublicUtil.dip2Px(getActivity(), 25));
        map.getUiSettings().setLogoBottomMargin(PublicUtil.dip2Px(getActivity(), -20));
    }

    /*
     * msg void 初始化地图
     */
    public void initMap() {
        // A fresh style is built on each call, so a compass type set earlier by requestLoc is
        // replaced by the type set below.
        locationStyle = new MyLocationStyle();
        // 初始化定位蓝点样式类
        locationStyle.interval(3000);//设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        // 连续定位，蓝点不会移动到地图中心点，定位点依照设备方向旋转，并且蓝点会跟随设备移动
        locationStyle.myLocationType(5);
        locationStyle.radiusFillColor(android.graphics.Color.argb(50, 0, 0, 180));
        locationStyle.strokeColor(Color.argb(50, 0, 0, 255));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        map.setMyLocationStyle(locationStyle);
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        // onMapLoaded calls this after setCacheMapStatus, so the first centering comes from the
        // cached location. From then on only a location-button request recenters on a fix.
        isFirstLoc = false;
    }

    @Override
    protected void initViewObservable() {
        // 高德地图审图号
        viewBinding.tvMapGaodeNo.setVisibility(a.e0() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapGaodeNo.setText(MapUtil.getMapNo(context));

        // Every later map call relies on this reference. The map listeners are registered on this
        // fragment, and the SDK's own location button is disabled because btnLocation and
        // requestLoc handle centering.
        map = viewBinding.map.getMap();
        // Used by onMyLocationChange for reverse lookups; their results come back through
        // setSearchResult.
        searchAPI = new SearchAPI(getActivity());
        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);
        map.setOnMarkerClickListener(this);
        map.setOnPOIClickListener(this);
        map.setOnMapLoadedListener(this);
        map.setOnCameraChangeListener(this);
        viewBinding.viewBottom.btNavigation.setOnClickListener(this);
        map.setMyLocationEnabled(true);
        map.showIndoorMap(true);
        map.setOnMyLocationChangeListener(this);
        map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /*
     * msg void 开启导航
     */
    private void startNavigation() {
        // Both ends are needed for the coordinates below; without them the user only gets a toast.
        if (mPoiStart != null && mPoiEnd != null) {
            NaviLatLng start = new NaviLatLng(mPoiStart.getLatitude(), mPoiStart.getLongitude());
            NaviLatLng end = new NaviLatLng(mPoiEnd.getLatitude(), mPoiEnd.getLongitude());
            // BUS has no case here, so nothing opens for it, but the first-navigation flag below
            // is still written. No type yet navigates as the drive search routeLine ran for it.
            switch (mType == null ? NavigationType.DRIVE : mType) {
                case WALK:
                    // Walk and bike open their own route-calculation activities with bare
                    // coordinates. Only drive goes through the SDK route page, which also receives
                    // the place names.
                    WalkRouteCalculateActivity.startIntent(getActivity(), start, end);
                    break;
                case BIKE:
                    RideRouteCalculateActivity.startIntent(getActivity(), start, end);
                    break;
                case DRIVE:
                    // Start and end are wrapped as named Poi objects with an empty id. The null in
                    // between means no waypoints are passed, and the navigation type is driver.
                    AmapNaviParams params = new AmapNaviParams(new Poi(mPoiStart.getName(), new LatLng(mPoiStart.getLatitude(), mPoiStart.getLongitude()), ""), null, new Poi(mPoiEnd.getName(), new LatLng(mPoiEnd.getLatitude(), mPoiEnd.getLongitude()), ""), AmapNaviType.DRIVER);
                    params.setUseInnerVoice(true);
                    params.setTrafficEnabled(true);
                    params.setMultipleRouteNaviMode(true);
                    params.setSecondActionVisible(true);
                    params.setShowCrossImage(true);
                    params.setRouteStrategy(10);
                    params.setShowRouteStrategyPreferenceView(true);
                    // Only two callbacks do anything. Starting navigation posts
                    // AddSelfLogoEvent(2), and leaving the page with code 1 posts
                    // AddSelfLogoEvent(1). MyRouteActivity.class is passed as the last argument.
                    AmapNaviPage.getInstance().showRouteActivity(getActivity(), params, new INaviInfoCallback() {
                        @Override
                        public void onInitNaviFailure() {

                        }

                        @Override
                        public void onGetNavigationText(String s) {

                        }

                        @Override
                        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

                        }

                        @Override
                        public void onArriveDestination(boolean b) {

                        }

                        @Override
                        public void onStartNavi(int i) {
                            EventBus.getDefault().post(new AddSelfLogoEvent(2));
                        }

                        @Override
                        public void onCalculateRouteSuccess(int[] ints) {

                        }

                        @Override
                        public void onCalculateRouteFailure(int i) {

                        }

                        @Override
                        public void onStopSpeaking() {

                        }

                        @Override
                        public void onReCalculateRoute(int i) {

                        }

                        @Override
                        public void onExitPage(int i) {
                            if (i == 1) {
                                EventBus.getDefault().post(new AddSelfLogoEvent(1));
                            }
                        }

                        @Override
                        public void onStrategyChanged(int i) {

                        }

                        @Override
                        public View getCustomNaviView() {
                            return null;
                        }

                        @Override
                        public View getCustomNaviBottomView() {
                            return null;
                        }

                        @Override
                        public void onArrivedWayPoint(int i) {

                        }

                        @Override
                        public void onMapTypeChanged(int i) {

                        }

                        @Override
                        public void onNaviDirectionChanged(int i) {

                        }

                        @Override
                        public void onDayAndNightModeChanged(int i) {

                        }

                        @Override
                        public void onBroadcastModeChanged(int i) {

                        }

                        @Override
                        public void onScaleAutoChanged(boolean b) {

                        }

                        @Override
                        public View getCustomMiddleView() {
                            return null;
                        }
                    }, MyRouteActivity.class);
                    break;
            }
            SharePreferenceUtils.put("IS_FIRST_NAVIGATION", false);
        } else {
            Toast.makeText(getActivity(), "请选择目的地", Toast.LENGTH_SHORT).show();

        }
    }

    /*
     * msg void 切换起终点
     */
    private void switchRouteLine() {
        // The two ends swap. If one was null, the labels show the prompt text, a snackbar appears
        // and no search runs. reset below then replaces that null end with MY_LOCATION. Example:
        // start null and end X become start X and end MY_LOCATION, and both labels update if
        // MY_LOCATION exists.
        PoiBean tempP = mPoiStart;
        mPoiStart = mPoiEnd;
        mPoiEnd = tempP;
        viewBinding.textStart.setText(mPoiStart == null ? "你要去哪" : mPoiStart.getName());
        viewBinding.textEnd.setText(mPoiEnd == null ? "你要去哪" : mPoiEnd.getName());
        if (mPoiStart == null || mPoiEnd == null) {
            Snackbar.make(viewBinding.ivQiehuan, "请选择目的地", Snackbar.LENGTH_SHORT).show();
        } else {
            routeLine(mType);
        }
        reset(mPoiStart, mPoiEnd);

        // The host activity receives the same ends after reset, so its own inputs match this
        // fragment's fields.
        if (getActivity() instanceof RouteActivity) {
            ((RouteActivity) getActivity()).reset(mPoiStart, mPoiEnd);
        }
    }

    /*
     * msg void 设置结果适配器
     */
    public void setRouteDetailsAdapter(List<String> result) {
        // The adapter is created and attached on first use and reused afterwards. routeLine passes
        // null here before each new search.
        if (mRouteDetailsAdapter == null) {

            mRouteDetailsAdapter = new RouteDetailsAdapter(getActivity(), result);
            viewBinding.viewBottom.recyclerDetails.setAdapter(mRouteDetailsAdapter);
        } else {
            mRouteDetailsAdapter.setList(result);
            mRouteDetailsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Centers on the last known location with an animation, if there is one, then jumps straight
     * to zoom 17; the zoom is applied even with no location.
     */
    private void setCacheMapStatus() {
        if (MyApplication.MY_LOCATION != null) {
            LatLng latLng = new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude());
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            map.animateCamera(cameraUpdate);
        }
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    @Override
    public void onMessage(String resStr) {
        // Search failures and the no-fix location message all appear here, anchored to the
        // navigation sheet.
        Snackbar.make(viewBinding.layNavigation, resStr, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onShowData(String str) {

    }

    @Override
    public void onResult(int type, String str) {

    }

    @Override
    public void onNoData(String str) {

    }

    @Override
    public void close() {

    }

    @Override
    public void setSearchResult(List<PoiBean> poiList) {
        // Only the first result is used. Its city goes onto MY_LOCATION and into CacheConfig, and
        // routeLine falls back to that cached city for bus queries when neither end has one.
        if (poiList != null && !poiList.isEmpty()) {
            MyApplication.MY_LOCATION.setCity(poiList.get(0).getCity());
            MyApplication.MY_LOCATION.setName("我的位置");
            CacheConfig.setCity(MyApplication.MY_LOCATION.getCity());
        }
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cityList) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int code) {
        // Any previous overlay is cleared before drawing. A ride panel is 100dp tall with a 102dp
        // peek height, shorter than walk and drive, which use 130 and 132.
        map.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                ViewGroup.LayoutParams layoutParams = viewBinding.viewBottom.llBottomContainer.getLayoutParams();
                layoutParams.height = PublicUtil.dip2Px(getContext(), 100);
                mBehavior.setPeekHeight(PublicUtil.dip2Px(getContext(), 102));

                // Only the first path is drawn and summarised. With an empty path list, the map
                // stays cleared and the panel keeps the blank text routeLine left.
                if (result.getPaths().size() > 0) {
                    RidePath ridePath = result.getPaths().get(0);
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(getActivity(), map, ridePath, result.getStartPos(), result.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);
                    // The overlay is removed before it is added, then the camera zooms to fit the
                    // whole route.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    rideRouteOverlay.zoomToSpan();
                    int dis = (int) ridePath.getDistance();
                    int duration = (int) ridePath.getDuration();
                    // Duration is in seconds, and integer division gives whole minutes: 754 s
                    // becomes 12. setLineInfo also switches the panel to the single-plan layout.
                    setLineInfo(dis, duration / 60);
                    // One line per step instruction, in route order; a null or empty step list
                    // gives an empty details list.
                    List<String> instructions = new ArrayList<>();
                    if (ridePath.getSteps() != null && !ridePath.getSteps().isEmpty()) {
                        for (RideStep rideStep : ridePath.getSteps()) {
                            instructions.add(rideStep.getInstruction());
                        }
                    }
                    setRouteDetailsAdapter(instructions);
                }
            }
        } else {
            onMessage("无搜索结果");
        }
        // Runs on every outcome, including errors, and pairs with the showProgress call in
        // routeLine.
        hideProgress();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int code) {
        // Same flow as the ride callback, except the panel is 130dp with a 132dp peek height.
        map.clear();
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                ViewGroup.LayoutParams layoutParams = viewBinding.viewBottom.llBottomContainer.getLayoutParams();
                layoutParams.height = PublicUtil.dip2Px(getContext(), 130);
                mBehavior.setPeekHeight(PublicUtil.dip2Px(getContext(), 132));

                if (result.getPaths().size() > 0) {
                    WalkPath walkPath = result.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(getActivity(), map, walkPath, result.getStartPos(), result.getTargetPos());
                    walkRouteOverlay.setNodeIconVisibility(false);
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int duration = (int) walkPath.getDuration();
                    setLineInfo(dis, duration / 60);
                    List<String> instructions = new ArrayList<>();
                    if (walkPath.getSteps() != null && !walkPath.getSteps().isEmpty()) {
                        for (WalkStep walkStep : walkPath.getSteps()) {
                            instructions.add(walkStep.getInstruction());
                        }
                    }
                    setRouteDetailsAdapter(instructions);
                }
            }
        } else {
            onMessage("无搜索结果");
        }
        hideProgress();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int code) {
        // Unlike ride and walk, the map is not cleared up front; setDrivingOverlay clears it only
        // when a path is drawn. An error or an empty path list therefore leaves the earlier
        // drawing on screen.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                // driveMode takes the mode the drive query was actually sent with.
                driveMode = result.getDriveQuery().getMode();
                LogUtils.i("result.getPaths().size()=" + result.getPaths().size());

                ViewGroup.LayoutParams layoutParams = viewBinding.viewBottom.llBottomContainer.getLayoutParams();
                layoutParams.height = PublicUtil.dip2Px(getContext(), 130);
                mBehavior.setPeekHeight(PublicUtil.dip2Px(getContext(), 132));
                // With several paths, layPlanAll gets one tile per path with a 1px separator
                // between tiles, and the first path is drawn and listed. Exactly one path uses the
                // single-plan layout through setLineInfo. With none, neither layout is shown.
                if (result.getPaths().size() > 1) {

                    viewBinding.viewBottom.layPlanAll.removeAllViews();
                    for (int i = 0; i < result.getPaths().size(); i++) {

                        DrivePath drivePath = result.getPaths().get(i);
                        int tempDis = (int) drivePath.getDistance();
                        // Under 1000 m the distance is shown in metres, otherwise in kilometres to
                        // one decimal: 8432 becomes "8.4公里" and 640 becomes "640米".
                        String view1Text = 1000 > tempDis ? tempDis + "米" : 1000 <= tempDis ? String.format("%.1f", tempDis / 1000.0) + "公里" : "";

                        String view2Text = "";
                        // The first line reads "没有红绿灯" for a count of 0, otherwise for example
                        // "3个红绿灯", followed by a newline before the time.
                        int tempTrafficNum = drivePath.getTotalTrafficlights();
                        view2Text += tempTrafficNum > 0 ? tempTrafficNum + "个" : "没有";
                        view2Text += "红绿灯\n";

                        // Seconds become whole minutes, and hours are split off from 60 minutes
                        // up. 4500 s gives 75 minutes, shown as "1小时15分钟"; exactly 60 minutes
                        // shows "1小时0分钟".
                        long duration = drivePath.getDuration();
                        long minute = duration / 60;
                        if (minute >= 60) {
                            long hour = minute / 60;
                            minute = minute % 60;
                            view2Text = view2Text + hour + "小时" + minute + "分钟";
                        } else {
                            view2Text = view2Text + minute + "分钟";
                        }

                        LinearLayout linearLayout = new LinearLayout(getActivity());
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setBackgroundResource(R.drawable.bg_btn_poi_selector);
                        linearLayout.setGravity(Gravity.CENTER);

                        TextView tView1 = new TextView(getActivity());
                        tView1.setTextSize(14);
                        tView1.setGravity(Gravity.CENTER);
                        tView1.setText(view1Text);
                        // The single-argument setTextAppearance exists only from API 23; older
                        // versions need the overload that takes a Context.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            tView1.setTextAppearance(android.R.style.TextAppearance_DeviceDefault_Medium);
                        } else {
                            tView1.setTextAppearance(getActivity(), android.R.style.TextAppearance_DeviceDefault_Medium);
                        }
                        // The color is set after the text appearance because the appearance style
                        // carries its own text color, which would otherwise win.
                        tView1.setTextColor(getActivity().getResources().getColor(R.color.white));

                        TextView tView2 = new TextView(getActivity());
                        tView2.setText(view2Text);
                        tView2.setTextSize(14);
                        tView2.setGravity(Gravity.CENTER);
                        tView2.setTextColor(getActivity().getResources().getColor(R.color.white));

                        // Copied into an effectively final local so that each tile's click lambda
                        // captures its own index.
                        int index = i;
                        linearLayout.setOnClickListener((v) -> selectDriveRoute(tView1, tView2, drivePath, result, index, v));

                        // Zero width with weight 1 gives every tile an equal share of the row.
                        // AppBarLayout.LayoutParams extends LinearLayout.LayoutParams, so it is
                        // accepted here.
                        LinearLayout.LayoutParams llParam = new AppBarLayout.LayoutParams(0, AppBarLayout.LayoutParams.MATCH_PARENT);
                        llParam.weight = 1;

                        linearLayout.addView(tView1);
                        linearLayout.addView(tView2);

                        viewBinding.viewBottom.layPlanAll.addView(linearLayout, llParam);

                        if (i < result.getPaths().size() - 1) {
                            // 路线之间添加分割线
                            View splitView = new View(getActivity());
                            splitView.setBackgroundResource(R.color.colorPressed);
                            AppBarLayout.LayoutParams spParam = new AppBarLayout.LayoutParams(1, AppBarLayout.LayoutParams.MATCH_PARENT);
                            viewBinding.viewBottom.layPlanAll.addView(splitView, spParam);
                        }
                    }
                    // 方案选择布局显示，单路线布局隐藏
                    viewBinding.viewBottom.layPlanAll.setVisibility(View.VISIBLE);
                    viewBinding.viewBottom.layPlan0.setVisibility(View.GONE);

                    // Child 0 is always a tile, because separators are only added after a tile.
                    // Its text turns blue to match the first path, which is drawn below.
                    LinearLayout linearLayout = (LinearLayout) viewBinding.viewBottom.layPlanAll.getChildAt(0);
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        ((TextView) linearLayout.getChildAt(i)).setTextColor(getActivity().getResources().getColor(R.color.blue));
                    }

                    DrivePath drivePath = result.getPaths().get(0);
                    setDrivingOverlay(drivePath, result.getStartPos(), result.getTargetPos());
                    List<String> instructions = new ArrayList<>();
                    if (drivePath.getSteps() != null && !drivePath.getSteps().isEmpty()) {
                        for (DriveStep driveStep : drivePath.getSteps()) {
                            instructions.add(driveStep.getInstruction());
                        }
                    }
                    setRouteDetailsAdapter(instructions);

                } else if (result.getPaths().size() == 1) {
                    DrivePath drivePath = result.getPaths().get(0);
                    setDrivingOverlay(drivePath, result.getStartPos(), result.getTargetPos());
                    // A single path is summarised the same way as ride and walk, with seconds
                    // divided down to whole minutes.
                    setLineInfo((int) drivePath.getDistance(), (int) drivePath.getDuration() / 60);
                    List<String> instructions = new ArrayList<>();
                    if (drivePath.getSteps() != null && !drivePath.getSteps().isEmpty()) {
                        for (DriveStep driveStep : drivePath.getSteps()) {
                            instructions.add(driveStep.getInstruction());
                        }
                    }
                    setRouteDetailsAdapter(instructions);
                }
            }

        } else {
            onMessage("无搜索结果");
        }
        hideProgress();
    }

    /*
     * msg void 选择方案
     */
    private void selectDriveRoute(TextView tView1, TextView tView2, DrivePath drivePath, DriveRouteResult result, int i, View v) {
        // Tiles are scanned and separator views are skipped because they are not LinearLayouts.
        // The tapped tile's two texts turn blue. Every other text view gets the selector
        // background and white text. The chosen path is then redrawn and its instructions
        // reloaded.
        for (int j = 0; j < viewBinding.viewBottom.layPlanAll.getChildCount(); j++) {
            if (viewBinding.viewBottom.layPlanAll.getChildAt(j) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) viewBinding.viewBottom.layPlanAll.getChildAt(j);
                if (linearLayout != null) {
                    int childCount = linearLayout.getChildCount();
                    for (int k = 0; k < childCount; k++) {
                        // View does not override equals, so this is an identity check and only the
                        // tapped tile's own text views match.
                        if (tView1.equals(linearLayout.getChildAt(k))) {
                            tView1.setTextColor(getActivity().getResources().getColor(R.color.blue));
                        } else if (tView2.equals(linearLayout.getChildAt(k))) {
                            tView2.setTextColor(getActivity().getResources().getColor(R.color.blue));
                        } else if (linearLayout.getChildAt(k) instanceof TextView) {
                            linearLayout.getChildAt(k).setBackgroundResource(R.drawable.bg_btn_poi_selector);
                            ((TextView) linearLayout.getChildAt(k)).setTextColor(getActivity().getResources().getColor(R.color.white));
                        }
                    }
                }
            }
        }
        setDrivingOverlay(drivePath, result.getStartPos(), result.getTargetPos());
        // driveMode is rebuilt from the chosen plan index offset by 12, the same number the drive
        // query is sent with.
        driveMode = i + 12;
        List<String> instructions = new ArrayList<>();
        if (drivePath.getSteps() != null && !drivePath.getSteps().isEmpty()) {
            for (DriveStep driveStep : drivePath.getSteps()) {
                instructions.add(driveStep.getInstruction());
            }
        }
        setRouteDetailsAdapter(instructions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRouteDetail:
                // Expands the panel to show the step list; onMapClick collapses it again.
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;

            case R.id.text_start:
                // Goes back first, then asks RouteActivity to focus its start input; initData
                // enables these labels only in that host.
                getActivity().onBackPressed();
                if (getActivity() instanceof RouteActivity) {
                    ((RouteActivity) getActivity()).startFocus();
                }
                break;
            case R.id.text_end:
                getActivity().onBackPressed();
                if (getActivity() instanceof RouteActivity) {
                    ((RouteActivity) getActivity()).endFocus();
                }
                break;
            case R.id.ivBack:
                getActivity().onBackPressed();
                break;
            case R.id.btNavigation:
                if (mPoiStart == null || mPoiEnd == null) {
                    Toast.makeText(getActivity(), "请选择目的地", Toast.LENGTH_SHORT).show();
                } else {
                    startNavigation();
                }
                break;

            case R.id.ivDriver:
                mType = NavigationType.DRIVE;
                // Each mode button saves the mode's int under "routeType" and searches again with
                // the current ends.
                SharePreferenceUtils.put("routeType", NavigationType.DRIVE.getInt());
                routeLine(mType);
                break;
            case R.id.ivWalk:
                mType = NavigationType.WALK;
                SharePreferenceUtils.put("routeType", NavigationType.WALK.getInt());
                routeLine(mType);
                break;

            case R.id.ivBusSubway:
                mType = NavigationType.BUS;
                SharePreferenceUtils.put("routeType", NavigationType.BUS.getInt());
                routeLine(mType);
                break;
            case R.id.ivMapType:

                // The map type steps down by one and wraps to MAP_TYPE_NIGHT when the result is 0
                // or below. A type of 3 gives 2, while a type of 1 gives 0 and so night.
                int type = map.getMapType();
                int newType = type - 1;
                map.setMapType(newType > 0 ? newType : AMap.MAP_TYPE_NIGHT);
                break;

            case R.id.btn_location:
                requestLoc();
                break;
            case R.id.image_compass:
                // 方向归零
                if (map.getCameraPosition().bearing != 0f) {
                    // Animates back to bearing 0 only when the map is actually rotated.
                    map.animateCamera(CameraUpdateFactory.changeBearing(0));
                }
                break;
        }
    }

    /**
     * Reads "start" and "end" as Parcelables and "type" as a Serializable; a null bundle keeps the
     * current fields. onMapLoaded calls this, so the first search waits until the map is ready.
     */
    public void reRoute(Bundle bundle) {
        if (bundle != null) {
            mPoiStart = bundle.getParcelable("start");
            mPoiEnd = bundle.getParcelable("end");
            mType = (NavigationType) bundle.getSerializable("type");
        }
        if (mPoiStart != null) {
            // A start named "我的位置" is swapped for the live location object when one exists; reset
            // below applies the same rule to both ends.
            if ("我的位置".equals(mPoiStart.getName())) {
                if (MyApplication.MY_LOCATION != null) {
                    mPoiStart = MyApplication.MY_LOCATION;
                }
            }
        }
        reset(mPoiStart, mPoiEnd);
        routeLine(mType);
    }

    /**
     * Any end that is null or named "我的位置" becomes MY_LOCATION, which may itself be null. The
     * labels change only when both ends end up non-null.
     */
    public void reset(PoiBean start, PoiBean end) {
        if (start != null && !"我的位置".equals(start.getName())) {
            mPoiStart = start;
        } else {
            mPoiStart = MyApplication.MY_LOCATION;
        }

        if (end != null && !"我的位置".equals(end.getName())) {
            mPoiEnd = end;
        } else {
            mPoiEnd = MyApplication.MY_LOCATION;
        }

        if (mPoiStart != null && mPoiEnd != null) {
            viewBinding.textStart.setText(mPoiStart.getName());
            viewBinding.textEnd.setText(mPoiEnd.getName());
        }
    }

    /*
     * msg void 开启网络路线搜索
     */
    private void routeLine(NavigationType type) {
        // Both ends are required; otherwise the user gets a toast and the layout and panel are
        // left untouched.
        if (mPoiStart == null || mPoiEnd == null) {
            Toast.makeText(getActivity(), "请选择目的地", Toast.LENGTH_SHORT).show();
        } else {
            // The panel is reset before the asynchronous query is sent: layout for the mode,
            // progress shown, details, distance and time cleared, both plan layouts hidden and the
            // sheet collapsed.
            updateView(type);
            showProgress();
            setRouteDetailsAdapter(null);
            viewBinding.viewBottom.textInfo.setText("");
            viewBinding.viewBottom.textDuration.setText("");

            viewBinding.viewBottom.layPlan0.setVisibility(View.GONE);
            viewBinding.viewBottom.layPlanAll.setVisibility(View.GONE);

            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            double startLat = mPoiStart.getLatitude();
            double startLng = mPoiStart.getLongitude();
            LatLonPoint startLatLonPoint = new LatLonPoint(startLat, startLng);

            double endLat = mPoiEnd.getLatitude();
            double endLng = mPoiEnd.getLongitude();
            LatLonPoint endLatLonPoint = new LatLonPoint(endLat, endLng);

            RouteSearch.BusRouteQuery busRouteQuery;

            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
            if (type == NavigationType.WALK) {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);// 设置起终点和模式
                routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询

            } else if (type == NavigationType.BIKE) {
                RouteSearch.RideRouteQuery rideRouteQuery = new RouteSearch.RideRouteQuery(fromAndTo);
                routeSearch.calculateRideRouteAsyn(rideRouteQuery); // 异步路径规划骑行模式查询

            } else if (type == NavigationType.DRIVE) {
                // Drive sends mode 12 with the three trailing arguments null; the fallback branch
                // below sends the identical query.
                RouteSearch.DriveRouteQuery driver_routeQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 12, null, null, null);
                routeSearch.calculateDriveRouteAsyn(driver_routeQuery);// 异步路径规划驾车模式查询

            } else if (type == NavigationType.BUS) {
                // The bus query uses the start's city, else the end's, else the cached city from
                // the last reverse lookup. Points picked on the map carry no city, so they rely on
                // the fallbacks.
                if (TextUtils.isEmpty(mPoiStart.getCity())) {
                    if (TextUtils.isEmpty(mPoiEnd.getCity())) {
                        busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, CacheConfig.getCity(), 1);
                    } else {
                        busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, mPoiEnd.getCity(), 1);
                    }
                } else {
                    busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, mPoiStart.getCity(), 1);
                }
                routeSearch.calculateBusRouteAsyn(busRouteQuery);// 异步路径规划公交模式查询

            } else {
                // A null type also lands here, so a search with no mode chosen runs as drive.
                RouteSearch.DriveRouteQuery driver_routeQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 12, null, null, null);
                routeSearch.calculateDriveRouteAsyn(driver_routeQuery);// 异步路径规划驾车模式查询
            }
        }
    }

    /**
     * 公交路线查询回调
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // A non-empty path list goes to the adapter as a new list holding the same paths. An error
        // code, null result or empty list shows textData and hides the list and btSelectEnd
        // instead.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    BusPath busPath1 = new BusPath();
                    busPath1.setCost(0);
                    busPath1.setBusDistance(0);
                    busPath1.setNightBus(false);
                    busPath1.setWalkDistance(0);
                    busPath1.setSteps(null);

                    List<BusPath> busPaths = new ArrayList<>();
                    busPaths.addAll(result.getPaths());

                    setBusRouteAdapter(busPaths, result);
                } else {
                    viewBinding.textData.setVisibility(View.VISIBLE);
                    viewBinding.listBusRoute.setVisibility(View.GONE);
                    viewBinding.btSelectEnd.setVisibility(View.GONE);
                }
            } else {
                viewBinding.textData.setVisibility(View.VISIBLE);
                viewBinding.listBusRoute.setVisibility(View.GONE);
                viewBinding.btSelectEnd.setVisibility(View.GONE);
            }
        } else {
            viewBinding.textData.setVisibility(View.VISIBLE);
            viewBinding.listBusRoute.setVisibility(View.GONE);
            viewBinding.btSelectEnd.setVisibility(View.GONE);
        }
        hideProgress();
    }

    /**
     * dis is in metres and dur in minutes. 850 gives "850米" and 1500 gives "1.5公里". Hours appear
     * only above 60 minutes: 135 gives "2小时15分钟", while 60 stays "60分钟". The panel always switches
     * to the single-plan layout.
     */
    private void setLineInfo(int dis, int dur) {
        String distanceText = 1000 > dis ? dis + "米" : String.format("%.1f", (double) dis / 1000) + "公里";
        String durationText = dur > 60 ? dur / 60 + "小时" + dur % 60 + "分钟" : dur + "分钟";
        viewBinding.viewBottom.textInfo.setText(distanceText);
        viewBinding.viewBottom.textDuration.setText(durationText);

        viewBinding.viewBottom.layPlanAll.setVisibility(View.GONE);
        viewBinding.viewBottom.layPlan0.setVisibility(View.VISIBLE);
    }

    /**
     * Caches the result for the detail page. The adapter and item listener are created on first
     * use; later calls replace the adapter's list. The list is then shown, with textData and
     * btSelectEnd hidden.
     */
    private void setBusRouteAdapter(List<BusPath> busPathList, BusRouteResult busRouteResult) {
        mBusRouteResult = busRouteResult;
        if (mAmapBusRouteAdapter == null) {
            mAmapBusRouteAdapter = new BusRouteAdapter(getActivity(), busPathList);
            viewBinding.listBusRoute.setAdapter(mAmapBusRouteAdapter);
            viewBinding.listBusRoute.setOnItemClickListener((parent, view, position, id) -> openBusRouteDetail(parent, view, position, id));
        } else {
            mAmapBusRouteAdapter.setList(busPathList, true);
            mAmapBusRouteAdapter.notifyDataSetChanged();
        }
        viewBinding.listBusRoute.setVisibility(View.VISIBLE);
        viewBinding.btSelectEnd.setVisibility(View.GONE);
        viewBinding.textData.setVisibility(View.GONE);
    }

    /**
     * 开启公交路线详情页
     *
     * @param parent 父容器
     * @param view   当前view
     * @param pos    点击位置
     * @param id     位置ID
     */
    private void openBusRouteDetail(AdapterView<?> parent, View view, int pos, long id) {
        // The path is read from the adapter's current list by position, so it matches the
        // displayed row; the cached full result goes with it under "route".
        BusPath busPath = mAmapBusRouteAdapter.getList().get(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bus", busPath);
        bundle.putParcelable("route", mBusRouteResult);
        Intent intent = new Intent(getActivity(), RouteBusActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /*
     * msg void 地图点击，收起详情面板
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A map tap only collapses an expanded panel; every other sheet state is left alone.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /*
     * msg void 地图加载完成
     */
    @Override
    public void onMapLoaded() {
        // Order matters here. Settings are applied first, then the camera centers on any cached
        // location and the location style is created. Only after that is the route from the
        // fragment arguments searched.
        configMap();
        setCacheMapStatus();
        initMap();
        reRoute(getArguments());
    }

    /*
     * msg void 地图长按，选择起点或终点
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // The pressed point gets a fixed name and no city. The positive button makes it the end,
        // the neutral button makes it the start, and each then searches with the current mode.
        // reset is not called, so the start and end labels keep their previous text.
        PoiBean aimPlace = new PoiBean();
        aimPlace.setName("您长按的位置");
        aimPlace.setLatitude(latLng.latitude);
        aimPlace.setLongitude(latLng.longitude);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("您要干什么");
        builder.setMessage(aimPlace.getName());
        builder.setPositiveButton("到这里去", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPoiEnd = aimPlace;
                routeLine(mType);
            }
        });
        builder.setNeutralButton("从这里出发", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPoiStart = aimPlace;
                routeLine(mType);
            }
        });
        builder.create().show();
    }

    /*
     * msg boolean 地图标记点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true consumes marker taps, so the SDK's default marker handling does not run.
        return true;
    }

    @Override
    public void onPOIClick(Poi poi) {
        // Same start-or-end choice as a long press, but the point takes the tapped POI's name and
        // coordinates.
        PoiBean aimPlace = new PoiBean();
        aimPlace.setName(poi.getName());
        aimPlace.setLatitude(poi.getCoordinate().latitude);
        aimPlace.setLongitude(poi.getCoordinate().longitude);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("您要干什么");
        builder.setMessage(poi.getName());
        builder.setPositiveButton("到这里去", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPoiEnd = aimPlace;
                routeLine(mType);
            }
        });
        builder.setNeutralButton("从这里出发", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPoiStart = aimPlace;
                routeLine(mType);
            }
        });
        builder.create().show();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            if (viewBinding.map != null) {
                // MY_LOCATION is the same object that reset() puts into mPoiStart or mPoiEnd for
                // "我的位置", so each fix also moves that route end. A fix at 0 or Double.MIN_VALUE
                // counts as no fix and keeps the last position.
                boolean noFix = location.getLatitude() == 0 || location.getLongitude() == 0 || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE;
                if (!noFix) {
                    MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
                    MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
                }

                MyApplication.MY_LOCATION.setName("我的位置");
                // isFirstLoc is cleared by initMap once the map has loaded, so after that the
                // camera follows a fix only when the location button has set isRequest. On no fix
                // both flags stay set, so the next good fix still recenters.
                if (isFirstLoc || isRequest) {
                    if (noFix) {
                        onMessage("无法获取到位置信息，请连接网络后再试");
                    } else {
                        CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude()));
                        map.moveCamera(cameraUpdate);
                        // Reverse-looks-up the fix with this fragment as listener; the result
                        // arrives in setSearchResult, which stores the city used for bus queries.
                        // The raw fix is also cached in CacheConfig.
                        searchAPI.searchLatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude(), 1, this);
                        CacheConfig.setLatitude(location.getLatitude());
                        CacheConfig.setLongitude(location.getLongitude());
                        isRequest = false;
                        isFirstLoc = false;
                    }
                }
            }
        }
    }

    /*
     * msg void 定位按钮点击回调方法
     */
    public void requestLoc() {
        // 点击次数在 0、1、2 之间循环，第三次点击进入罗盘模式
        if (clickLocNum++ > 1) {
            // The counter is compared before it is incremented, so successive clicks leave it at
            // 1, 2, then 3 reset to 0, and repeat. Compass mode comes on the second click of each
            // cycle; the other clicks restore the normal style with bearing and tilt set to 0.
            clickLocNum = 0;
        }
        // Besides the immediate move below, the next usable fix will also recenter and
        // reverse-look-up.
        isRequest = true;
        if (locationStyle != null) {

            if (clickLocNum == 2) {
                viewBinding.btnLocation.setImageResource(R.drawable.ic_explore);
                locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
                map.setMyLocationStyle(locationStyle);
                Toast.makeText(getActivity(), "罗盘模式", Toast.LENGTH_SHORT).show();

            } else {
                viewBinding.btnLocation.setImageResource(R.drawable.icon_my_location);
                locationStyle.myLocationType(5);
                map.setMyLocationStyle(locationStyle);
                map.moveCamera(CameraUpdateFactory.changeBearing(0));
                map.moveCamera(CameraUpdateFactory.changeTilt(0));
            }
            // Centers at once on the last known location, if any, without waiting for a new fix.
            if (MyApplication.MY_LOCATION != null) {
                LatLng latLng = new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude());
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
                map.moveCamera(cameraUpdate);
            }
        } else {
            // With no style yet, meaning the map has not loaded, the click only builds it; the
            // counter has still advanced.
            initMap();
        }
    }

    //-----------------------------------线路查询-------------------------------------
    private void setDrivingOverlay(DrivePath drivePath, LatLonPoint startPos, LatLonPoint targetPos) {
        // Everything on the map, including an earlier route, is cleared before the new path is
        // drawn. The multicolour line is used only above Android 7.1 (API 25).
        map.clear();
        DrivingRouteOverlay drivingOverlay = new DrivingRouteOverlay(getActivity(), map, drivePath, startPos, targetPos, null);
        drivingOverlay.setNodeIconVisibility(false);
        drivingOverlay.setIsColorfulline(Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1);
        drivingOverlay.removeFromMap();
        drivingOverlay.addToMap();
        drivingOverlay.zoomToSpan();
    }

}
