package com.drarevex.padfl.ui.map.model;

/**
 * Travel mode of a route. getInt() is the value stored under the "routeType" preference.
 */
public enum NavigationType {
    DRIVE(0), BUS(1), WALK(2), BIKE(3);

    private final int value;

    NavigationType(int value) {
        this.value = value;
    }

    public int getInt() {
        return value;
    }
}
