package com.drarevex.padfl.ui.map.interacter;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevex.padfl.base.MyApplication;

/**
 * Map display settings read by the map screens, kept in SharedPreferences with these defaults:
 * scale bar, zoom, tilt and rotate gestures on, traffic off, day map (night mode 1), zoom controls
 * on the right, screen allowed to turn off.
 */
public class SettingConfig {
    private static final String PREFS = "map_setting";

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isShowScaleControl() {
        return prefs().getBoolean("showScaleControl", true);
    }

    public static boolean isZoomGesturesEnabled() {
        return prefs().getBoolean("zoomGesturesEnabled", true);
    }

    public static boolean isOverlookEnable() {
        return prefs().getBoolean("overlookEnable", true);
    }

    public static boolean isRotateEnable() {
        return prefs().getBoolean("rotateEnable", true);
    }

    public static boolean isTrafficEnable() {
        return prefs().getBoolean("trafficEnable", false);
    }

    /**
     * 1 day map, 2 night map.
     */
    public static int getNightMode() {
        return prefs().getInt("nightMode", 1);
    }

    /**
     * True: zoom controls on the right; false: on the left.
     */
    public static boolean getZoomControlsPosition() {
        return prefs().getBoolean("zoomControlsPosition", true);
    }

    public static boolean isScreenLightAlways() {
        return prefs().getBoolean("screenLightAlways", false);
    }
}
