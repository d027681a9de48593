/*
 * Turns map-search route results into display values and provides small geographic helpers. It
 * converts service point lists to map LatLng values and flattens a BusPath into either one summary
 * string or a list of BusRouteModel entries for its bus and railway legs. It also computes
 * great-circle distances and formats lengths and durations as Chinese unit strings, which the
 * summaries reuse. getMapNo picks the map text from a configured value, then a saved value, then a
 * built-in constant.
 */
package com.drarevex.padfl.util;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.drarevex.padfl.ui.map.model.BusRouteModel;
import com.drarevex.padfl.ui.map.model.BusType;
import com.yingyongduoduo.ad.d.a;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    private static final double EARTH_RADIUS = 6378.137D;
    private static final String defaultMapNo = "©2022 高德软件有限公司 GS(2021)6375号 - 甲测资字11111093";

    /**
     * The output keeps the input order, with one LatLng per point.
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<>();
        for (LatLonPoint point : shapes) {
            lineShapes.add(convertToLatLng(point));
        }
        return lineShapes;
    }

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static String getBusPathDes(BusPath busPath) {
        if (busPath == null) {
            return "";
        }
        List<BusStep> buses = busPath.getSteps();
        int stationCount = 0;
        // Stations are summed over every line listed in each step, so alternative lines offered
        // for the same step are all counted; a path with no steps gives "0站".
        if (!(buses == null || buses.isEmpty())) {
            for (int z = 0; z < buses.size(); z++) {
                BusStep bus = buses.get(z);
                if (!(bus == null || bus.getBusLines() == null)) {
                    List<RouteBusLineItem> line = bus.getBusLines();
                    int i = 0;
                    while (i < line.size()) {
                        stationCount += line.get(i).getPassStationNum();
                        i++;
                    }
                }
            }
        }
        String strStation = getStationStr(stationCount);
        String strTime = getFriendlyTime((int) busPath.getDuration());
        String strDistance = getFriendlyLength(((int) busPath.getDistance()));
        String walkDistance = getFriendlyLength(((int) busPath.getWalkDistance()));
        // Cost always shows two decimals, so 3 becomes "3.00元".
        String strCost = String.format("%.2f", busPath.getCost()) + "元";
        return strStation + " -" + strTime + " -" + strDistance + " -步行" + walkDistance + " -" + strCost;
    }

    public static String getBusPathDes2(BusPath busPath) {
        return " -" + getFriendlyLength((int) busPath.getDistance()) + "- ";
    }

    public static String getBusPathDes4(BusPath busPath) {
        String distance = getFriendlyLength((int) busPath.getWalkDistance());
        String cost = String.format("%.2f", busPath.getCost()) + "元";
        return distance + " - " + cost;
    }

    // Haversine distance in meters; x is longitude, y is latitude
    public static double getDistance(double x1, double y1, double x2, double y2) {
        double latitude1 = rad(y1);
        double latitude2 = rad(y2);
        double deltaLat = latitude1 - latitude2;
        double deltaLng = rad(x1) - rad(x2);
        // The kilometre value is rounded to four decimals before scaling, so results move in 0.1 m
        // steps; points one degree of latitude apart give 111.3195 km, returned as 111319.5.
        double km = Math.round(2.0d * Math.asin(Math.sqrt(Math.pow(Math.sin(deltaLat / 2.0d), 2.0d) + (Math.cos(latitude1) * Math.cos(latitude2) * Math.pow(Math.sin(deltaLng / 2.0d), 2.0d)))) * EARTH_RADIUS * 10000.0d) / 10000.0d;
        return km * 1000.0d;
    }

    public static String getFriendlyLength(int lenMeter) {
        // Integer division truncates above 10000 m, so 12345 gives "12公里".
        if (lenMeter > 10000) {
            return (lenMeter / 1000) + "公里";
        }
        if (lenMeter > 1000) {
            // From 1001 to 10000 m one decimal is kept: 1234 gives "1.2公里", and exactly 10000
            // gives "10.0公里".
            return new DecimalFormat("##0.0").format(lenMeter / 1000.0f) + "公里";
        } else if (lenMeter > 100) {
            // From 101 to 1000 m the value is floored to a multiple of 50, so 234 gives "200米".
            return ((lenMeter / 50) * 50) + "米";
        } else {
            int rounded = (lenMeter / 10) * 10;
            StringBuilder sb = new StringBuilder();
            // Up to 100 m the value is floored to tens, and a result of 0 shows as 10; 37 gives
            // "30米" and 5 gives "10米".
            sb.append(rounded != 0 ? rounded : 10);
            sb.append("米");
            return sb.toString();
        }
    }

    public static String getFriendlyTime(int second) {
        // Leftover seconds are dropped, so 3725 gives "1小时2分钟", while exactly 3600 falls through
        // to "60分钟".
        if (second > 3600) {
            return (second / 3600) + "小时" + ((second % 3600) / 60) + "分钟";
        }
        if (second >= 60) {
            return (second / 60) + "分钟";
        }
        return second + "秒";
    }

    // Configured value first, then the saved one, then the built-in default
    public static String getMapNo(Context mContext) {
        String mapNo;
        // When a.e0() returns false, the method returns "" without reading either source.
        if (!a.e0()) {
            return "";
        }
        String mapConfig = a.q();
        String mapSave = com.yingyongduoduo.ad.f.a.d(mContext, "MAP_NO");
        if (!TextUtils.isEmpty(mapConfig)) {
            mapNo = mapConfig;
        } else if (!TextUtils.isEmpty(mapSave)) {
            mapNo = mapSave;
        } else {
            mapNo = defaultMapNo;
        }
        return mapNo;
    }

    public static List<BusRouteModel> getNewBusPathTitle(BusPath busPath) {
        if (busPath == null) {
            return new ArrayList();
        }
        List<BusStep> buses = busPath.getSteps();
        if (buses == null) {
            return new ArrayList();
        }
        List<BusRouteModel> mList = new ArrayList<>();
        StringBuffer sb_title = new StringBuffer();
        for (BusStep step : buses) {
            StringBuffer sb_sub_title = new StringBuffer();
            // Each step with bus lines yields one model. Its name joins the simplified names of
            // the step's non-null lines with "/", and the trailing slash is cut off; "1路(A--B)"
            // and "地铁2号线(C--D)" become "1路/地铁2号线".
            if (step.getBusLines().size() > 0) {
                for (RouteBusLineItem busline : step.getBusLines()) {
                    if (busline == null) {
                        continue;
                    } else {
                        sb_sub_title.append(getSimpleBusLineName(busline.getBusLineName()));
                        sb_sub_title.append("/");
                    }
                }
                sb_title.append(sb_sub_title.substring(0, sb_sub_title.length() - 1));
                BusRouteModel subModel = new BusRouteModel();
                subModel.setBusType(BusType.busway);
                // One name containing "地铁" anywhere in the joined string marks the whole model as
                // subway.
                if (sb_sub_title.toString().contains("地铁")) {
                    subModel.setBusType(BusType.subway);
                }
                subModel.setRouteName(sb_sub_title.substring(0, sb_sub_title.length() - 1));
                mList.add(subModel);
            }
            // A railway leg is added after the step's bus model and is named by the trip plus its
            // departure and arrival stop names.
            if (step.getRailway() != null) {
                RouteRailwayItem railwayItem = step.getRailway();
                sb_title.append(railwayItem.getTrip() + "(" + railwayItem.getDeparturestop().getName() + " - " + railwayItem.getArrivalstop().getName() + ")");
                BusRouteModel railwayModel = new BusRouteModel();
                railwayModel.setBusType(BusType.railway);
                railwayModel.setRouteName(railwayItem.getTrip() + "(" + railwayItem.getDeparturestop().getName() + " - " + railwayItem.getArrivalstop().getName() + ")");
                mList.add(railwayModel);
            }
        }
        return mList;
    }

    // Strips parenthesised parts such as "(A--B)" from the line name
    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return "";
        }
        // The pattern is reluctant, so "X(A)Y(B)" becomes "XY" rather than losing everything from
        // the first "(" to the last ")".
        return busLineName.replaceAll("\\(.*?\\)", "");
    }

    public static String getStationStr(int stationNum) {
        return stationNum + "站";
    }

    /**
     * Converts degrees to radians, so 180 becomes π.
     */
    private static double rad(double d) {
        return (Math.PI * d) / 180.0d;
    }
}
