// Stand-in for AMap's Marker: a marker on the map; remove() takes it off the map that holds it.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    public final MarkerOptions options;
    private final List<?> owner;
    private final Runnable redraw;

    public Marker(MarkerOptions options, List<?> owner, Runnable redraw) {
        this.options = options;
        this.owner = owner;
        this.redraw = redraw;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        redraw.run();
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
