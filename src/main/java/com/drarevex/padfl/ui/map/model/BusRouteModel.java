package com.drarevex.padfl.ui.map.model;

/**
 * One labelled leg of a bus plan, as shown in the plan's title row.
 */
public class BusRouteModel {
    private BusType busType;
    private String routeName;

    public BusType getBusType() {
        return busType;
    }

    public void setBusType(BusType busType) {
        this.busType = busType;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
