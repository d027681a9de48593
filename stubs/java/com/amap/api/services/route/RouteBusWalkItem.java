// Stand-in for AMap's RouteBusWalkItem: the walk inside a transit plan step.
package com.amap.api.services.route;

import android.os.Parcel;

public class RouteBusWalkItem extends WalkPath {
    public RouteBusWalkItem() {
    }

    private RouteBusWalkItem(Parcel in) {
        super(in);
    }

    public static final Creator<RouteBusWalkItem> CREATOR = new Creator<RouteBusWalkItem>() {
        @Override
        public RouteBusWalkItem createFromParcel(Parcel in) {
            return new RouteBusWalkItem(in);
        }

        @Override
        public RouteBusWalkItem[] newArray(int size) {
            return new RouteBusWalkItem[size];
        }
    };
}
