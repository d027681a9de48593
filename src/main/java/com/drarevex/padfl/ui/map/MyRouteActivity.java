/*
 * Extends the AMap route activity to place a label with the app name inside the SDK's own layout.
 * On creation it asks for the location permissions, registers with EventBus, finds the
 * route-selection top bar by searching the view tree for its id, and adds the label there. When
 * AddSelfLogoEvent arrives, or the screen orientation changes, the label is moved: into the top
 * bar on the route page, or into the window content on the navigation page. The margins differ by
 * page and orientation. The label is added only when a.g0() returns true.
 */
package com.drarevex.padfl.ui.map;

import android.Manifest;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;
import com.drarevex.padfl.R;
import com.drarevex.padfl.ui.map.listener.AddSelfLogoEvent;
import com.drarevex.web.util.PublicUtil;
import com.yingyongduoduo.ad.d.a;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyRouteActivity extends AmapRouteActivity implements View.OnClickListener {
    private TextView textView;
    private RelativeLayout selectTopViewGroup;
    private FrameLayout rootView;

    /**
     * All margins are in dp and are turned into pixels by PublicUtil.dip2Px when used. The
     * route-page values are the same in both orientations.
     */
    private int routeLeftMargin = 50;
    private int routeBottomMargin = 8;

    private int navigationLeftMargin = 10;
    private int navigationBottomMargin = 62;

    /**
     * Only the left margin changes in landscape: the navigation label moves from 10 dp to 195 dp.
     */
    private int navigationLeftMarginLANDSCAPE = 195;
    private int navigationBottomMarginLANDSCAPE = 62;

    /**
     * Remembers which page the last event chose, so an orientation change puts the label back in
     * the right container.
     */
    private boolean isNavigationPage = false;

    /**
     * Makes a new label each time, after first removing the previous one from its parent, so only
     * one label is on screen. A null container does nothing.
     */
    private void addSelfLogoView(ViewGroup viewGroup, int leftMargin, int bottomMargin) {
        if (viewGroup == null) {
            return;
        }
        if (a.g0()) {
            if (textView != null) {
                ViewGroup parentView = (ViewGroup) textView.getParent();
                if (parentView != null) {
                    parentView.removeView(textView);
                }
            }

            textView = new TextView(this);
            textView.setBackgroundResource(R.drawable.logo_bg);
            textView.setText(PublicUtil.getAppName(this));
            textView.setTextColor(getResources().getColor(R.color.logo_text));
            textView.setHeight(PublicUtil.dip2Px(this, 28));
            textView.setMinWidth(PublicUtil.dip2Px(this, 70));
            textView.setGravity(Gravity.CENTER);

            // A RelativeLayout pins the label to its bottom with the rule; any other container
            // gets FrameLayout bottom gravity instead. Both use the same margins.
            if (viewGroup instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = PublicUtil.dip2Px(this, leftMargin);
                layoutParams.bottomMargin = PublicUtil.dip2Px(this, bottomMargin);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                viewGroup.addView(textView, layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = PublicUtil.dip2Px(this, leftMargin);
                layoutParams.bottomMargin = PublicUtil.dip2Px(this, bottomMargin);
                layoutParams.gravity = Gravity.BOTTOM;
                textView.setLayoutParams(layoutParams);
                viewGroup.addView(textView);
            }
        }
    }

    /**
     * Depth-first search that returns the first descendant with the given id, or null if the group
     * is null or has no match.
     */
    private View getViewFromId(ViewGroup viewGroup, int id) {
        View resultView = null;
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView.getId() == id) {
                    resultView = childView;
                    break;
                } else if (childView instanceof ViewGroup) {
                    resultView = getViewFromId((ViewGroup) childView, id);
                    if (resultView != null) {
                        break;
                    }
                }
            }
        }
        return resultView;
    }

    /**
     * Runs on the main thread because it changes views. Page type 1 is the route page and 2 the
     * navigation page; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelfLogoEvent(AddSelfLogoEvent event) {
        if (event.getPageType() == 1) {
            isNavigationPage = false;
            addSelfLogoView(selectTopViewGroup, routeLeftMargin, routeBottomMargin);
        } else if (event.getPageType() == 2) {
            isNavigationPage = true;
            addSelfLogoView(rootView, navigationLeftMargin, navigationBottomMargin);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Re-adds the label after the orientation change, using the landscape margins only on the
     * navigation page.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isNavigationPage) {
                addSelfLogoView(rootView, navigationLeftMargin, navigationBottomMargin);
            } else {
                addSelfLogoView(selectTopViewGroup, routeLeftMargin, routeBottomMargin);
            }
        } else {
            if (isNavigationPage) {
                addSelfLogoView(rootView, navigationLeftMarginLANDSCAPE, navigationBottomMarginLANDSCAPE);
            } else {
                addSelfLogoView(selectTopViewGroup, routeLeftMargin, routeBottomMargin);
            }
        }
    }

    /**
     * The permission arrays are set after super.onCreate, and the top bar is looked up by the
     * SDK's id. If it is not found, the label is not added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needPermissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        needPermissionsForQ = new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Registered here and unregistered in onDestroy, so AddSelfLogoEvent reaches this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        rootView = findViewById(android.R.id.content);
        selectTopViewGroup = (RelativeLayout) getViewFromId(rootView, com.amap.api.navi.R.id.navi_sdk_route_select_top);
        addSelfLogoView(selectTopViewGroup, routeLeftMargin, routeBottomMargin);
        // Keeps the screen on for as long as this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
