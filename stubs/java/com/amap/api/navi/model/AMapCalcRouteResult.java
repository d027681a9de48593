// Stand-in for AMap's AMapCalcRouteResult: outcome of a route calculation (error code, 0 on success and 2 for a
// missing point; route ids; calculation type: 0 drive, 1 walk, 2 ride).
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
    public final int errorCode;
    public final int[] routeid;
    public final int calcRouteType;

    public AMapCalcRouteResult(int errorCode, int[] routeid, int calcRouteType) {
        this.errorCode = errorCode;
        this.routeid = routeid;
        this.calcRouteType = calcRouteType;
    }
}
