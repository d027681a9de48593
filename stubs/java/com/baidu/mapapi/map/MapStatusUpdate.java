// Stand-in for Baidu's MapStatusUpdate: a change to the map status (new centre, zoom to a level or
// zoom by a step) that BaiduMap applies to its current status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    MapStatusUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current, float minZoom, float maxZoom) {
        float z = Float.isNaN(zoom) ? current.zoom + zoomBy : zoom;
        return new MapStatus(target != null ? target : current.target, Math.max(minZoom, Math.min(maxZoom, z)));
    }
}
