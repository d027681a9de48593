// Stand-in for AMap's UiSettings: keeps the map's control and gesture switches; the view's touch handling reads the gesture ones.
package com.amap.api.maps;

/**
 * The switches are public fields here, read directly by the view; AMap's UiSettings keeps them
 * behind getters such as isZoomControlsEnabled and isCompassEnabled.
 */
public class UiSettings {
    public boolean zoomControlsEnabled = true;
    public boolean compassEnabled;
    public boolean myLocationButtonEnabled;
    public boolean scaleControlsEnabled;
    public boolean indoorSwitchEnabled = true;
    public boolean zoomGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public int logoLeftMargin;
    public int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitchEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setLogoLeftMargin(int px) {
        logoLeftMargin = px;
    }

    public void setLogoBottomMargin(int px) {
        logoBottomMargin = px;
    }
}
