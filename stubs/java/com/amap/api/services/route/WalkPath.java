// Stand-in for AMap's WalkPath: a walk plan (distance, duration, steps).
package com.amap.api.services.route;

import android.os.Parcel;

import java.util.List;

public class WalkPath extends Path {
    private List<WalkStep> steps;

    public WalkPath() {
    }

    protected WalkPath(Parcel in) {
        super(in);
        steps = in.createTypedArrayList(WalkStep.CREATOR);
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WalkStep> steps) {
        this.steps = steps;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(steps);
    }
}
