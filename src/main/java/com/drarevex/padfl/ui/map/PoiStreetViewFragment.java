/*
 * Shows one point of interest on a satellite Baidu map and offers a street panorama for it.
 * initBundle reads the arguments written by newInstance into poiBean, mLat and mLng. When the
 * coordinates are flagged as not AMap ones, they are converted to AMap form and written back into
 * poiBean. initViewObservable centres the map and starts a background panorama lookup; its result
 * comes back as a PanoramaEvent on the main thread and fills a preview card. Tapping that card or
 * the vista button opens the full street view, unless the paid feature gate blocks it. Zooming
 * past level 17 without the feature snaps the map back to 13.
 */
package com.drarevex.padfl.ui.map;

import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.lbsapi.panoramaview.PanoramaRequest;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.FragmentPoiStreetViewBinding;
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.padfl.event.PanoramaEvent;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.login.ZoomVipDialog;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.listener.MyOrientationListener;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.street.BaiduStreetActivity;
import com.drarevex.padfl.util.MapUtil;
import com.drarevex.padfl.view.MapTipsDialog;
import com.drarevex.web.AppExecutors;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.constants.FeatureEnum;
import com.drarevex.web.util.PublicUtil;
import com.yingyongduoduo.ad.d.AdConfig;

import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PoiStreetViewFragment extends BaseFragment<FragmentPoiStreetViewBinding, PoiStreetviewViewModel>
    implements MyOrientationListener.OnOrientationListener, View.OnClickListener,AMap.OnMapLoadedListener,
        AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, AdapterView.OnItemClickListener {

  /**
   * Stays true until the camera first gets a zoom; moveMapCamera sets the starting zoom only while
   * this is true, and onMyLocationChange also recentres while it is true.
   */
  private boolean isFirstLoc = true; // 是否首次定位

  /**
   * Set by requestLoc and cleared by onMyLocationChange only once a valid fix arrives.
   */
  private boolean isRequest = false; //是否手动触发请求定位

  private MyOrientationListener myOrientationListener;
  /**
   * Last compass heading in whole degrees, -1 until the orientation listener first reports;
   * moveMapCamera uses it as the marker direction.
   */
  private int mXDirection = -1;
  private PoiBean poiBean;
  private BaiduMap mBaiduMap;
  private ZoomVipDialog zoomVipDialog;
  /**
   * When false, initBundle treats the PoiBean coordinates as Baidu ones and converts them.
   */
  private boolean isAMapLatLng = true;
  /**
   * Keeps the vista button hidden, both in initData and when panorama results arrive.
   */
  private boolean isSearchWorld = false;


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The panorama SDK manager is set up before super.onCreate, and its init callback ignores the
    // status it is given.
    if (!BMapManager.isIllegalPanoSDKUser()) {
      BMapManager bMapManager = new BMapManager(getContext().getApplicationContext());
      bMapManager.init(i -> {
      });
    }
    super.onCreate(savedInstanceState);
  }

  /**
   * Only the finish callback acts; the other three are left empty.
   */
  BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
      LogUtils.d("map.zoom = " + mapStatus.zoom);
      // Example: the user pinches to 18 while payment is needed and MAP_VR is unavailable, so the
      // map animates back to 13 and the dialog appears; at exactly 17 nothing happens. Only
      // NumberFormatException from the checks is caught.
      if (mapStatus.zoom > 17){
        try {
          if (CacheUtils.isNeedPay()
             && !CacheUtils.canUse(FeatureEnum.MAP_VR)){
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(13));
            showZoomDialog();
          }
        } catch (NumberFormatException e) {
          e.printStackTrace();
        }

      }
    }
  };

  /**
   * Does nothing when no panorama was found. The click listener is attached only if none is set,
   * so repeated events keep the first one.
   */
  private void addInfoWindow(PanoramaEvent panoramaEvent) {
    if (panoramaEvent.success) {
      if (!viewBinding.panoramaInclude.hasOnClickListeners()){
        viewBinding.panoramaInclude.setOnClickListener(this);
      }

      ImageView imageView = viewBinding.panoramaInclude.findViewById(R.id.ivStreetView);
      TextView tvTitle = viewBinding.panoramaInclude.findViewById(R.id.title);
      tvTitle.setText(poiBean.getName());

      // Longitude goes before latitude in the location parameter, and the image is requested at
      // 512x256 with a 180 degree field of view. The key and mcode come from PublicUtil.metadata,
      // and the package name is appended after a semicolon.
      String formatUrl = String.format(
          "http://api.map.baidu.com/panorama/v2?ak=%s&width=512&height=256&location=%s,%s&fov=180&mcode=%s;%s",
          PublicUtil.metadata(getContext(), "com.baidu.lbsapi.API_KEY"), mLng, mLat,
          PublicUtil.metadata(getContext(), "baidu_mcode"), MyApplication.getContext().getPackageName());
      // A non-empty panorama id pins the image to that exact panorama rather than the nearest one
      // to the point.
      if (!TextUtils.isEmpty(panoramaEvent.result)){
        formatUrl = formatUrl + "&panoid=" + panoramaEvent.result;
      }
      LogUtils.d("formatUrl = " + formatUrl);
      // The placeholder shows while loading and also on failure, and Glide caches the result on
      // disk.
      Glide.with(rootView).load(formatUrl).apply(new RequestOptions()
          .placeholder(R.drawable.weixing_icon)
          .error(R.drawable.weixing_icon)
          .diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }
  }

  /**
   * Hides the map view's child at index 1 if it is an ImageView or ZoomControls, then turns off
   * built-in zoom, leaving the fragment's own zoom buttons. It runs on every resume and on map
   * load.
   */
  private void configMap() {
    View zoomComponent = viewBinding.map.getChildAt(1);
    if (zoomComponent != null && (zoomComponent instanceof ImageView || zoomComponent instanceof ZoomControls)){
      zoomComponent.setVisibility(View.INVISIBLE);
    }
    viewBinding.map.showZoomControls(false);
  }

  @Override
  public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_poi_street_view;
  }

  /**
   * initBundle reads these back under the same keys.
   */
  public static PoiStreetViewFragment newInstance(PoiBean poiBean, boolean isSearchWorld, boolean isAMapLatLng) {
    PoiStreetViewFragment fragment = new PoiStreetViewFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("poiBean", poiBean);
    bundle.putBoolean("isAMapLatLng", isAMapLatLng);
    bundle.putBoolean("isSearchWorld", isSearchWorld);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Blocks only when the feature is unusable and payment is needed. Otherwise it converts
   * mLat/mLng from COMMON to Baidu coordinates before launching the street activity, and shows a
   * toast if conversion returns null.
   */
  private void panoramaInclude() {
    if (!CacheUtils.canUse(FeatureEnum.MAP_VR) && CacheUtils.isNeedPay()) {
      Dialog vipDialog = new VipDialog(getActivity());
      vipDialog.setOnDismissListener(dialog -> {

      });
      vipDialog.show();
    } else {
      CoordinateConverter converter = new CoordinateConverter();
      converter.from(CoordinateConverter.CoordType.COMMON);
      com.baidu.mapapi.model.LatLng latLng = new com.baidu.mapapi.model.LatLng(mLat, mLng);
      converter.coord(latLng);
      com.baidu.mapapi.model.LatLng desLatLng = converter.convert();
      if (desLatLng != null) {
        BaiduStreetActivity.startMe(getContext(), desLatLng.latitude, desLatLng.longitude);
      } else {
        ToastUtils.showShort("坐标转换失败");
      }
    }
  }

  /**
   * Coordinates of the current POI, possibly converted in initBundle. The panorama lookup reads
   * them on a network thread, and the preview URL and the street launch read them too.
   */
  private double mLat;
  private double mLng;

  @Override
  protected void initBundle(Bundle bundle){
    super.initBundle(bundle);
    if (getArguments() != null) {
      poiBean = getArguments().getParcelable("poiBean");
      isSearchWorld = getArguments().getBoolean("isSearchWorld", false);
      isAMapLatLng = getArguments().getBoolean("isAMapLatLng", true);
    }
    if (poiBean!=null){
      mLat = poiBean.getLatitude();
      mLng = poiBean.getLongitude();
      // Zero in either axis counts as no location; the notice is shown, but setup goes on with
      // those values.
      if (mLat == 0 || mLng == 0){
        new DialogTextViewBuilder.Builder(context, "温馨提示", "您抱歉，没有查到该位置的地理信息","我知道了")
            .build(false);
      }
      // On success the converted values replace mLat/mLng and are written into poiBean, so
      // moveMapCamera and MapTipsDialog see the same point. On a null result the original values
      // stay.
      if (!isAMapLatLng) {
        // 百度坐标转为高德坐标
        com.amap.api.maps.CoordinateConverter converter = new com.amap.api.maps.CoordinateConverter(getActivity());
        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(mLat, mLng);
        converter.from(com.amap.api.maps.CoordinateConverter.CoordType.BAIDU);
        converter.coord(latLng);
        com.amap.api.maps.model.LatLng desLatLng = converter.convert();
        if (desLatLng != null) {
          mLat = desLatLng.latitude;
          mLng = desLatLng.longitude;
          poiBean.setLatitude(mLat);
          poiBean.setLongitude(mLng);
        }
      }

    }
  }

  @Override
  protected void initData() {
    // Subscribes for PanoramaEvent; onDestroy unregisters.
    EventBus.getDefault().register(this);
    viewBinding.tvMapGaodeNo.setVisibility(AdConfig.isGaodeShown() ? View.VISIBLE : View.GONE);
    viewBinding.tvMapGaodeNo.setText(MapUtil.getMapNo(context));
    // mBaiduMap must be set here, because initLocationSdk, the click handlers and the lifecycle
    // callbacks all dereference it.
    mBaiduMap = viewBinding.map.getMap();
    viewBinding.ivBack.setOnClickListener(this);
    viewBinding.btnLocation.setOnClickListener(this);
    viewBinding.cardGoThere.setOnClickListener(this);
    viewBinding.ivMapType.setOnClickListener(this);
    viewBinding.ivZoomIn.setOnClickListener(this);
    viewBinding.ivZoomOut.setOnClickListener(this);
    viewBinding.vista.setOnClickListener(this);
    if (isSearchWorld){
      viewBinding.vista.setVisibility(View.GONE);
    }

  }

  @Override
  protected void initViewObservable() {
    if (poiBean != null) {
      viewBinding.title.setText(poiBean.getName());
      viewBinding.tvStreetAddress.setText(poiBean.getAddress());
    }
    // Centres the camera first, then starts the lookup, whose reply arrives later through
    // panoramaEvent.
    initLocationSdk();
    requestPanorama();
  }

  public void initLocationSdk() {
    myOrientationListener = new MyOrientationListener(getActivity());
    myOrientationListener.setOnOrientationListener(this);
    viewBinding.map.showZoomControls(false);
    // The map starts in satellite mode, which is also where the ivMapType cycle wraps to.
    mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
    mBaiduMap.setOnMapStatusChangeListener(mapStatusChangeListener);
    // NORMAL mode with the direction arrow enabled and the default marker icon.
    MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
        null);
    mBaiduMap.setMyLocationConfiguration(configuration);

    moveMapCamera(poiBean);
  }

  /**
   * Zoom is set only on the first call: 8 for a world POI, 13 otherwise. Later calls move the
   * target and keep the user's zoom. The location marker is also placed at the POI with its
   * accuracy and the last heading.
   */
  public void moveMapCamera(PoiBean poi) {
    if (poi != null) {
      MapStatus.Builder builder = new MapStatus.Builder();
      LatLng latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
      builder.target(latLng);
      if (isFirstLoc) {
        if (poi.isWorld()) {
          builder.zoom(8);
        } else {
          builder.zoom(13);
        }
        isFirstLoc = false;
      }

      MyLocationData locData = new MyLocationData.Builder()
          .accuracy((float) poi.getAccuracy())
          .direction(mXDirection)
          .latitude(poi.getLatitude())
          .longitude(poi.getLongitude()).build();
      // 设置定位数据
      mBaiduMap.setMyLocationData(locData);
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ivBack:
        Objects.requireNonNull(getActivity()).finish();
        break;
      case R.id.btn_location:
        requestLoc();
        break;
      case R.id.cardGoThere:
        new MapTipsDialog(getActivity()).setPoiBean(poiBean).show();
        break;
      case R.id.vista:
      case R.id.panoramaInclude:
        panoramaInclude();
        break;
      // Each tap lowers the type constant by one, and a result of zero or less wraps back to
      // satellite.
      case R.id.ivMapType:
        int type = mBaiduMap.getMapType();
        type--;
        if (type <= 0) {
          type = BaiduMap.MAP_TYPE_SATELLITE;
        }
        mBaiduMap.setMapType(type);
        break;
      case R.id.ivZoomIn:
        zoomIn();
        break;
      case R.id.ivZoomOut:
        zoomOut();
        break;
    }
  }

  @Override
  public void onCameraChange(CameraPosition cameraPosition) {

  }

  @Override
  public void onCameraChangeFinish(CameraPosition cameraPosition) {

  }

  @Override
  public void onMapLoaded() {
    configMap();
    setCacheMapStatus();
    initMap();

  }

  private void setCacheMapStatus() {

  }

  public void initMap() {

  }

  @Override
  public void onMyLocationChange(Location location) {
    // The shared MY_LOCATION is updated on every fix; a 0 or Double.MIN_VALUE coordinate is no fix
    // and keeps the last position. The map is recentred only on the first fix or after requestLoc.
    if (location != null && viewBinding.map != null) {
      boolean fix = location.getLatitude() != 0 && location.getLongitude() != 0
          && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
      if (fix) {
        MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
        MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
      }
      MyApplication.MY_LOCATION.setName("我的位置");

      if (isFirstLoc || isRequest) {
        //初始化地图中心点
        if (fix) {
          moveMapCamera(MyApplication.MY_LOCATION);
          CacheConfig.setLatitude(location.getLatitude());
          CacheConfig.setLongitude(location.getLongitude());
          // Clearing both flags means later fixes only update MY_LOCATION and leave the camera
          // alone.
          isRequest = false;
          isFirstLoc = false;
        } else {
          LogUtils.d("无法获取位置 : location = " + location.toString());
        }
      }
    }

  }

  /**
   * 方向改变时的监听函数
   */
  @Override
  public void onOrientationChanged(float direction) {
    // The heading is stored for the next moveMapCamera. The marker is redrawn only if location
    // data already exists, reusing its accuracy and position.
    mXDirection = (int) direction;
    if (mBaiduMap != null && mBaiduMap.getLocationData() != null) {
      MyLocationData locData = new MyLocationData.Builder()
          .accuracy(mBaiduMap.getLocationData().accuracy)
          .direction(direction)
          .latitude(mBaiduMap.getLocationData().latitude)
          .longitude(mBaiduMap.getLocationData().longitude).build();
      mBaiduMap.setMyLocationData(locData);
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The zoom dialog is dismissed if still showing, and the map view is destroyed last.
    EventBus.getDefault().unregister(this);
    if (mBaiduMap != null) {
      mBaiduMap.setMyLocationEnabled(false);
    }
    if (zoomVipDialog != null && zoomVipDialog.isShowing()) {
      zoomVipDialog.dismiss();
    }
    if (viewBinding.map != null) {
      viewBinding.map.onDestroy();
    }
  }

  @Override
  public void onPause() {
    // Pausing stops the location layer and the compass; onResume reverses this and reapplies
    // configMap.
    viewBinding.map.onPause();
    mBaiduMap.setMyLocationEnabled(false);
    myOrientationListener.stop();
    super.onPause();
  }

  @Override
  public void onResume() {
    viewBinding.map.onResume();
    mBaiduMap.setMyLocationEnabled(true);
    configMap();
    myOrientationListener.start();
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The map view stores its own state in the same bundle.
    viewBinding.map.onSaveInstanceState(outState);
  }

  /**
   * Runs on the main thread because requestPanorama posts from a network thread. It toggles the
   * preview card and vista button, then fills the card.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void panoramaEvent(PanoramaEvent panoramaEvent) {

    viewBinding.panoramaInclude.setVisibility(panoramaEvent.success ? View.VISIBLE : View.GONE);
    viewBinding.vista.setVisibility(panoramaEvent.success && !isSearchWorld ? View.VISIBLE : View.GONE);
    addInfoWindow(panoramaEvent);

  }

  /**
   * Recentres on the POI, not the device. isRequest stays set until onMyLocationChange gets a
   * valid fix.
   */
  public void requestLoc() {
    isRequest = true;
    if (poiBean != null) {
      moveMapCamera(poiBean);
    } else {
      initMap();
    }

  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  }

  /**
   * Animates only while below the maximum zoom. Passing 17 this way still triggers the gate in
   * mapStatusChangeListener.
   */
  public void zoomIn() {
    if (mBaiduMap.getMaxZoomLevel() > mBaiduMap.getMapStatus().zoom) {
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomIn());
    }
  }

  /**
   * Animates only while above the minimum zoom.
   */
  public void zoomOut() {
    if (mBaiduMap.getMinZoomLevel() < mBaiduMap.getMapStatus().zoom) {
      mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomOut());
    }
  }

  /**
   * The lookup runs on the network executor with longitude as the first argument. Views are not
   * touched here; the outcome travels as a PanoramaEvent, and the panorama id goes in result.
   */
  private void requestPanorama() {
    AppExecutors.runNetworkIO(new Runnable() {
      @Override
      public void run() {
        LogUtils.d("mLnt = " + mLng + ", mLat = " + mLat);
        PanoramaRequest panoramaRequest = PanoramaRequest.getInstance(getContext());
        BaiduPanoData baiduPanoData = panoramaRequest.getPanoramaInfoByLatLon(mLng, mLat);
        if (baiduPanoData.hasStreetPano()) {
          LogUtils.d("有街景 = " + baiduPanoData.toString());
        } else {
          LogUtils.d("无街景");
        }
        PanoramaEvent panoramaEvent = new PanoramaEvent();
        panoramaEvent.success = baiduPanoData.hasStreetPano();
        panoramaEvent.result = baiduPanoData.getPid();
        EventBus.getDefault().post(panoramaEvent);
      }
    });

  }

  /**
   * A single dialog instance is created lazily and reused, and it is not shown a second time while
   * already visible.
   */
  private void showZoomDialog() {
    if (zoomVipDialog == null) {
      zoomVipDialog = new ZoomVipDialog(viewBinding.map.getContext());
    }
    if (zoomVipDialog.isShowing()) {
      return;
    }
    zoomVipDialog.show();
  }
}
