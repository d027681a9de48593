// Stand-in for AMap's AMapNaviListener: the navigation engine's events. AMapNavi calls onInitNaviSuccess,
// onCalculateRouteSuccess/Failure (both forms), onStartNavi, onLocationChange, onNaviInfoUpdate,
// onGetNavigationText(String), onArriveDestination and onEndEmulatorNavi; the rest are never raised by the
// stand-in. Every method is a no-op by default.
package com.amap.api.navi;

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

/**
 * Unlike AMap's own AMapNaviListener, whose methods are abstract and must all be implemented,
 * every method here has an empty default, so a listener compiles even when it overrides only the
 * events it uses.
 */
public interface AMapNaviListener {
    default void onInitNaviFailure() {
    }

    default void onInitNaviSuccess() {
    }

    default void onStartNavi(int type) {
    }

    default void onTrafficStatusUpdate() {
    }

    default void onLocationChange(AMapNaviLocation location) {
    }

    default void onGetNavigationText(int type, String text) {
    }

    default void onGetNavigationText(String text) {
    }

    default void onEndEmulatorNavi() {
    }

    default void onArriveDestination() {
    }

    default void onCalculateRouteSuccess(int[] routeIds) {
    }

    default void onCalculateRouteSuccess(AMapCalcRouteResult result) {
    }

    default void onCalculateRouteFailure(int errorCode) {
    }

    default void onCalculateRouteFailure(AMapCalcRouteResult result) {
    }

    default void onReCalculateRouteForYaw() {
    }

    default void onReCalculateRouteForTrafficJam() {
    }

    default void onArrivedWayPoint(int index) {
    }

    default void onGpsOpenStatus(boolean enabled) {
    }

    default void onGpsSignalWeak(boolean weak) {
    }

    default void onNaviInfoUpdate(NaviInfo info) {
    }

    default void notifyParallelRoad(int type) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    default void updateCameraInfo(AMapNaviCameraInfo[] infos) {
    }

    default void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status) {
    }

    default void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {
    }

    default void showCross(AMapNaviCross cross) {
    }

    default void hideCross() {
    }

    default void showModeCross(AMapModelCross cross) {
    }

    default void hideModeCross() {
    }

    default void showLaneInfo(AMapLaneInfo[] infos, byte[] background, byte[] recommended) {
    }

    default void showLaneInfo(AMapLaneInfo info) {
    }

    default void hideLaneInfo() {
    }

    default void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    default void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
    }

    default void onPlayRing(int type) {
    }
}
