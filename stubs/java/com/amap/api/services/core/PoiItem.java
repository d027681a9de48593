// Stand-in for AMap's PoiItem: one place found by a search (from the stand-in's place table).
package com.amap.api.services.core;

public class PoiItem {
    private final PlaceTable.Place place;

    public PoiItem(PlaceTable.Place place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    /** The address. */
    public String getSnippet() {
        return place.address;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(place.lat, place.lng);
    }

    public String getCityName() {
        return place.city.name;
    }

    @Override
    public String toString() {
        return place.name;
    }
}
