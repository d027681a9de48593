// Stand-in for AMap's BusStep: one step of a transit plan: a walk, then the bus/subway lines or a train to take
// (either may be missing; the line list is empty, not null, when there is no line).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BusStep implements Parcelable {
    private final RouteBusWalkItem walk;
    private final List<RouteBusLineItem> busLines;
    private final RouteRailwayItem railway;

    public BusStep(RouteBusWalkItem walk, List<RouteBusLineItem> busLines, RouteRailwayItem railway) {
        this.walk = walk;
        this.busLines = busLines;
        this.railway = railway;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public List<RouteBusLineItem> getBusLines() {
        return busLines;
    }

    public RouteRailwayItem getRailway() {
        return railway;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(walk, flags);
        dest.writeTypedList(busLines);
        dest.writeParcelable(railway, flags);
    }

    public static final Creator<BusStep> CREATOR = new Creator<BusStep>() {
        @Override
        public BusStep createFromParcel(Parcel in) {
            ClassLoader loader = BusStep.class.getClassLoader();
            RouteBusWalkItem walk = in.readParcelable(loader);
            List<RouteBusLineItem> lines = in.createTypedArrayList(RouteBusLineItem.CREATOR);
            return new BusStep(walk, lines, in.readParcelable(loader));
        }

        @Override
        public BusStep[] newArray(int size) {
            return new BusStep[size];
        }
    };
}
