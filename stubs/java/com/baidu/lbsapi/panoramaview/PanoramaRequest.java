// Stand-in for Baidu's PanoramaRequest: answers panorama look-ups from a small table of street
// panorama points of its own (BD-09): the nearest one within 1.5 km, else "no street panorama".
package com.baidu.lbsapi.panoramaview;

import android.content.Context;

import com.baidu.lbsapi.model.BaiduPanoData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class PanoramaRequest {
    private static final double RADIUS_METRES = 1500;
    // pid, name, longitude, latitude
    private static final Object[][] PANORAMAS = {
            {"stand-in-pano-01", "天安门", 116.403801, 39.915573},
            {"stand-in-pano-02", "上海外滩", 121.496916, 31.245378},
            {"stand-in-pano-03", "广州塔", 113.331061, 23.112274},
            {"stand-in-pano-04", "杭州西湖断桥", 120.157611, 30.264944},
            {"stand-in-pano-05", "西安钟楼", 108.953479, 34.267344},
            {"stand-in-pano-06", "深圳市民中心", 114.066112, 22.548655},
            {"stand-in-pano-07", "成都天府广场", 104.072217, 30.663420},
            {"stand-in-pano-08", "武汉黄鹤楼", 114.309156, 30.550419},
    };

    private static PanoramaRequest instance;

    private PanoramaRequest() {
    }

    public static synchronized PanoramaRequest getInstance(Context context) {
        if (instance == null) {
            instance = new PanoramaRequest();
        }
        return instance;
    }

    /**
     * Answers only from the eight fixed rows below, nearest within 1.5 km, where Baidu's request
     * asks its panorama server; out of range, the result has a null pid and no street panorama.
     */
    public BaiduPanoData getPanoramaInfoByLatLon(double longitude, double latitude) {
        LatLng point = new LatLng(latitude, longitude);
        Object[] nearest = null;
        double best = RADIUS_METRES;
        for (Object[] pano : PANORAMAS) {
            double d = DistanceUtil.getDistance(point, new LatLng((Double) pano[3], (Double) pano[2]));
            if (d <= best) {
                best = d;
                nearest = pano;
            }
        }
        if (nearest == null) {
            return new BaiduPanoData(null, null, longitude, latitude);
        }
        return new BaiduPanoData((String) nearest[0], (String) nearest[1], (Double) nearest[2], (Double) nearest[3]);
    }
}
