// Stand-in for the ad SDK's preference store: string values the SDK keeps in SharedPreferences.
package com.yingyongduoduo.ad.f;

import android.content.Context;

public class a {
    public static final String FILE = "ad_sdk_config";

    /** The stored value for key, or "" when none is stored. */
    public static String d(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }
}
