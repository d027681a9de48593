// Stand-in for AMap's AMapNaviRouteNotifyData: named only by AMapNaviListener; the stand-in has no data for route change notices, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
