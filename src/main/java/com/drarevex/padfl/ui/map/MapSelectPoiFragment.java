/*
 * Fragment for picking a place on an AMap map, either by typing a search or by panning the map.
 * Typing runs a paged keyword search in the current city. When the camera stops, it runs a search
 * at the map centre. SearchAPI reports back through setSearchResult, which stores the list, and
 * then onShowData, which either fills the result list or hands the list to the SelectPoiActivity
 * host. Location fixes are saved into MyApplication.MY_LOCATION and CacheConfig. The map is set up
 * only after onMapLoaded, and the MapView lifecycle calls are forwarded from this fragment's own
 * lifecycle.
 */
package com.drarevex.padfl.ui.map;

import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.SuggestionCity;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.FragmentPoiSelecteBinding;
import com.drarevex.padfl.dialog.SearchResultAdapter;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.interacter.SearchAPI;
import com.drarevex.padfl.ui.map.interacter.SettingConfig;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.web.util.PublicUtil;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;
import java.util.Objects;

/**
 * Desc：地图方式选点
 */
public class MapSelectPoiFragment extends BaseFragment<FragmentPoiSelecteBinding, MapSelectPoiViewModel>
        implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener,
        OnSearchResultListener, AMap.OnCameraChangeListener, TextView.OnEditorActionListener,
        TextWatcher, LoadMoreListView.OnLoadMoreListener, AdapterView.OnItemClickListener,
        SearchResultAdapter.OnSelectPoiListener {

    private AMap map;
    private MyLocationStyle myLocationStyle;
    private SearchAPI searchAPI;
    /**
     * Stays true until the first usable location fix has centred the camera.
     */
    private boolean isFirstLoc = true;
    private SearchResultAdapter mResultAdapter;
    /**
     * Set by requestLoc and cleared by the next usable fix, which then moves the camera to the
     * user's position.
     */
    private boolean isRequest = false;
    /**
     * While true, camera moves do not start a map-centre search; any touch on the map sets it back
     * to false.
     */
    private boolean isUserClick = false;
    /**
     * Last result list passed to setSearchResult; onShowData reads it, so results must be stored
     * before onShowData is called.
     */
    private List<PoiBean> searchList;
    /**
     * Page number of the keyword search, starting at 1; new text resets it to 1 and load-more adds
     * one.
     */
    private int mPage = 1;

    /**
     * Applies the user's map settings from SettingConfig; it runs once the map has loaded and
     * again on every resume, so changed settings take effect when the user returns.
     */
    private void configMap() {
        map.getUiSettings().setScaleControlsEnabled(SettingConfig.isShowScaleControl());
        map.getUiSettings().setZoomGesturesEnabled(SettingConfig.isZoomGesturesEnabled());
        map.getUiSettings().setTiltGesturesEnabled(SettingConfig.isOverlookEnable()); // 是否允许地图由于手势进行倾斜
        map.getUiSettings().setRotateGesturesEnabled(SettingConfig.isRotateEnable()); // 是否允许地图由于手势进行旋转
        map.setTrafficEnabled(SettingConfig.isTrafficEnable());
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setIndoorSwitchEnabled(false);
        // Only a setting value of 2 picks the night map; any other value gives the normal map
        // type.
        if (SettingConfig.getNightMode() == 2) {
            map.setMapType(AMap.MAP_TYPE_NIGHT);
        } else {
            map.setMapType(AMap.MAP_TYPE_NORMAL);
        }
        map.getUiSettings().setLogoLeftMargin(PublicUtil.dip2Px(getActivity(), 25));
        map.getUiSettings().setLogoBottomMargin(PublicUtil.dip2Px(getActivity(), -16));
        FrameLayout.LayoutParams zoomLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (SettingConfig.getZoomControlsPosition()) {
            zoomLayoutParams.rightMargin = PublicUtil.dip2Px(getActivity(), 10);
            zoomLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        } else {
            zoomLayoutParams.leftMargin = PublicUtil.dip2Px(getActivity(), 10);
            zoomLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }

    public static MapSelectPoiFragment newInstance() {
        return new MapSelectPoiFragment();
    }

    /**
     * Searches the trimmed box text within the city of the stored location, for page mPage, with
     * this fragment as the listener for the results.
     */
    private void search() {
        searchAPI.searchByCity(viewBinding.editSearch.getText().toString().trim(), MyApplication.MY_LOCATION.getCity(), mPage, this);
    }

    /**
     * Sets a fixed zoom of 17 on the first map load and leaves the centre where it is.
     */
    private void setCacheMapStatus() {
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    /**
     * Shows keyword results in the list: page 1 replaces the list, later pages add to it, and the
     * host activity's own view is shown only when the list is empty.
     */
    private void showSearchResult(List<PoiBean> pois) {
        // Results that arrive after the box was cleared are dropped, so an old response cannot
        // fill the list again.
        if (viewBinding.editSearch.getText().toString().isEmpty()) {
            pois.clear();
        }
        // A page with fewer than 20 items is treated as the last one; for example, 12 results
        // switch load-more off and 20 leave it on.
        if (pois.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }

        if (mResultAdapter == null) {
            mResultAdapter = new SearchResultAdapter(getActivity(), pois, true, null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(mResultAdapter);
        } else {
            // With mPage at 1 the list is replaced and scrolled to the top; with higher pages the
            // new items are added to the end.
            if (1 == mPage) {
                mResultAdapter.setList(pois);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.addList(pois);
                mResultAdapter.notifyDataSetChanged();
            }
        }

        // The count is checked after the merge, so an empty later page still keeps the earlier
        // results on screen.
        if (mResultAdapter.getCount() > 0) {
            showView(true);
            Objects.requireNonNull(getActivity());
            ((SelectPoiActivity) getActivity()).showView(false);
        } else {
            showView(false);

            Objects.requireNonNull(getActivity());
            ((SelectPoiActivity) getActivity()).showView(true);
        }
    }

    /**
     * Clearing the box hides the result panel; any other change starts again at page 1 and
     * searches. The null check covers text changes before initData has created searchAPI.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // 当 EditText 的内容为空时，清空搜索推荐列表
        if (s.toString().length() == 0) {
            showView(false);
        } else if (searchAPI != null) {
            mPage = 1;
            search();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void close() {

    }

    /**
     * The saved state goes into MapView.onCreate, which the map view needs before it can be used.
     */
    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        viewBinding.map.onCreate(bundle);
    }

    /**
     * Gets the map from the MapView, creates the search API, and connects the map, search box and
     * list callbacks to this fragment.
     */
    @Override
    protected void initData() {
        map = viewBinding.map.getMap();
        searchAPI = new SearchAPI(getActivity());
        map.setOnMapLoadedListener(this);
        map.setOnCameraChangeListener(this);
        map.setMyLocationEnabled(true);
        map.showIndoorMap(true);
        map.setOnMyLocationChangeListener(this);
        // Any touch on the map ends a user-selection move, so later pans search at the new centre
        // again.
        map.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                isUserClick = false;
            }
        });
        //不显示高德地图自带的地位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);

        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.imageCompass.setOnClickListener(this);
        viewBinding.editSearch.setOnEditorActionListener(this);
        viewBinding.editSearch.addTextChangedListener(this);
        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener(this);
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_poi_selecte;
    }

    @Override
    protected void initViewObservable() {

    }

    /**
     * Turns on the location marker with a custom icon and a 3000 ms update interval; requestLoc
     * also calls it if this has not run yet.
     */
    public void initMap() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(3000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        map.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Moves only the centre and keeps the zoom; a null poi is ignored.
     */
    public void moveMapCamera(PoiBean poi) {
        if (poi != null) {
            map.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(poi.getLatitude(), poi.getLongitude())));
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Keeps the compass in step with the map bearing and, unless a user-selection move is under
     * way, searches at the new map centre.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (0 == cameraPosition.bearing) {
            viewBinding.imageCompass.setVisibility(View.GONE);
        } else {
            if (viewBinding.imageCompass.getVisibility() == View.GONE) {
                viewBinding.imageCompass.setVisibility(View.VISIBLE);
            }
            // The icon turns the opposite way to the map; for example, a bearing of 90 gives a
            // rotation of 270.
            viewBinding.imageCompass.setRotation(360 - cameraPosition.bearing);
        }
        // 地图移动时，进行点击搜索
        if (!isUserClick) {
            // This asks for page 1 of results at the map centre.
            searchAPI.searchLatLng(cameraPosition.target.latitude, cameraPosition.target.longitude, 1, true, this);
        }
    }

    /**
     * Handles the back button (finishes the activity), the location button, and the compass.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                Objects.requireNonNull(getActivity()).finish();
                break;
            case R.id.btn_location:
                requestLoc();
                break;
            case R.id.image_compass:
                // 点击指南针隐藏
                if (map.getCameraPosition().bearing != 0) {
                    // Turns the map back to north only when it is rotated; the next
                    // onCameraChangeFinish then sees bearing 0 and hides the compass.
                    map.animateCamera(CameraUpdateFactory.changeBearing(0));
                }
                break;
        }
    }

    /**
     * Location is turned off before the MapView is destroyed, and both happen before the parent
     * fragment takes down its view.
     */
    @Override
    public void onDestroyView() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
        if (viewBinding.map != null) {
            viewBinding.map.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Done or Enter only closes the keyboard and consumes the event, since the text watcher has
     * already started the search.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PublicUtil.closeKeyboard(viewBinding.editSearch, getActivity());
            return true;
        }
        return false;
    }

    /**
     * Centres the map on the chosen result and passes the whole list and the chosen index to the
     * host activity.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击 ListView Item 时，将地图地图移动到选择位置
        if (R.id.list_result == parent.getId()) {
            // Positions at or beyond the adapter's count are ignored, so no item is read outside
            // the list.
            if (position < mResultAdapter.getCount()) {
                moveMapCamera(mResultAdapter.getList().get(position));
                ((SelectPoiActivity) getActivity()).setPoiList(position, mResultAdapter.getList());
            }
            PublicUtil.closeKeyboard(viewBinding.editSearch, getActivity());
        }
    }

    /**
     * Asks for the next page of the same text; showSearchResult adds it because mPage is now above
     * 1.
     */
    @Override
    public void onLoadMore() {
        mPage++;
        search();
    }

    /**
     * Map setup waits until the map has loaded: settings first, then zoom, then the location
     * marker.
     */
    @Override
    public void onMapLoaded() {
        configMap();
        setCacheMapStatus();
        initMap();
    }

    /**
     * Hides the progress indicator and shows the message briefly, anchored to the location button.
     */
    @Override
    public void onMessage(String message) {
        hideProgress();
        Snackbar.make(viewBinding.btnLocation, message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Stores each location and, on the first fix or after requestLoc, centres the map on it once.
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null && viewBinding.map != null) {
            // A latitude or longitude of 0.0 or Double.MIN_VALUE counts as no fix and keeps the
            // last position. The flags stay set, so the next good fix still moves the camera.
            boolean fix = location.getLatitude() != 0.0 && location.getLongitude() != 0.0 &&
                    location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
            // 保存定位到本地
            if (fix) {
                MyApplication.MY_LOCATION.setLongitude(location.getLongitude());
                MyApplication.MY_LOCATION.setLatitude(location.getLatitude());
            }
            // The name is reset on every callback, even when the coordinates are not updated.
            MyApplication.MY_LOCATION.setName("我的位置");
            // Only the first fix or one asked for by requestLoc moves the camera and updates
            // CacheConfig, so later fixes do not pull the map away from where the user panned.
            if (isFirstLoc || isRequest) {
                if (fix) {
                    moveMapCamera(MyApplication.MY_LOCATION);
                    CacheConfig.setLatitude(location.getLatitude());
                    CacheConfig.setLongitude(location.getLongitude());
                    isRequest = false;
                    isFirstLoc = false;
                } else {
                    onMessage("无法获取到位置信息，请连接网络后再试");
                }
            }
        }
    }

    @Override
    public void onNoData(String message) {
    }

    /**
     * The MapView is paused and location turned off before the parent pause; onResume undoes both.
     */
    @Override
    public void onPause() {
        viewBinding.map.onPause();
        map.setMyLocationEnabled(false);
        super.onPause();
    }

    @Override
    public void onResult(int code, String key) {
    }

    /**
     * Resumes the MapView and location, and applies the settings again in case they changed while
     * the fragment was paused.
     */
    @Override
    public void onResume() {
        viewBinding.map.onResume();
        map.setMyLocationEnabled(true);
        configMap();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewBinding.map != null) {
            viewBinding.map.onSaveInstanceState(outState);
        }
    }

    /**
     * Uses the list last stored by setSearchResult: the key "search" fills this fragment's list,
     * and "change" hands the list to the activity with the first item selected.
     */
    @Override
    public void onShowData(String key) {
        // 点击回显
        if ("search".equals(key)) {
            showSearchResult(searchList);
        } else if ("change".equals(key)) {
            ((SelectPoiActivity) getActivity()).setPoiList(0, searchList);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * When the location marker already exists, the map jumps to the last stored position right
     * away; isRequest then makes the next usable fix centre it again.
     */
    public void requestLoc() {
        isRequest = true;
        if (myLocationStyle != null) {
            moveMapCamera(MyApplication.MY_LOCATION);
        } else {
            initMap();
        }
    }

    @Override
    public void setPoiEnd(PoiBean end) {
    }

    @Override
    public void setPoiStart(PoiBean start) {
    }

    /**
     * Only stores the list; it is shown later, when onShowData is called.
     */
    @Override
    public void setSearchResult(List<PoiBean> pois) {
        searchList = pois;
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cities) {

    }

    /**
     * Returns this fragment so calls can be chained; it stays in effect until the next map touch
     * clears it.
     */
    public MapSelectPoiFragment setUserClick(boolean userClick) {
        isUserClick = userClick;
        return this;
    }

    /**
     * Switches between the result panel (history and top search bar) and the empty-state text; the
     * floating location button is hidden while results are shown.
     */
    public void showView(boolean isShow) {
        if (isShow) {
            viewBinding.btnLocation.hide();
        } else {
            viewBinding.btnLocation.show();
        }
        viewBinding.llHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.tvEmpty.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewBinding.searchTopContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

}
