// Stand-in for AMap's BusRouteResult: the transit plans between two points; Parcelable (points and plans).
package com.amap.api.services.route;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class BusRouteResult extends RouteResult {
    private final List<BusPath> paths;

    BusRouteResult(LatLonPoint start, LatLonPoint target, List<BusPath> paths) {
        super(start, target);
        this.paths = paths;
    }

    private BusRouteResult(Parcel in) {
        super(in);
        paths = in.createTypedArrayList(BusPath.CREATOR);
    }

    public List<BusPath> getPaths() {
        return paths;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(paths);
    }

    public static final Creator<BusRouteResult> CREATOR = new Creator<BusRouteResult>() {
        @Override
        public BusRouteResult createFromParcel(Parcel in) {
            return new BusRouteResult(in);
        }

        @Override
        public BusRouteResult[] newArray(int size) {
            return new BusRouteResult[size];
        }
    };
}
