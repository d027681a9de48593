// Stand-in for AMap's AmapNaviType: the travel mode of the route page (AmapNaviPage).
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
