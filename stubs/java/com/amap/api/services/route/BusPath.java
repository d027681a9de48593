// Stand-in for AMap's BusPath: one transit plan (distance, duration, cost in yuan, ride and walk distances, night
// flag, steps); Parcelable so a chosen plan can travel in an Intent.
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.List;

public class BusPath extends Path {
    private float cost;
    private float busDistance;
    private float walkDistance;
    private boolean nightBus;
    private List<BusStep> steps;

    public BusPath() {
    }

    private BusPath(Parcel in) {
        super(in);
        cost = in.readFloat();
        busDistance = in.readFloat();
        walkDistance = in.readFloat();
        nightBus = in.readInt() != 0;
        steps = in.createTypedArrayList(BusStep.CREATOR);
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    /**
     * The bus distance and the night flag can be set and are parcelled, but no getters are shown
     * for them here. The SDK's BusPath offers getBusDistance and isNightBus.
     */
    public void setBusDistance(float busDistance) {
        this.busDistance = busDistance;
    }

    public float getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(float walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setNightBus(boolean nightBus) {
        this.nightBus = nightBus;
    }

    public List<BusStep> getSteps() {
        return steps;
    }

    public void setSteps(List<BusStep> steps) {
        this.steps = steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(cost);
        dest.writeFloat(busDistance);
        dest.writeFloat(walkDistance);
        dest.writeInt(nightBus ? 1 : 0);
        dest.writeTypedList(steps);
    }

    public static final Creator<BusPath> CREATOR = new Creator<BusPath>() {
        @Override
        public BusPath createFromParcel(Parcel in) {
            return new BusPath(in);
        }

        @Override
        public BusPath[] newArray(int size) {
            return new BusPath[size];
        }
    };
}
