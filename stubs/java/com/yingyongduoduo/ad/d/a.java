// Stand-in for the ad SDK's config: there is no ad server, so the config is what the SDK's local
// store (SharedPreferences, see f.a) holds, with defaults that leave ads off:
//   "splash" (d0, splash ad enabled)                 default false
//   "map_no_shown" (e0, show the map review number)  default false
//   "map_no_config" (q, the configured review number) default ""
//   "self_logo" (g0, app-name label on navigation)   default true
//   "fetch_hosts" (Z, comma-separated hosts whose requests the app fetches itself) default none
package com.yingyongduoduo.ad.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class a {
    private static volatile SharedPreferences store;

    /** Loads the config of the given app kind: opens the local store (one store for every kind). */
    public static void F(Context context, String kind) {
        store = context.getApplicationContext()
                .getSharedPreferences(com.yingyongduoduo.ad.f.a.FILE, Context.MODE_PRIVATE);
    }

    public static boolean d0() {
        return flag("splash", false);
    }

    public static boolean e0() {
        return flag("map_no_shown", false);
    }

    public static boolean g0() {
        return flag("self_logo", true);
    }

    public static String q() {
        SharedPreferences s = store;
        return s == null ? "" : s.getString("map_no_config", "");
    }

    public static boolean Z(String url) {
        SharedPreferences s = store;
        String hosts = s == null ? "" : s.getString("fetch_hosts", "");
        if (url == null || TextUtils.isEmpty(hosts)) {
            return false;
        }
        for (String host : hosts.split(",")) {
            if (!host.trim().isEmpty() && url.contains(host.trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean flag(String key, boolean def) {
        SharedPreferences s = store;
        return s == null ? def : s.getBoolean(key, def);
    }
}
