// Stand-in for Baidu's BaiduPanoData: the answer of a panorama look-up, the nearest street panorama
// (id, name, BD-09 point) or none.
package com.baidu.lbsapi.model;

public class BaiduPanoData {
    private final String pid;
    private final String name;
    private final double longitude;
    private final double latitude;

    public BaiduPanoData(String pid, String name, double longitude, double latitude) {
        this.pid = pid;
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public boolean hasStreetPano() {
        return pid != null;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "BaiduPanoData{pid=" + pid + ", name=" + name + ", lng=" + longitude + ", lat=" + latitude + "}";
    }
}
