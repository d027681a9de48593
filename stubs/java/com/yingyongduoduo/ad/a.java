// Stand-in for the ad SDK's ad controller: this build shows no ads. A banner adds nothing; a splash
// request ends in the listener's onAdFailed, posted on the main looper, so the caller's own
// retry/fallback flow runs; v() drops what is still pending.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class a {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Banner into container: no ads, so nothing is added. */
    public void C(ViewGroup container, Activity activity) {
    }

    /** Splash ad into container: there is none to show, so the listener is told it failed. */
    public void G(Activity activity, ViewGroup container, View skipView,
                  final com.yingyongduoduo.ad.interfaces.a listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed("no ad");
                }
            }
        });
    }

    /** Releases the controller. */
    public void v() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
