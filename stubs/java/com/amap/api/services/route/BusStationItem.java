// Stand-in for AMap's BusStationItem: a bus or subway stop (its name).
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

public class BusStationItem implements Parcelable {
    /**
     * Only the stop's name is kept. The SDK's BusStationItem also gives the stop's position and
     * id.
     */
    private final String busStationName;

    public BusStationItem(String busStationName) {
        this.busStationName = busStationName;
    }

    public String getBusStationName() {
        return busStationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(busStationName);
    }

    public static final Creator<BusStationItem> CREATOR = new Creator<BusStationItem>() {
        @Override
        public BusStationItem createFromParcel(Parcel in) {
            return new BusStationItem(in.readString());
        }

        @Override
        public BusStationItem[] newArray(int size) {
            return new BusStationItem[size];
        }
    };
}
