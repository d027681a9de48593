// Stand-in for AMap's RideStep: one leg of a ride plan with its instruction and polyline.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideStep extends RouteStep {
    public RideStep(String instruction, List<LatLonPoint> polyline) {
        super(instruction, polyline);
    }
}
