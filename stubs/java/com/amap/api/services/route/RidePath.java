// Stand-in for AMap's RidePath: a cycling plan (distance, duration, steps).
package com.amap.api.services.route;

import java.util.List;

public class RidePath extends Path {
    private List<RideStep> steps;

    public List<RideStep> getSteps() {
        return steps;
    }

    public void setSteps(List<RideStep> steps) {
        this.steps = steps;
    }
}
