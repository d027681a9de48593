// Stand-in for AMap's route page: built in code, an AMapNaviView under a top bar (id navi_sdk_route_select_top) with
// the start and end, the planned length and time and a start button. It plans the AmapNaviPage params' route with
// AMapNavi, guides on the button (the top bar hides, the callback's custom views show), and reports to the
// AmapNaviPage callback. Back leaves guidance (onExitPage(1)), then the page (onExitPage(0)). Asks on resume for
// whichever of needPermissions (needPermissionsForQ from Android 10) are not granted.
package com.amap.api.navi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AmapRouteActivity extends Activity {
    protected String[] needPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    protected String[] needPermissionsForQ = {Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private AmapNaviParams params;
    private INaviInfoCallback callback;
    private AMapNavi navi;
    private AMapNaviView naviView;
    private RelativeLayout topBar;
    private TextView summary;
    private Button startButton;
    private final List<View> guidanceViews = new ArrayList<>();
    private boolean guiding;
    private boolean permissionsAsked;

    private final AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void onInitNaviSuccess() {
            if (params == null || params.start == null || params.end == null) {
                summary.setText("缺少起点或终点");
                return;
            }
            NaviLatLng from = point(params.start), to = point(params.end);
            if (params.naviType == AmapNaviType.WALK) {
                navi.calculateWalkRoute(from, to);
            } else if (params.naviType == AmapNaviType.RIDE) {
                navi.calculateRideRoute(from, to);
            } else {
                List<NaviLatLng> ways = new ArrayList<>();
                if (params.wayPoints != null) {
                    for (Poi poi : params.wayPoints) {
                        ways.add(point(poi));
                    }
                }
                navi.calculateDriveRoute(Collections.singletonList(from), Collections.singletonList(to), ways, params.routeStrategy);
            }
        }

        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            AMapNaviPath path = navi.getNaviPath();
            summary.setText(length(path.getAllLength()) + "  " + Math.max(1, Math.round(path.getAllTime() / 60.0)) + "分钟");
            startButton.setEnabled(true);
            if (callback != null) {
                callback.onCalculateRouteSuccess(routeIds);
            }
        }

        @Override
        public void onCalculateRouteFailure(int errorCode) {
            summary.setText("路线规划失败");
            if (callback != null) {
                callback.onCalculateRouteFailure(errorCode);
            }
        }

        @Override
        public void onStartNavi(int type) {
            if (callback != null) {
                callback.onStartNavi(type);
            }
        }

        @Override
        public void onGetNavigationText(String text) {
            if (callback != null) {
                callback.onGetNavigationText(text);
            }
        }

        @Override
        public void onLocationChange(AMapNaviLocation location) {
            if (callback != null) {
                callback.onLocationChange(location);
            }
        }

        @Override
        public void onArriveDestination() {
            if (callback != null) {
                callback.onArriveDestination(false);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = AmapNaviPage.getInstance().params;
        callback = AmapNaviPage.getInstance().callback;
        float dp = getResources().getDisplayMetrics().density;

        FrameLayout root = new FrameLayout(this);
        naviView = new AMapNaviView(this);
        root.addView(naviView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        topBar = new RelativeLayout(this);
        topBar.setId(R.id.navi_sdk_route_select_top);
        topBar.setBackgroundColor(Color.WHITE);
        topBar.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        topBar.setMinimumHeight((int) (96 * dp));
        LinearLayout texts = new LinearLayout(this);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setText((params == null || params.start == null ? "我的位置" : params.start.getName()) + " → "
                + (params == null || params.end == null ? "" : params.end.getName()));
        summary = new TextView(this);
        summary.setTextColor(Color.DKGRAY);
        summary.setText("正在规划路线…");
        texts.addView(title);
        texts.addView(summary);
        topBar.addView(texts);
        startButton = new Button(this);
        startButton.setText("开始导航");
        startButton.setEnabled(false);
        startButton.setOnClickListener(v -> startGuidance());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        topBar.addView(startButton, buttonParams);
        root.addView(topBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        if (callback != null) {
            addGuidanceView(root, callback.getCustomNaviView(), Gravity.TOP);
            addGuidanceView(root, callback.getCustomMiddleView(), Gravity.CENTER_VERTICAL | Gravity.END);
            addGuidanceView(root, callback.getCustomNaviBottomView(), Gravity.BOTTOM);
        }
        setContentView(root);

        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(new AMapNaviViewListener() {
            @Override
            public boolean onNaviBackClick() {
                onBackPressed();
                return true;
            }

            @Override
            public void onNaviSetting() {
            }

            @Override
            public void onNaviMapMode(int mode) {
            }

            @Override
            public void onNaviTurnClick() {
            }

            @Override
            public void onNextRoadClick() {
            }

            @Override
            public void onScanViewButtonClick() {
            }

            @Override
            public void onLockMap(boolean locked) {
            }

            @Override
            public void onNaviViewShowMode(int mode) {
            }

            @Override
            public void onMapTypeChanged(int type) {
            }

            @Override
            public void onNaviViewLoaded() {
            }

            @Override
            public void onNaviCancel() {
            }
        });
        try {
            navi = AMapNavi.getInstance(this);
            navi.addAMapNaviListener(naviListener);
        } catch (AMapException e) {
            summary.setText("导航初始化失败");
            if (callback != null) {
                callback.onInitNaviFailure();
            }
        }
    }

    private void addGuidanceView(FrameLayout root, View view, int gravity) {
        if (view != null) {
            view.setVisibility(View.GONE);
            root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
            guidanceViews.add(view);
        }
    }

    private void startGuidance() {
        if (navi != null && navi.startNavi(NaviType.GPS)) {
            setGuiding(true);
        }
    }

    private void setGuiding(boolean guiding) {
        this.guiding = guiding;
        topBar.setVisibility(guiding ? View.GONE : View.VISIBLE);
        for (View view : guidanceViews) {
            view.setVisibility(guiding ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        if (guiding) {
            navi.stopNavi();
            setGuiding(false);
            if (callback != null) {
                callback.onExitPage(1);
            }
            return;
        }
        if (callback != null) {
            callback.onExitPage(0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
        String[] wanted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? needPermissionsForQ : needPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permissionsAsked && wanted != null) {
            List<String> missing = new ArrayList<>();
            for (String permission : wanted) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (!missing.isEmpty()) {
                permissionsAsked = true;
                requestPermissions(missing.toArray(new String[0]), 0);
            }
        }
    }

    @Override
    protected void onPause() {
        naviView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        naviView.onDestroy();
        if (navi != null) {
            navi.removeAMapNaviListener(naviListener);
            navi.stopNavi();
        }
        super.onDestroy();
    }

    private static NaviLatLng point(Poi poi) {
        return new NaviLatLng(poi.getCoordinate().latitude, poi.getCoordinate().longitude);
    }

    private static String length(int m) {
        return m < 1000 ? m + "米" : String.format("%.1f公里", m / 1000.0);
    }
}
