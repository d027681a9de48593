// Stand-in for AMap's AMapNaviTrafficFacilityInfo: named only by AMapNaviListener; the stand-in has no data for traffic facility warnings, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
