package com.drarevex.web.common.vo;

/**
 * A VR panorama the server lists, with the url of the page that shows it.
 */
public class Panorama {
    private String title;
    private String url;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVip() {
        return vip;
    }
}
