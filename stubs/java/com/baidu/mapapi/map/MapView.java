// Stand-in for Baidu's MapView: a FrameLayout whose first child is a plain placeholder showing the
// BaiduMap's type, centre, zoom and location layer as text on a colour per map type, and whose second
// child is the zoom control (showZoomControls shows or hides it).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import java.util.Locale;

public class MapView extends FrameLayout {
    private final TextView surface;
    private final ZoomControls zoomControls;
    private final BaiduMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new TextView(context);
        surface.setGravity(Gravity.CENTER);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        zoomControls = new ZoomControls(context);
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        map = new BaiduMap(this);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomIn());
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomOut());
            }
        });
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    void refresh() {
        if (map == null) {
            return;
        }
        boolean satellite = map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE;
        surface.setBackgroundColor(satellite ? Color.rgb(0x2E, 0x4A, 0x2E) : Color.rgb(0xEE, 0xEA, 0xDE));
        surface.setTextColor(satellite ? Color.WHITE : Color.rgb(0x33, 0x33, 0x33));
        MapStatus s = map.getMapStatus();
        StringBuilder text = new StringBuilder(satellite ? "卫星图" : "普通地图")
                .append(String.format(Locale.US, "\n%.5f, %.5f  级别 %.1f", s.target.latitude, s.target.longitude, s.zoom));
        MyLocationData loc = map.getLocationData();
        if (map.isMyLocationEnabled() && loc != null) {
            text.append(String.format(Locale.US, "\n我的位置 %.5f, %.5f", loc.latitude, loc.longitude));
            MyLocationConfiguration conf = map.getLocationConfiguration();
            if (conf != null && conf.enableDirection) {
                text.append(String.format(Locale.US, "  方向 %.0f°", loc.direction));
            }
        }
        surface.setText(text);
    }

    public void onResume() {
        refresh();
    }

    public void onPause() {
        // Nothing renders in the background, so there is nothing to pause.
    }

    public void onSaveInstanceState(Bundle outState) {
        // The status lives in BaiduMap for the view's lifetime; the app restores nothing from here.
    }

    public void onDestroy() {
        map.release();
        removeAllViews();
    }
}
