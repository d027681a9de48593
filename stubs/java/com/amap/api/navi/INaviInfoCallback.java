// Stand-in for AMap's INaviInfoCallback: what AmapNaviPage's route page tells the app. The stand-in page calls
// onInitNaviFailure, onCalculateRouteSuccess/Failure, onStartNavi, onGetNavigationText, onLocationChange,
// onArriveDestination (true when emulated) and onExitPage (1: left guidance back to the route page; 0: closed the
// route page), and shows the custom views that are not null during guidance; the rest are never raised.
package com.amap.api.navi;

import android.view.View;

import com.amap.api.navi.model.AMapNaviLocation;

public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination(boolean isEmulator);

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onStrategyChanged(int strategy);

    View getCustomNaviView();

    View getCustomNaviBottomView();

    void onArrivedWayPoint(int index);

    void onMapTypeChanged(int type);

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);

    void onScaleAutoChanged(boolean auto);

    View getCustomMiddleView();
}
