// Stand-in for AMap's DriveRouteResult: the driving plans for a query, one per strategy.
package com.amap.api.services.route;

import java.util.List;

public class DriveRouteResult extends RouteResult {
    private final RouteSearch.DriveRouteQuery driveQuery;
    private final List<DrivePath> paths;

    DriveRouteResult(RouteSearch.DriveRouteQuery driveQuery, List<DrivePath> paths) {
        super(driveQuery.getFromAndTo().getFrom(), driveQuery.getFromAndTo().getTo());
        this.driveQuery = driveQuery;
        this.paths = paths;
    }

    public RouteSearch.DriveRouteQuery getDriveQuery() {
        return driveQuery;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}
