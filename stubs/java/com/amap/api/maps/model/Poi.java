// Stand-in for AMap's Poi: a named place (the one the user tapped on the map, or a route page's start or end).
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;

    /** The id is not kept: nothing reads it. */
    public Poi(String name, LatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }
}
