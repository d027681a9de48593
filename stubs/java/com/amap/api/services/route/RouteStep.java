// Not an SDK class: the AMap stand-in's common part of WalkStep, RideStep and DriveStep (instruction and polyline).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

abstract class RouteStep implements Parcelable {
    private final String instruction;
    private final List<LatLonPoint> polyline;

    RouteStep(String instruction, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.polyline = polyline;
    }

    RouteStep(Parcel in) {
        this(in.readString(), in.createTypedArrayList(LatLonPoint.CREATOR));
    }

    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction);
        dest.writeTypedList(polyline);
    }
}
