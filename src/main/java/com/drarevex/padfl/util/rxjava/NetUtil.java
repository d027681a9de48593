/*
 * Reports whether the device has an active network that is connected, through ConnectivityManager,
 * and opens the system's wireless settings screen.
 */
package com.drarevex.padfl.util.rxjava;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Network state helpers.
 */
public class NetUtil {

    public static boolean isNetWorkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The system service is looked up on the application context; a null context or a null
        // manager counts as no network.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the system's network settings.
     */
    public static void openNetWorkSettingUI(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the call.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
