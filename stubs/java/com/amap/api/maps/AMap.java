// Stand-in for AMap's map controller: keeps the camera (target, zoom within 3..20, tilt, bearing), map type, traffic,
// UI settings, markers and polylines and the my-location layer, whose fixes come from Android's LocationManager (GPS
// and network, converted to GCJ-02). Camera changes call OnCameraChangeListener; the view's touches pan, pinch-zoom,
// tap (marker, then a place of the stand-in's table as a POI, else the map) and long-press. Draws a plain
// north-up Web-Mercator picture of its overlays, no tiles.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NIGHT = 3;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final float MIN_ZOOM = 3f, MAX_ZOOM = 20f, MAX_TILT = 60f;

    private final TextureMapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private boolean locatedOnce;
    private LocationListener locationListener;
    private boolean loaded, resumed;

    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPOIClickListener poiClickListener;
    private OnMapTouchListener mapTouchListener;

    private float downX, downY, lastX, lastY, pinchSpan;
    private boolean dragging, longPressed;
    private final Runnable longPress = () -> {
        longPressed = true;
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(fromScreen(downX, downY));
        }
    };

    AMap(TextureMapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.op.apply(camera, this), true);
    }

    /** Applied at once: the stand-in has no animation frames. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * This stub only stores the flag and draws nothing for it, unlike the AMap SDK, where turning
     * traffic on shows a live traffic layer on the map.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    /** The stand-in has no indoor maps. */
    public void showIndoorMap(boolean show) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocating();
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        updateLocating();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view::invalidate);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view::invalidate);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes every marker and polyline; the my-location layer stays. */
    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    // ---- camera and projection (Web Mercator, 256 units across the world at zoom 0, dp at zoom z × 2^z) ----

    private void setCamera(CameraPosition p, boolean finished) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, p.zoom));
        float tilt = Math.max(0f, Math.min(MAX_TILT, p.tilt));
        float bearing = ((p.bearing % 360f) + 360f) % 360f;
        camera = new CameraPosition(p.target, zoom, tilt, bearing);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    static double worldX(double lng) {
        return (lng + 180.0) / 360.0 * 256.0;
    }

    static double worldY(double lat) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(lat))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256.0;
    }

    static double longitudeOf(double x) {
        return x / 256.0 * 360.0 - 180.0;
    }

    static double latitudeOf(double y) {
        return 90.0 - 360.0 * Math.atan(Math.exp((y / 256.0 - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    int viewWidth() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private double scale() {
        return Math.pow(2, camera.zoom) * density();
    }

    private PointF toScreen(LatLng p) {
        double s = scale();
        return new PointF((float) (viewWidth() / 2.0 + (worldX(p.longitude) - worldX(camera.target.longitude)) * s),
                (float) (viewHeight() / 2.0 + (worldY(p.latitude) - worldY(camera.target.latitude)) * s));
    }

    private LatLng fromScreen(float x, float y) {
        double s = scale();
        return new LatLng(latitudeOf(worldY(camera.target.latitude) + (y - viewHeight() / 2.0) / s),
                longitudeOf(worldX(camera.target.longitude) + (x - viewWidth() / 2.0) / s));
    }

    // ---- view lifecycle ----

    void onAttached() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    void restore(Bundle state) {
        double[] saved = state == null ? null : state.getDoubleArray("amap.camera");
        if (saved != null) {
            camera = new CameraPosition(new LatLng(saved[0], saved[1]), (float) saved[2], (float) saved[3], (float) saved[4]);
            mapType = (int) saved[5];
        }
    }

    void save(Bundle state) {
        state.putDoubleArray("amap.camera", new double[]{camera.target.latitude, camera.target.longitude,
                camera.zoom, camera.tilt, camera.bearing, mapType});
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateLocating();
    }

    void destroy() {
        resumed = false;
        updateLocating();
        handler.removeCallbacksAndMessages(null);
    }

    // ---- my location ----

    /** (Re)registers for fixes while my-location is on and the view is resumed; otherwise unregisters. */
    private void updateLocating() {
        LocationManager lm = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return;
        }
        if (locationListener != null) {
            lm.removeUpdates(locationListener);
            locationListener = null;
        }
        if (!myLocationEnabled || !resumed) {
            return;
        }
        LocationListener listener = this::onFix;
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                lm.requestLocationUpdates(provider, myLocationStyle.interval, 0f, listener, Looper.getMainLooper());
                Location known = lm.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission or no such provider: no fixes from it.
            }
        }
        locationListener = listener;
        if (last != null) {
            Location first = last;
            handler.post(() -> {
                if (locationListener == listener) {
                    onFix(first);
                }
            });
        }
    }

    private void onFix(Location fix) {
        LatLng p = CoordinateConverter.wgs84ToGcj02(fix.getLatitude(), fix.getLongitude());
        Location location = new Location(fix);
        location.setLatitude(p.latitude);
        location.setLongitude(p.longitude);
        myLocation = location;
        int type = myLocationStyle.myLocationType;
        if ((type == MyLocationStyle.LOCATION_TYPE_LOCATE && !locatedOnce) || type == MyLocationStyle.LOCATION_TYPE_FOLLOW
                || type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE || type == MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE) {
            float bearing = type == MyLocationStyle.LOCATION_TYPE_MAP_ROTATE && fix.hasBearing() ? fix.getBearing() : camera.bearing;
            setCamera(new CameraPosition(p, camera.zoom, camera.tilt, bearing), true);
        }
        locatedOnce = true;
        view.invalidate();
        if (myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }

    // ---- touch ----

    boolean onTouch(MotionEvent e) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = longPressed = false;
                handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                handler.removeCallbacks(longPress);
                dragging = true;
                pinchSpan = span(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    float newSpan = span(e);
                    if (uiSettings.zoomGesturesEnabled && pinchSpan > 0 && newSpan > 0) {
                        float zoom = camera.zoom + (float) (Math.log(newSpan / pinchSpan) / Math.log(2));
                        setCamera(new CameraPosition(camera.target, zoom, camera.tilt, camera.bearing), false);
                    }
                    pinchSpan = newSpan;
                    return true;
                }
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    handler.removeCallbacks(longPress);
                }
                // Panning here checks no UiSettings flag, unlike the AMap SDK, where turning
                // scroll gestures off stops a one-finger drag from moving the camera.
                if (dragging) {
                    LatLng target = fromScreen(viewWidth() / 2f + lastX - e.getX(), viewHeight() / 2f + lastY - e.getY());
                    setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
                }
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                if (dragging) {
                    setCamera(camera, true);
                } else if (!longPressed && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    tap(e.getX(), e.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private void tap(float x, float y) {
        float reach = 24 * density();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (marker.options.position != null && near(toScreen(marker.options.position), x, y, reach)) {
                if (markerClickListener != null) {
                    // The boolean that onMarkerClick returns is ignored in this stub, while the
                    // AMap SDK uses it to decide whether the click counts as handled or its
                    // default marker handling still runs.
                    markerClickListener.onMarkerClick(marker);
                }
                return;
            }
        }
        if (poiClickListener != null) {
            PlaceTable.Place best = null;
            float bestDistance = reach;
            for (PlaceTable.Place place : PlaceTable.PLACES) {
                PointF s = toScreen(new LatLng(place.lat, place.lng));
                float d = (float) Math.hypot(s.x - x, s.y - y);
                if (d <= bestDistance) {
                    best = place;
                    bestDistance = d;
                }
            }
            if (best != null) {
                poiClickListener.onPOIClick(new Poi(best.name, new LatLng(best.lat, best.lng), best.id));
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private static boolean near(PointF p, float x, float y, float reach) {
        return Math.hypot(p.x - x, p.y - y) <= reach;
    }

    // ---- drawing ----

    void draw(Canvas canvas) {
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF3B4A3A : mapType == MAP_TYPE_NIGHT ? 0xFF1E2633 : 0xFFF2EFE9);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : polylines) {
            PolylineOptions o = line.options;
            paint.setStrokeWidth(o.width);
            paint.setColor(o.color);
            for (int i = 0; i + 1 < o.points.size(); i++) {
                PointF a = toScreen(o.points.get(i)), b = toScreen(o.points.get(i + 1));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        for (Marker marker : markers) {
            MarkerOptions o = marker.options;
            if (o.position != null) {
                drawIcon(canvas, o.icon == null ? null : o.icon.toDrawable(view.getContext()), toScreen(o.position), o.anchorU, o.anchorV, 0xFFE53935, paint);
            }
        }
        if (myLocationEnabled && myLocation != null) {
            PointF p = toScreen(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()));
            double metersPerPx = 156543.03392 * Math.cos(Math.toRadians(myLocation.getLatitude())) / scale();
            float radius = (float) (myLocation.getAccuracy() / metersPerPx);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(myLocationStyle.radiusFillColor);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density());
            paint.setColor(myLocationStyle.strokeColor);
            canvas.drawCircle(p.x, p.y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            Drawable icon = myLocationStyle.myLocationIcon == null ? null : myLocationStyle.myLocationIcon.toDrawable(view.getContext());
            drawIcon(canvas, icon, p, 0.5f, 0.5f, 0xFF1E88E5, paint);
        }
    }

    private void drawIcon(Canvas canvas, Drawable icon, PointF at, float u, float v, int fallbackColor, Paint paint) {
        if (icon == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fallbackColor);
            canvas.drawCircle(at.x, at.y, 6 * density(), paint);
            return;
        }
        int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density());
        int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density());
        int left = (int) (at.x - u * w), top = (int) (at.y - v * h);
        icon.setBounds(left, top, left + w, top + h);
        icon.draw(canvas);
    }
}
