// Stand-in for AMap's MyLocationStyle: how the my-location layer behaves (fix interval, follow/rotate type) and looks.
package com.amap.api.maps.model;

public class MyLocationStyle {
    /** Centre the camera on the first fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;
    /** Centre the camera on every fix. */
    public static final int LOCATION_TYPE_FOLLOW = 2;
    /** Centre on every fix and turn the map to the heading. */
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;
    /** Centre on every fix; the dot turns with the heading. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    public long interval = 2000;
    public int myLocationType = LOCATION_TYPE_LOCATION_ROTATE;
    public int radiusFillColor = 0x200000B4;
    public int strokeColor = 0x200000FF;
    public BitmapDescriptor myLocationIcon;

    public MyLocationStyle interval(long millis) {
        interval = millis;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }
}
