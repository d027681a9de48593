/*
 * Draws a cycling route: each step of the path becomes one orange polyline plus, when node icons
 * are on, a marker at the step's first point; RouteOverlay.addToMap calls this and then adds the
 * start and end markers.
 */
package com.drarevex.padfl.ui.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

/**
 * Draws a cycling path, step by step, in orange.
 */
public class RideRouteOverlay extends RouteOverlay {
    private final RidePath ridePath;

    public RideRouteOverlay(Context context, AMap map, RidePath path, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.ridePath = path;
    }

    @Override
    protected void addLines() {
        // A null path or step list draws no line, leaving only the start and end markers.
        if (ridePath == null || ridePath.getSteps() == null) {
            return;
        }
        for (RideStep step : ridePath.getSteps()) {
            addPolyline(step.getPolyline(), Color.parseColor("#FF8A00"));
            addStepMarker(step.getPolyline(), step.getInstruction());
        }
    }
}
