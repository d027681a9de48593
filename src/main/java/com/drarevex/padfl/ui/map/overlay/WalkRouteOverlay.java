/*
 * Draws a walking route: each step of the path becomes one green polyline plus, when node icons
 * are on, a marker at the step's first point; RouteOverlay.addToMap calls this and then adds the
 * start and end markers.
 */
package com.drarevex.padfl.ui.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

/**
 * Draws a walking path, step by step, in green.
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.walkPath = path;
    }

    @Override
    protected void addLines() {
        // A null path or step list draws no line, leaving only the start and end markers.
        if (walkPath == null || walkPath.getSteps() == null) {
            return;
        }
        for (WalkStep step : walkPath.getSteps()) {
            addPolyline(step.getPolyline(), Color.parseColor("#2DB84D"));
            addStepMarker(step.getPolyline(), step.getInstruction());
        }
    }
}
