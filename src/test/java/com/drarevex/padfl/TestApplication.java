package com.drarevex.padfl;

import com.drarevex.padfl.base.MyApplication;

/**
 * The app's own application, made anew for each test (robolectric.properties names it), with a new
 * EventBus each time: a main-thread delivery an earlier test left pending was dropped with its looper.
 */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            TestSupport.freshEventBus();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
