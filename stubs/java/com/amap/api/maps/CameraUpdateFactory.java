// Stand-in for AMap's CameraUpdateFactory: camera changes by zoom step, zoom level, target, bearing, tilt or a box to fit.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1);
    }

    /**
     * Private in this stub, whereas AMap's CameraUpdateFactory offers zoomBy(float) as a public
     * method.
     */
    private static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate((c, m) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeBearing(float bearing) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom, c.tilt, bearing));
    }

    public static CameraUpdate changeTilt(float tilt) {
        return new CameraUpdate((c, m) -> new CameraPosition(c.target, c.zoom, tilt, c.bearing));
    }

    /** Centres the box and takes the highest zoom at which it fits inside the map less padding (px) on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((c, m) -> {
            double x0 = AMap.worldX(bounds.southwest.longitude), x1 = AMap.worldX(bounds.northeast.longitude);
            double y0 = AMap.worldY(bounds.northeast.latitude), y1 = AMap.worldY(bounds.southwest.latitude);
            LatLng centre = new LatLng(AMap.latitudeOf((y0 + y1) / 2), AMap.longitudeOf((x0 + x1) / 2));
            double availW = Math.max(1, m.viewWidth() - 2 * padding) / m.density();
            double availH = Math.max(1, m.viewHeight() - 2 * padding) / m.density();
            double zoom = Math.min(log2(availW / Math.max(x1 - x0, 1e-9)), log2(availH / Math.max(y1 - y0, 1e-9)));
            return new CameraPosition(centre, (float) zoom, c.tilt, c.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
