package com.drarevex.padfl.ui.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.List;

/**
 * Draws a driving path. With the colourful line on, each stretch is coloured by its traffic status
 * (green clear, yellow slow, red jammed, dark red badly jammed) where the path carries traffic
 * data; otherwise the path is one blue line.
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath drivePath;
    private boolean colorfulLine = true;

    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints) {
        super(context, map, start, end);
        this.drivePath = path;
    }

    public void setIsColorfulline(boolean colorful) {
        this.colorfulLine = colorful;
    }

    @Override
    protected void addLines() {
        if (drivePath == null || drivePath.getSteps() == null) {
            return;
        }
        for (DriveStep step : drivePath.getSteps()) {
            List<TMC> tmcs = step.getTMCs();
            if (colorfulLine && tmcs != null && !tmcs.isEmpty()) {
                for (TMC tmc : tmcs) {
                    addPolyline(tmc.getPolyline(), trafficColor(tmc.getStatus()));
                }
            } else {
                addPolyline(step.getPolyline(), routeColor());
            }
            addStepMarker(step.getPolyline(), step.getInstruction());
        }
    }

    private static int trafficColor(String status) {
        if ("畅通".equals(status)) {
            return Color.parseColor("#2DB84D");
        } else if ("缓行".equals(status)) {
            return Color.parseColor("#F5C400");
        } else if ("拥堵".equals(status)) {
            return Color.parseColor("#E53935");
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#8E1B1B");
        }
        return routeColor();
    }
}
