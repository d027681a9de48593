// Stand-in for Baidu's BaiduMap: keeps the map type, status (centre, zoom within its limits) and the
// location layer's data; animateMapStatus applies a change at once and reports start, change and
// finish to the OnMapStatusChangeListener on the main looper. Its MapView draws what it keeps.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 4;
    private static final float MAX_ZOOM = 21;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChangeStart(MapStatus mapStatus, int reason);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int mapType = MAP_TYPE_NORMAL;
    // Beijing at city level until the app moves the map.
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapStatusChangeListener statusListener;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mapView.refresh();
    }

    public int getMapType() {
        return mapType;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    /**
     * Sets the new status at once and posts a single start, change and finish callback, where
     * Baidu's map animates and reports onMapStatusChange repeatedly while it moves.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        final MapStatus from = status;
        final MapStatus to = update.applyTo(from, MIN_ZOOM, MAX_ZOOM);
        status = to;
        mapView.refresh();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener l = statusListener;
                if (l != null) {
                    l.onMapStatusChangeStart(from, REASON_DEVELOPER_ANIMATION);
                    l.onMapStatusChange(to);
                    l.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        this.locationConfiguration = configuration;
        mapView.refresh();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationData(MyLocationData data) {
        this.locationData = data;
        mapView.refresh();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        mapView.refresh();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    void release() {
        mainHandler.removeCallbacksAndMessages(null);
        statusListener = null;
    }
}
