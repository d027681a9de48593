// Stand-in for AMap's RailwayStationItem: a railway station (its name).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class RailwayStationItem implements Parcelable {
    private final String name;

    public RailwayStationItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<RailwayStationItem> CREATOR = new Creator<RailwayStationItem>() {
        @Override
        public RailwayStationItem createFromParcel(Parcel in) {
            return new RailwayStationItem(in.readString());
        }

        @Override
        public RailwayStationItem[] newArray(int size) {
            return new RailwayStationItem[size];
        }
    };
}
