// Stand-in for AMap's AMapNaviView: a FrameLayout with a map that shows the calculated route and the guided position,
// a line of the latest spoken guidance text and a back button (onNaviBackClick); reports onNaviViewLoaded once
// attached and passes the host's lifecycle calls to its map.
package com.amap.api.navi;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

public class AMapNaviView extends FrameLayout {
    private final TextureMapView mapView;
    private final TextView guideText;
    private AMapNaviViewListener viewListener;
    private AMapNavi navi;
    private Marker position;

    private final AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
            AMapNaviPath path = navi.getNaviPath();
            AMap map = mapView.getMap();
            map.clear();
            position = null;
            if (path == null) {
                return;
            }
            PolylineOptions line = new PolylineOptions().color(0xFF2F8CFF).width(12f);
            LatLngBounds.Builder bounds = LatLngBounds.builder();
            for (NaviLatLng p : path.getCoordList()) {
                LatLng latLng = new LatLng(p.getLatitude(), p.getLongitude());
                line.add(latLng);
                bounds.include(latLng);
            }
            map.addPolyline(line);
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 60));
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
            LatLng at = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
            if (position == null) {
                position = mapView.getMap().addMarker(new MarkerOptions().position(at).anchor(0.5f, 0.5f));
            } else {
                position.setPosition(at);
            }
            mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(at));
        }

        @Override
        public void onGetNavigationText(String text) {
            guideText.setText(text);
        }
    };

    public AMapNaviView(Context context) {
        this(context, null);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        mapView = new TextureMapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        guideText = new TextView(context);
        guideText.setTextColor(Color.WHITE);
        guideText.setBackgroundColor(0xCC1E2633);
        guideText.setTextSize(18);
        guideText.setPadding((int) (12 * dp), (int) (12 * dp), (int) (12 * dp), (int) (12 * dp));
        addView(guideText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        TextView back = new TextView(context);
        back.setText("退出");
        back.setTextColor(Color.WHITE);
        back.setBackgroundColor(0xCC1E2633);
        back.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        back.setOnClickListener(v -> {
            if (viewListener != null) {
                viewListener.onNaviBackClick();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        backParams.setMargins(0, 0, (int) (12 * dp), (int) (12 * dp));
        addView(back, backParams);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        viewListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        try {
            navi = AMapNavi.getInstance(getContext());
            navi.addAMapNaviListener(naviListener);
        } catch (AMapException e) {
            guideText.setText(e.getMessage());
        }
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onDestroy() {
        mapView.onDestroy();
        if (navi != null) {
            navi.removeAMapNaviListener(naviListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (viewListener != null) {
                viewListener.onNaviViewLoaded();
            }
        });
    }
}
