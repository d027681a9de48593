// Stand-in for AMap's AMapNaviCross: named only by AMapNaviListener; the stand-in has no data for junction images, so none is ever made.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
