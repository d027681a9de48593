// Stand-in for AMap's Polyline: a line on the map; remove() takes it off the map that holds it.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    public final PolylineOptions options;
    private final List<?> owner;
    private final Runnable redraw;

    public Polyline(PolylineOptions options, List<?> owner, Runnable redraw) {
        this.options = options;
        this.owner = owner;
        this.redraw = redraw;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }
}
