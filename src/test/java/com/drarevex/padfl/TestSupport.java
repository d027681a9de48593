package com.drarevex.padfl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in on loopback, waiting on the main looper, a screen's texts. */
public final class TestSupport {
    private static String url;

    private TestSupport() {
    }

    /** Starts the backend stand-in once per JVM on a free loopback port and points the app at it. */
    public static synchronized String backend() {
        if (url == null) {
            try {
                url = backend.BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("padfl.baseUrl", url);
        }
        return url;
    }

    /** Gives the app a new default EventBus, whose main-thread deliveries are not stuck behind a dropped one. */
    public static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Waits until the work earlier tests queued on the app's network threads (a pool of 3) is done, so
     * no late reply writes into this test's preferences.
     */
    public static void drainNetwork() throws Exception {
        java.util.concurrent.CyclicBarrier all = new java.util.concurrent.CyclicBarrier(4);
        for (int i = 0; i < 3; i++) {
            com.drarevex.web.AppExecutors.runNetworkIO(() -> {
                try {
                    all.await(10, java.util.concurrent.TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    // the test thread reports the time-out
                }
            });
        }
        all.await(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Runs the main looper until the condition holds or 10 s pass; background work runs meanwhile. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** The next activity the given one started, waiting for it as waitFor does; null if none. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The texts of the visible TextViews under a view, in layout order, separated by " | ". */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
