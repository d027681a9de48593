// Stand-in for AMap's DrivePath: one driving plan (distance, duration, traffic lights, steps).
package com.amap.api.services.route;

import java.util.List;

public class DrivePath extends Path {
    private List<DriveStep> steps;
    private int totalTrafficlights;

    public List<DriveStep> getSteps() {
        return steps;
    }

    public void setSteps(List<DriveStep> steps) {
        this.steps = steps;
    }

    public int getTotalTrafficlights() {
        return totalTrafficlights;
    }

    public void setTotalTrafficlights(int totalTrafficlights) {
        this.totalTrafficlights = totalTrafficlights;
    }
}
