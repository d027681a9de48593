/*
 * Hands navigation to an installed third-party map app. The installation checks list every
 * installed package and look for a fixed package name. The open methods build app-specific URIs or
 * intents from the destination's coordinates and name, then start them with the given context.
 * openMap chains these checks to choose one app. openBaiduMap routes from
 * MyApplication.MY_LOCATION, so that field must be set before it runs. Failures are handled per
 * method: some methods swallow the exception, some show a toast, and some let it reach the caller.
 */
package com.drarevex.padfl.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.base.MyApplication;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class OpenOtherMapHelp {
    public static void invokeBaiDuMap(Context context, LatLng end) {
        try {
            // Coordinates go into the URI as latitude,longitude, marked gcj02.
            Uri uri = Uri.parse("baidumap://map/geocoder?location=" + end.latitude + "," + end.longitude + "&name=目的地&coord_type=gcj02");
            Intent intent = new Intent();
            // Pinning the package means only that app can take the intent; if it is missing, the
            // exception from startActivity is caught and nothing happens.
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public static boolean isAmapAvilible(Context context) {
        return isAvilible(context, "com.autonavi.minimap");
    }

    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks only for basic package info; the result is true only on an exact
        // package-name match and false when the list is null.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }

    public static boolean isBaiduAvilible(Context context) {
        return isAvilible(context, "com.baidu.BaiduMap");
    }

    public static boolean isTencentAvilible(Context context) {
        return isAvilible(context, "com.tencent.map");
    }

    public static void openBaiduMap(Context context, LatLng end, String endName) {
        // The start point is read from MyApplication.MY_LOCATION at call time, before the try, so
        // a problem reading it is not caught here.
        RouteParaOption para = new RouteParaOption().startPoint(new LatLng(MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude())).endName(endName).endPoint(end);
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(para, context);
        } catch (Exception e) {
            // Any failure to open the route shows the install prompt, not only a missing app.
            Toast.makeText(context, "请安装百度地图", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void openGaodeMapToGuide(Context context, LatLng latlng, String dname) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // dname and the coordinates are concatenated into the URI as given.
        intent.setData(Uri.parse("androidamap://route?sourceApplication=amap&dlat=" + latlng.latitude + "&dlon=" + latlng.longitude + "&dname=" + dname + "&dev=0&t=0"));
        context.startActivity(intent);
    }

    // Tries Amap, then Baidu, then Tencent; otherwise opens the store page for Amap
    public static void openMap(Context context, LatLng end, String endName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // This Tencent intent is built first but used only in the third branch, after Amap and
        // Baidu are both found missing.
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=tvShopName&tocoord=" + end.latitude + "," + end.longitude));
        if (isAmapAvilible(context)) {
            try {
                // Intent.getIntentOld parses the string into an intent; only a URISyntaxException
                // from parsing is caught, so a failed start propagates.
                context.startActivity(Intent.getIntentOld("androidamap://navi?sourceApplication=新疆和田&poiname=" + endName + "&lat=" + end.latitude + "&lon=" + end.longitude + "&dev=0"));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else if (isBaiduAvilible(context)) {
            try {
                // The intent: URI names the bdapp scheme and the Baidu package, so parsing yields
                // an intent aimed at that app.
                context.startActivity(Intent.getIntentOld("intent://map/direction?destination=latlng:" + end.latitude + "," + end.longitude + "|name:" + endName + "&mode=driving&region=武汉&src=东风标致#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"));
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            ToastUtils.showShort("您尚未安装地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Needed when context is not an Activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        }
    }

    public static void openTencentMap(Context context, LatLng end, String endName) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + end.latitude + "," + end.longitude));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The toast follows any failure to start the intent, not only a missing app.
            Toast.makeText(context, "未安装腾讯地图", Toast.LENGTH_SHORT).show();
        }
    }
}
