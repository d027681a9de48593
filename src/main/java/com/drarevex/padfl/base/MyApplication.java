package com.drarevex.padfl.base;

import android.app.Application;
import android.util.Log;

import com.baidu.lbsapi.BMapManager;
import com.blankj.utilcode.util.Utils;
import com.drarevex.padfl.server.LocalWebServer;
import com.drarevex.padfl.ui.map.model.PoiBean;

import java.io.IOException;

/**
 * Holds the application instance and the shared "my location" point. It also starts the local
 * page server that the street view pages are loaded from.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The user's last known position. Screens write their fixes into this one object, so it is
     * never replaced.
     */
    public static PoiBean MY_LOCATION = new PoiBean();

    public static MyApplication getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        startLocalWebServer();
    }

    /**
     * Binding the port can block, so it runs off the main thread. If the port is already taken
     * (an earlier instance is still serving), that server keeps answering and this one is dropped.
     */
    private void startLocalWebServer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new LocalWebServer().start();
                } catch (IOException e) {
                    Log.w("MyApplication", "local page server not started: " + e);
                }
            }
        }, "LocalWebServer").start();
    }

    /**
     * Called once the user has agreed to the privacy policy: sets up the panorama SDK the street
     * view screens use.
     */
    public void initMap() {
        if (!BMapManager.isIllegalPanoSDKUser()) {
            BMapManager bMapManager = new BMapManager(this);
            bMapManager.init(i -> {
            });
        }
    }
}
