// Stand-in for AMap's AimLessModeStat: named only by AMapNaviListener; the stand-in has no data for cruise-mode statistics, so none is ever made.
package com.amap.api.navi.model;

public class AimLessModeStat {
}
