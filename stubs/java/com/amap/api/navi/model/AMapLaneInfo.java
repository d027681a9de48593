// Stand-in for AMap's AMapLaneInfo: named only by AMapNaviListener; the stand-in has no data for lane guidance, so none is ever made.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
