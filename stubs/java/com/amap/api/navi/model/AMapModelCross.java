// Stand-in for AMap's AMapModelCross: named only by AMapNaviListener; the stand-in has no data for 3D junction views, so none is ever made.
package com.amap.api.navi.model;

public class AMapModelCross {
}
