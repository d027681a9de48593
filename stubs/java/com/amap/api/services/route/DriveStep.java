// Stand-in for AMap's DriveStep: one leg of a drive plan with its instruction and polyline; no traffic data (TMCs).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class DriveStep extends RouteStep {
    public DriveStep(String instruction, List<LatLonPoint> polyline) {
        super(instruction, polyline);
    }

    public List<TMC> getTMCs() {
        return Collections.emptyList();
    }
}
