package com.drarevex.padfl.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Queries about the phone's own state.
 */
public class AppPhoneUtil {

    /**
     * True when location services can give a fix: the GPS or the network provider is switched on.
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }
}
