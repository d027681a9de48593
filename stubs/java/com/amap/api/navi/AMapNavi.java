// Stand-in for AMap's navigation engine: one shared instance. A listener added gets onInitNaviSuccess; a walk, ride
// or drive calculation makes a route of straight legs (cut into turn points about a kilometre apart, haversine
// lengths, time from the mode's speed) and reports it; startNavi then moves along the route point by point in
// (looper) time, at the mode's speed for GPS or at the emulator speed, raising location, progress and spoken text
// and finally arrival. Every event is posted on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.PlaceTable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {
    private static final int DRIVE = 0, WALK = 1, RIDE = 2;
    private static final double[] SPEED = {0, 1.2, 4.2};
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private int emulatorSpeed = 60;
    private int routeId;
    private AMapNaviPath path;
    private double speed;
    private int naviType;
    private int reached;
    private final Runnable advance = this::advance;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Stops guidance and drops the shared instance and its listeners; the next getInstance makes a new one. */
    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopNavi();
            instance.listeners.clear();
            instance.main.removeCallbacksAndMessages(null);
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            main.post(() -> {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            });
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The stand-in has no voice of its own: the text always goes to onGetNavigationText. */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callBackText) {
    }

    /** Emulator speed in km/h. */
    public void setEmulatorNaviSpeed(int kmPerHour) {
        emulatorSpeed = kmPerHour;
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(WALK, Arrays.asList(from, to));
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(RIDE, Arrays.asList(from, to));
    }

    /** The strategy changes nothing: the route is the straight legs through the way points. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from == null || from.isEmpty() ? null : from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to == null || to.isEmpty() ? null : to.get(0));
        return calculate(DRIVE, points);
    }

    public AMapNaviPath getNaviPath() {
        return path;
    }

    public boolean startNavi(int type) {
        if (path == null) {
            return false;
        }
        main.removeCallbacks(advance);
        naviType = type;
        reached = 0;
        double metersPerSecond = type == NaviType.EMULATOR ? emulatorSpeed / 3.6 : speed;
        String opening = "开始导航，全程" + length(path.getAllLength()) + "，大约需要"
                + Math.max(1, Math.round(path.getAllLength() / metersPerSecond / 60)) + "分钟";
        main.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onStartNavi(type);
            }
            for (AMapNaviListener l : listeners) {
                l.onGetNavigationText(opening);
            }
        });
        main.postDelayed(advance, legMillis(0));
        return true;
    }

    public void stopNavi() {
        main.removeCallbacks(advance);
    }

    private boolean calculate(int type, List<NaviLatLng> points) {
        main.removeCallbacks(advance);
        if (points.contains(null)) {
            path = null;
            main.post(() -> {
                for (AMapNaviListener l : listeners) {
                    l.onCalculateRouteFailure(2);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult(2, new int[0], type));
                }
            });
            return false;
        }
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(points.get(0));
        double total = 0;
        for (int i = 0; i + 1 < points.size(); i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            double len = distance(a, b);
            total += len;
            // Each leg is cut into ceil(length in km) points, at least 1 and at most 20. A 2.5 km
            // leg gets 3 points, and a 50 km leg gets only 20 points, 2.5 km apart. In the real
            // engine the coordinate list follows the road network instead.
            int n = (int) Math.max(1, Math.min(20, Math.ceil(len / 1000)));
            for (int k = 1; k <= n; k++) {
                coords.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * k / n,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * k / n));
            }
        }
        // Times here come from a fixed speed, not from the road and traffic data the real engine
        // uses. A drive under 20 km runs at 30 km/h and a longer one at 60 km/h; walking is 1.2
        // m/s and riding 4.2 m/s. So a 10 km drive gets getAllTime 10000 / 8.33 = 1200 s.
        speed = type == DRIVE ? (total < 20000 ? 30 : 60) / 3.6 : SPEED[type];
        path = new AMapNaviPath((int) Math.round(total), (int) Math.round(total / speed), Collections.unmodifiableList(coords));
        int[] ids = {++routeId};
        main.post(() -> {
            for (AMapNaviListener l : listeners) {
                l.onCalculateRouteSuccess(ids);
                l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, ids, type));
            }
        });
        return true;
    }

    private long legMillis(int from) {
        List<NaviLatLng> c = path.getCoordList();
        double metersPerSecond = naviType == NaviType.EMULATOR ? emulatorSpeed / 3.6 : speed;
        return Math.round(distance(c.get(from), c.get(from + 1)) / metersPerSecond * 1000);
    }

    /** Arrives at the next point of the route and reports it. */
    private void advance() {
        List<NaviLatLng> c = path.getCoordList();
        reached++;
        NaviLatLng here = c.get(reached);
        double left = 0;
        for (int i = reached; i + 1 < c.size(); i++) {
            left += distance(c.get(i), c.get(i + 1));
        }
        double metersPerSecond = naviType == NaviType.EMULATOR ? emulatorSpeed / 3.6 : speed;
        double heading = bearing(c.get(reached - 1), here);
        AMapNaviLocation location = new AMapNaviLocation(here);
        boolean last = reached + 1 >= c.size();
        int nextLeg = last ? 0 : (int) Math.round(distance(here, c.get(reached + 1)));
        NaviInfo info = new NaviInfo((int) Math.round(left), (int) Math.round(left / metersPerSecond), nextLeg);
        String text;
        if (last) {
            text = "到达目的地，本次导航结束";
        } else {
            double next = bearing(here, c.get(reached + 1));
            double turn = ((next - heading) % 360 + 540) % 360 - 180;
            text = (Math.abs(turn) < 20 ? "继续" : turn < 0 ? "左转，" : "右转，") + "向" + COMPASS[(int) Math.round(next / 45) % 8]
                    + "行驶" + length(nextLeg) + "，剩余" + length(left);
        }
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
            l.onGetNavigationText(text);
        }
        if (last) {
            for (AMapNaviListener l : listeners) {
                l.onArriveDestination();
                if (naviType == NaviType.EMULATOR) {
                    l.onEndEmulatorNavi();
                }
            }
        } else {
            main.postDelayed(advance, legMillis(reached));
        }
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return PlaceTable.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }

    private static double bearing(NaviLatLng a, NaviLatLng b) {
        double dx = (b.getLongitude() - a.getLongitude()) * Math.cos(Math.toRadians((a.getLatitude() + b.getLatitude()) / 2));
        return (Math.toDegrees(Math.atan2(dx, b.getLatitude() - a.getLatitude())) + 360) % 360;
    }

    private static String length(double m) {
        return m < 1000 ? Math.round(m) + "米" : new DecimalFormat("0.#").format(m / 1000) + "公里";
    }
}
