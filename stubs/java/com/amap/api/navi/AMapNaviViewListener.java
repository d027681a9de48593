// Stand-in for AMap's AMapNaviViewListener: events of AMapNaviView. The stand-in view raises onNaviViewLoaded
// (once attached) and onNaviBackClick (its back button); the rest belong to controls it does not have.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    /** True when the listener handled the back click. */
    boolean onNaviBackClick();

    void onNaviSetting();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean locked);

    void onNaviViewShowMode(int mode);

    void onMapTypeChanged(int type);

    void onNaviViewLoaded();

    void onNaviCancel();
}
