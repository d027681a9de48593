// Stand-in for AMap's AimLessModeCongestionInfo: named only by AMapNaviListener; the stand-in has no data for cruise-mode congestion, so none is ever made.
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
