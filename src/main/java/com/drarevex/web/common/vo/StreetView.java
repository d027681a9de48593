package com.drarevex.web.common.vo;

/**
 * A street view the server lists. panoType is "google" or "baidu": a google one is shown from its
 * position and panoId, a baidu one from its page url. poster is relative to the image url prefix
 * in the configs.
 */
public class StreetView {
    private String title;
    private String poster;
    private String panoType;
    private String panoId;
    private double latitude;
    private double longitude;
    private String url;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getPanoType() {
        return panoType;
    }

    public String getPanoId() {
        return panoId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
