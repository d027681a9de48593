// Stand-in for AMap's AMapNaviCameraInfo: named only by AMapNaviListener; the stand-in has no data for road camera warnings, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
