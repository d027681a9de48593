/*
 * Shows one bus plan passed in the intent. The plan's summary row and a list of readable step
 * texts go in the bottom panel when the view is built, and the same path is drawn as polylines and
 * markers once the map reports it has loaded. busPath and busRouteResult are set in initView and
 * read by both the panel and the drawing; either may be null, and showBusInfo and drawBusPath each
 * check before use. The MapView is created in onCreate with the saved state and then gets each
 * lifecycle call the activity gets.
 */
package com.drarevex.padfl.ui.map;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.WalkStep;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivityRouteBusBinding;
import com.drarevex.padfl.dialog.BusRouteAdapter;
import com.drarevex.padfl.dialog.RouteDetailsAdapter;
import com.drarevex.padfl.util.MapUtil;
import com.yingyongduoduo.ad.d.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One bus plan ("bus" BusPath, from the "route" BusRouteResult) drawn on the map, with its summary
 * row and its steps below.
 */
public class RouteBusActivity extends BaseActivity<ActivityRouteBusBinding, RouteViewModel> implements View.OnClickListener, AMap.OnMapLoadedListener {

    private AMap map;
    private BusPath busPath;
    private BusRouteResult busRouteResult;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_route_bus;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved state before getMap is used; the
        // overrides below pass resume, pause, save and destroy on to it.
        viewBinding.map.onCreate(savedInstanceState);
        map = viewBinding.map.getMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // Drawing waits for onMapLoaded instead of running here, so the camera fit runs on a
        // loaded map.
        map.setOnMapLoadedListener(this);
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // Both extras may be missing; a null busPath leaves the panel empty and the map bare.
            busPath = getIntent().getParcelableExtra("bus");
            busRouteResult = getIntent().getParcelableExtra("route");
        }
        viewBinding.tvMapGaodeNo.setVisibility(a.e0() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapGaodeNo.setText(MapUtil.getMapNo(context));
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.btnZoomIn.setOnClickListener(this);
        viewBinding.btnZoomOut.setOnClickListener(this);
        viewBinding.btnLocation.setOnClickListener(this);
        viewBinding.imageCompass.setOnClickListener(this);
        showBusInfo();
    }

    /**
     * The plan's summary row (as in the plan list) and its step list go into layBusInfo.
     */
    private void showBusInfo() {
        if (busPath == null) {
            return;
        }
        View info = LayoutInflater.from(this).inflate(R.layout.item_m_bus_info, viewBinding.layBusInfo, false);
        FrameLayout titleContainer = info.findViewById(R.id.bus_title_container);
        // BusRouteAdapter gets a one-item list, so its row 0 renders this plan just as a row of
        // the plan list; a null convertView makes it inflate a fresh row.
        BusRouteAdapter titleAdapter = new BusRouteAdapter(this, Collections.singletonList(busPath));
        titleContainer.addView(titleAdapter.getView(0, null, titleContainer));

        RecyclerView recyclerSteps = info.findViewById(R.id.recycler_bus_steps);
        recyclerSteps.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerSteps.setAdapter(new RouteDetailsAdapter(this, getStepTexts()));
        // Clearing first keeps layBusInfo to a single panel if this runs again.
        viewBinding.layBusInfo.removeAllViews();
        viewBinding.layBusInfo.addView(info);
    }

    private List<String> getStepTexts() {
        List<String> texts = new ArrayList<>();
        // Each step adds up to three texts, in the order walk, bus, railway. E.g. steps [walk 350
        // then a bus line, walk 0 then a railway] give four rows: walk, bus, railway, 到达终点.
        if (busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                if (step.getWalk() != null && step.getWalk().getDistance() > 0) {
                    // Zero-distance walks are skipped; the distance is cast to int before
                    // formatting.
                    texts.add("步行" + MapUtil.getFriendlyLength((int) step.getWalk().getDistance()));
                }
                if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                    // Only the first of a step's bus lines is described.
                    RouteBusLineItem line = step.getBusLines().get(0);
                    texts.add("乘坐" + MapUtil.getSimpleBusLineName(line.getBusLineName())
                            + "，在" + line.getDepartureBusStation().getBusStationName() + "上车，途经"
                            + MapUtil.getStationStr(line.getPassStationNum()) + "，在"
                            + line.getArrivalBusStation().getBusStationName() + "下车");
                }
                if (step.getRailway() != null) {
                    RouteRailwayItem railway = step.getRailway();
                    texts.add("乘坐" + railway.getTrip() + "，" + railway.getDeparturestop().getName()
                            + " - " + railway.getArrivalstop().getName());
                }
            }
        }
        // Added even with no steps, so the list is never empty.
        texts.add("到达终点");
        return texts;
    }

    @Override
    public void onMapLoaded() {
        drawBusPath();
    }

    /**
     * Walks in green, rides in blue, start and end markers, then the camera fits it all.
     */
    private void drawBusPath() {
        // Clearing first means a second load does not stack another copy of the lines and markers.
        map.clear();
        if (busPath == null) {
            return;
        }
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        // count totals every point put into bounds; it only decides whether the camera moves.
        int count = 0;
        if (busPath.getSteps() != null) {
            for (BusStep step : busPath.getSteps()) {
                // Railway legs add text in the panel but no line on the map.
                if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                    for (WalkStep walkStep : step.getWalk().getSteps()) {
                        count += addLine(walkStep.getPolyline(), Color.parseColor("#2DB84D"), bounds);
                    }
                }
                if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                    count += addLine(step.getBusLines().get(0).getPolyline(), Color.parseColor("#3A7BFF"), bounds);
                }
            }
        }
        if (busRouteResult != null) {
            // Markers come from the result's start and target, not from the ends of the path's
            // lines.
            count += addMarker(busRouteResult.getStartPos(), "起点", BitmapDescriptorFactory.HUE_GREEN, bounds);
            count += addMarker(busRouteResult.getTargetPos(), "终点", BitmapDescriptorFactory.HUE_RED, bounds);
        }
        // No points means no bounds, so the camera stays where it is; otherwise it fits them all
        // with 100 px padding.
        if (count > 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        }
    }

    private int addLine(List<LatLonPoint> points, int color, LatLngBounds.Builder bounds) {
        // A polyline needs two points; a null or single-point leg adds nothing to bounds or count.
        if (points == null || points.size() < 2) {
            return 0;
        }
        List<LatLng> latLngs = MapUtil.convertArrList(points);
        for (LatLng latLng : latLngs) {
            bounds.include(latLng);
        }
        map.addPolyline(new PolylineOptions().addAll(latLngs).width(18f).color(color));
        // Returns the number of points, e.g. 12 for a 12-point leg, so any drawn leg makes count
        // positive.
        return latLngs.size();
    }

    private int addMarker(LatLonPoint point, String title, float hue, LatLngBounds.Builder bounds) {
        if (point == null) {
            return 0;
        }
        LatLng latLng = MapUtil.convertToLatLng(point);
        bounds.include(latLng);
        map.addMarker(new MarkerOptions().position(latLng).title(title).icon(BitmapDescriptorFactory.defaultMarker(hue)));
        return 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack) {
            finish();
        } else if (id == R.id.btn_zoom_in) {
            // Zoom steps only while below the map's maximum (and, further down, above its
            // minimum), so repeated taps at the limit do nothing.
            if (map.getMaxZoomLevel() > map.getCameraPosition().zoom) {
                map.animateCamera(CameraUpdateFactory.zoomIn());
            }
        } else if (id == R.id.btn_zoom_out) {
            if (map.getMinZoomLevel() < map.getCameraPosition().zoom) {
                map.animateCamera(CameraUpdateFactory.zoomOut());
            }
        } else if (id == R.id.btn_location) {
            // A zero latitude counts as no location; changeLatLng recentres and keeps the zoom
            // level.
            if (MyApplication.MY_LOCATION != null && MyApplication.MY_LOCATION.getLatitude() != 0) {
                map.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude())));
            }
        } else if (id == R.id.image_compass) {
            // Bearing 0 turns the map back to north up.
            map.animateCamera(CameraUpdateFactory.changeBearing(0));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.map.onResume();
        adControl.C(viewBinding.adLinearLayout, this);
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity does, and on destroy it is torn down before
        // super.onDestroy.
        viewBinding.map.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        viewBinding.map.onDestroy();
        super.onDestroy();
    }
}
