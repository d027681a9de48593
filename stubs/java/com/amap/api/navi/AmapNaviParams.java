// Stand-in for AMap's AmapNaviParams: what AmapNaviPage's route page plans (start, way points, end, mode) and the
// strategy it asks for; the other options belong to controls the stand-in page does not have.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    final Poi start;
    final List<Poi> wayPoints;
    final Poi end;
    final AmapNaviType naviType;
    int routeStrategy;

    public AmapNaviParams(Poi start, List<Poi> wayPoints, Poi end, AmapNaviType naviType) {
        this.start = start;
        this.wayPoints = wayPoints;
        this.end = end;
        this.naviType = naviType;
    }

    public AmapNaviParams setUseInnerVoice(boolean use) {
        return this;
    }

    public AmapNaviParams setTrafficEnabled(boolean enabled) {
        return this;
    }

    public AmapNaviParams setMultipleRouteNaviMode(boolean multiple) {
        return this;
    }

    public AmapNaviParams setSecondActionVisible(boolean visible) {
        return this;
    }

    public AmapNaviParams setShowCrossImage(boolean show) {
        return this;
    }

    public AmapNaviParams setRouteStrategy(int strategy) {
        routeStrategy = strategy;
        return this;
    }

    public AmapNaviParams setShowRouteStrategyPreferenceView(boolean show) {
        return this;
    }
}
