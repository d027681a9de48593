// Stand-in for AMap's AmapNaviPage: opens the route page (the given AmapRouteActivity subclass) for the params and
// keeps the callback it reports to.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    AmapNaviParams params;
    INaviInfoCallback callback;

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback, Class<?> activityClass) {
        this.params = params;
        this.callback = callback;
        Intent intent = new Intent(context, activityClass == null ? AmapRouteActivity.class : activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
