// Stand-in for AMap's RouteSearch: drive, bus, walk and ride queries answered by RoutePlanner from the two points
// (straight-line legs, haversine distances, durations from a speed per mode); results are posted to the listener on
// the main looper with CODE_AMAP_SUCCESS or an AMapException error code.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

    }

    /** Modes of 10 and above ask for several plans (different strategies), lower modes for one; the other arguments
     * change nothing. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    /** Plans are worked out from the two points alone: mode, city and night flag change nothing. */
    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }
    }

    private static final double WALK_LIMIT = 100000, RIDE_LIMIT = 500000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The SDK's RouteSearch constructor can throw AMapException. This one has an empty body and
     * never throws, so the catch around it never runs against the stub.
     */
    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The plan is worked out on the calling thread before returning, and only the listener call is
     * posted to the main looper. The SDK instead sends the query to its route service in the
     * background.
     */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo ft = query == null ? null : query.fromAndTo;
        int code = check(ft, WALK_LIMIT);
        WalkRouteResult result = code != AMapException.CODE_AMAP_SUCCESS ? null
                : new WalkRouteResult(ft.getFrom(), ft.getTo(), RoutePlanner.walk(ft.getFrom(), ft.getTo()));
        OnRouteSearchListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onWalkRouteSearched(result, code);
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        FromAndTo ft = query == null ? null : query.fromAndTo;
        int code = check(ft, RIDE_LIMIT);
        RideRouteResult result = code != AMapException.CODE_AMAP_SUCCESS ? null
                : new RideRouteResult(ft.getFrom(), ft.getTo(), RoutePlanner.ride(ft.getFrom(), ft.getTo()));
        OnRouteSearchListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onRideRouteSearched(result, code);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ft = query == null ? null : query.fromAndTo;
        int code = check(ft, Double.MAX_VALUE);
        DriveRouteResult result = code != AMapException.CODE_AMAP_SUCCESS ? null
                : new DriveRouteResult(query, RoutePlanner.drive(ft.getFrom(), ft.getTo(), query.mode >= 10 ? 3 : 1));
        OnRouteSearchListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onDriveRouteSearched(result, code);
            }
        });
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        FromAndTo ft = query == null ? null : query.fromAndTo;
        int code = check(ft, Double.MAX_VALUE);
        BusRouteResult result = code != AMapException.CODE_AMAP_SUCCESS ? null
                : new BusRouteResult(ft.getFrom(), ft.getTo(), RoutePlanner.bus(ft.getFrom(), ft.getTo()));
        OnRouteSearchListener l = listener;
        main.post(() -> {
            if (l != null) {
                l.onBusRouteSearched(result, code);
            }
        });
    }

    private static int check(FromAndTo ft, double limit) {
        if (ft == null || ft.getFrom() == null || ft.getTo() == null) {
            return AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        }
        LatLonPoint a = ft.getFrom(), b = ft.getTo();
        if (CoordinateConverter.outOfChina(a.getLatitude(), a.getLongitude())
                || CoordinateConverter.outOfChina(b.getLatitude(), b.getLongitude())) {
            return AMapException.CODE_AMAP_ROUTE_OUT_OF_SERVICE;
        }
        return RoutePlanner.distance(a, b) > limit ? AMapException.CODE_AMAP_OVER_DIRECTION_RANGE
                : AMapException.CODE_AMAP_SUCCESS;
    }
}
