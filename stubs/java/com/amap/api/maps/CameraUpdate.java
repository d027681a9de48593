// Stand-in for AMap's CameraUpdate: a change of camera, worked out against the map's current camera and size.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Op {
        CameraPosition apply(CameraPosition current, AMap map);
    }

    final Op op;

    CameraUpdate(Op op) {
        this.op = op;
    }
}
