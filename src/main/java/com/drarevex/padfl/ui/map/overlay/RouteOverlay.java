/*
 * Base for drawing one route: a subclass's addLines() adds polylines and step markers through
 * addPolyline and addStepMarker, then addToMap adds the start and end markers. Each polyline and
 * marker is kept in a list so removeFromMap can take it off the map, and each drawn line point is
 * kept so zoomToSpan can fit the camera around start, end and line. Call addToMap before
 * zoomToSpan so the line points are known; calling addToMap twice draws everything twice.
 */
package com.drarevex.padfl.ui.map.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.drarevex.padfl.util.MapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route path on an AMap: its line, a start and an end marker, and optionally a marker at
 * each step. Subclasses add the path's lines in addLines().
 */
abstract class RouteOverlay {
    protected final AMap map;
    protected final LatLng startPoint;
    protected final LatLng endPoint;
    protected boolean nodeIconVisible = true;
    /**
     * Owned by this overlay: filled as items are drawn and emptied by removeFromMap.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<LatLng> spanPoints = new ArrayList<>();

    RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        // A null start leaves startPoint null, which skips the start marker and leaves it out of
        // the camera fit.
        this.startPoint = start == null ? null : MapUtil.convertToLatLng(start);
        this.endPoint = end == null ? null : MapUtil.convertToLatLng(end);
    }

    protected abstract void addLines();

    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    public void addToMap() {
        addLines();
        if (startPoint != null) {
            addMarker(startPoint, "起点", BitmapDescriptorFactory.HUE_GREEN);
        }
        if (endPoint != null) {
            addMarker(endPoint, "终点", BitmapDescriptorFactory.HUE_RED);
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        // Clearing the span points means a zoomToSpan after removal fits only the start and end
        // points.
        spanPoints.clear();
    }

    /**
     * Moves the camera so the whole route shows, with 100 px of padding.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int count = 0;
        if (startPoint != null) {
            builder.include(startPoint);
            count++;
        }
        if (endPoint != null) {
            builder.include(endPoint);
            count++;
        }
        for (LatLng point : spanPoints) {
            builder.include(point);
            count++;
        }
        // With no start, end or line point there is nothing to fit, so the camera stays where it
        // is.
        if (count > 0) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    protected void addPolyline(List<LatLonPoint> points, int color) {
        // A line needs two points; a shorter list draws nothing and adds nothing to the span.
        if (points == null || points.size() < 2) {
            return;
        }
        List<LatLng> latLngs = MapUtil.convertArrList(points);
        spanPoints.addAll(latLngs);
        polylines.add(map.addPolyline(new PolylineOptions().addAll(latLngs).width(18f).color(color)));
    }

    /**
     * Marks the start of one step, when node icons are on.
     */
    protected void addStepMarker(List<LatLonPoint> points, String instruction) {
        if (nodeIconVisible && points != null && !points.isEmpty()) {
            // The marker sits on the step's first point and takes the step's instruction as its
            // title.
            addMarker(MapUtil.convertToLatLng(points.get(0)), instruction, BitmapDescriptorFactory.HUE_AZURE);
        }
    }

    private void addMarker(LatLng position, String title, float hue) {
        markers.add(map.addMarker(new MarkerOptions().position(position).title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue))));
    }

    protected static int routeColor() {
        return Color.parseColor("#3A7BFF");
    }
}
