// Stand-in for AMap's NaviInfo: guidance progress (metres and seconds left on the route, metres to the next point).
package com.amap.api.navi.model;

public class NaviInfo {
    public final int pathRetainDistance;
    public final int pathRetainTime;
    public final int curStepRetainDistance;

    public NaviInfo(int pathRetainDistance, int pathRetainTime, int curStepRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.curStepRetainDistance = curStepRetainDistance;
    }
}
