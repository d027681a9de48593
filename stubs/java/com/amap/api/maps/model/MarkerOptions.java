// Stand-in for AMap's MarkerOptions: what a marker added with AMap.addMarker looks like.
package com.amap.api.maps.model;

/**
 * Fields are public here and read directly, whereas AMap's MarkerOptions exposes them through
 * getters such as getPosition and getTitle.
 */
public class MarkerOptions {
    public LatLng position;
    public String title;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f;
    public float anchorV = 1f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
