/*
 * Walking-navigation screen built on the shared base: startIntent packs start and end into the
 * intent, and the base reads them and prepares the engine before this class creates the navigation
 * view and registers itself as its listener. When the engine reports it is ready, a walking route
 * is calculated. A successful calculation starts GPS navigation rather than emulated navigation,
 * so the base's emulator speed has no effect here.
 */
package com.drarevex.padfl.ui.map.amaproute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;

public class WalkRouteCalculateActivity extends MapBaseActivity {
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        mapNavi.calculateWalkRoute(startLatLng, endLatLng);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        super.onCalculateRouteSuccess(ints);
        mapNavi.startNavi(NaviType.GPS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding.naviView.onCreate(savedInstanceState);
        viewBinding.naviView.setAMapNaviViewListener(this);
    }

    @Override
    public MapBaseViewModel initViewModel() {
        return new MapBaseViewModel();
    }

    public static void startIntent(Activity activity, NaviLatLng startLatLng, NaviLatLng endLatLng) {
        Intent intent = new Intent(activity, WalkRouteCalculateActivity.class);
        intent.putExtra(EXTRA_START, startLatLng);
        intent.putExtra(EXTRA_END, endLatLng);
        activity.startActivity(intent);
    }

}
