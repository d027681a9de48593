// Stand-in for AMap's AMapServiceAreaInfo: named only by AMapNaviListener; the stand-in has no data for service area notices, so none is ever made.
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
