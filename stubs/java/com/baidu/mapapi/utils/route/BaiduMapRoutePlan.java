// Stand-in for Baidu's BaiduMapRoutePlan: opens a driving route in the Baidu Maps app through its
// public "baidumap://map/direction" link. Throws ActivityNotFoundException when that app is absent.
package com.baidu.mapapi.utils.route;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {
    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";

    public static void openBaiduMapDrivingRoute(RouteParaOption para, Context context) {
        if (para == null || para.endPoint == null) {
            throw new IllegalArgumentException("end point is required");
        }
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (para.startPoint != null) {
            uri.append("origin=").append(point(para.startPoint, null)).append('&');
        }
        uri.append("destination=").append(point(para.endPoint, para.endName))
                .append("&coord_type=bd09ll&mode=driving&src=").append(context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.setPackage(BAIDU_MAP_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            throw new ActivityNotFoundException("Baidu Maps app is not installed");
        }
        context.startActivity(intent);
    }

    private static String point(LatLng latLng, String name) {
        String p = "latlng:" + latLng.latitude + "," + latLng.longitude;
        return name == null ? p : p + "|name:" + Uri.encode(name);
    }
}
