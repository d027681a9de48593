package com.drarevex.padfl.util;

import android.net.Uri;

/**
 * Addresses the app builds.
 */
public class Constant {

    /**
     * server/LocalWebServer serves the app's assets here; GoogleStreetActivity leaves localhost pages to the WebView.
     */
    public static final String LOCAL_SERVER_URL = "http://localhost:9997/";

    /**
     * The local street view page, which reads the point and the panorama id from its query.
     */
    public static final String GOOGLE_STREET_PAGE = "google_street.html";

    public static String getGoogleStreetUrl(double latitude, double longitude, String panoId) {
        return LOCAL_SERVER_URL + GOOGLE_STREET_PAGE
                + "?lat=" + latitude
                + "&lng=" + longitude
                + "&panoid=" + Uri.encode(panoId == null ? "" : panoId);
    }
}
