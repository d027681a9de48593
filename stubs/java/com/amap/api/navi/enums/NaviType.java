// Stand-in for AMap's NaviType: how AMapNavi.startNavi guides (GPS: at the travel mode's speed; EMULATOR: at the
// emulator speed).
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    private NaviType() {
    }
}
