/*
 * Tests WelcomeActivity's start-up: the first-run consent dialog, and the splash ad and countdown
 * that decide when it jumps to MainActivity. It also covers a later launch whose stored
 * credentials the backend refuses. setUp replaces RxJava's computation scheduler with a
 * TestScheduler and tearDown restores it, so the countdown moves only when a test advances clock.
 * Each launch swaps the activity's ad object for a subclass that counts requests and either passes
 * them on or never answers.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.drarevex.padfl.activity.MainActivity;
import com.drarevex.padfl.dialog.FirstProtocolDialog;
import com.drarevex.padfl.ui.home.WelcomeActivity;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.vo.LoginVO;
import com.drarevex.web.util.SharePreferenceUtils;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Launch, first-run consent, the ways out to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    /**
     * Virtual time for every computation-scheduler timer; advanceTimeBy fires the timers that fall
     * due synchronously on the calling thread.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Splash ad requests seen by the overridden G; JUnit makes a new instance per test, so each
     * test starts at 0.
     */
    private int adRequests;

    @Before
    public void setUp() {
        TestSupport.backend();
        // Must be in place before any activity is built, because the handler is applied each time
        // Schedulers.computation() is read.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // The ad config asks for a splash ad.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_sdk_config", Context.MODE_PRIVATE)
                .edit().putBoolean("splash", true).commit();
    }

    @After
    public void tearDown() {
        // RxJavaPlugins is static, so without this reset the virtual clock would stay in force for
        // later test classes in the same JVM.
        RxJavaPlugins.reset();
    }

    /** Starts the launcher; adAnswers: true counts splash requests and lets them fail, false leaves them pending. */
    private WelcomeActivity launch(boolean adAnswers) {
        // setup() runs the activity through onResume and shows the consent dialog; adControl is
        // only replaced afterwards, which works because no ad is requested before consent.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.adControl = new com.yingyongduoduo.ad.a() {
            @Override
            public void G(Activity activity, ViewGroup container, View skipView, com.yingyongduoduo.ad.interfaces.a listener) {
                adRequests++;
                if (adAnswers) {
                    // Passing the call on to the SDK class is the failing path that
                    // WelcomeActivity retries; with adAnswers false the request stays unanswered
                    // forever.
                    super.G(activity, container, skipView, listener);
                }
            }
        };
        return welcome;
    }

    private static boolean consentShown() {
        // The latest dialog can be left over from an earlier launch, so its type and its being
        // shown are both checked.
        return ShadowDialog.getLatestDialog() instanceof FirstProtocolDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Waits for the MainActivity start, then drains the looper and requires that nothing more was
     * started, so a second jump fails the test.
     */
    private static void assertMainOnce(WelcomeActivity welcome) {
        Intent next = TestSupport.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void consentThenFailingAdLeavesOnceAndLaterLaunchSkipsDialog() {
        WelcomeActivity welcome = launch(true);
        assertTrue(consentShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvProtocolAgree).performClick();
        assertEquals(true, SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        // The failing splash ad: first request and three retries, then the jump; the countdown
        // running out afterwards starts nothing more.
        TestSupport.waitFor(() -> welcome.isFinishing());
        // Runs the countdown out after the jump has already happened; the check that follows
        // proves it starts no second MainActivity.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertMainOnce(welcome);
        // 4 is the first request plus three retries, each one call to G.
        assertEquals(4, adRequests);

        // Next launch: no dialog. Stored credentials the server refuses: snackbar, login forgotten.
        ShadowDialog.getLatestDialog().dismiss();
        CacheUtils.setUserNamePassword("nobody", "wrong-pass");
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"stale\"}", LoginVO.class));
        // Consent is already stored from the first launch, so this launch shows no dialog.
        WelcomeActivity again = launch(false);
        assertFalse(consentShown());
        // The whole decor view's text is searched, because the message is not under a known view
        // id.
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(again.getWindow().getDecorView())
                .contains("初始化失败，请退出应用重新进入！")));
        assertFalse(CacheUtils.isLogin());
    }

    @Test
    public void pendingAdFallsBackAfterTenSeconds() {
        WelcomeActivity welcome = launch(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvProtocolAgree).performClick();
        // The ad is requested asynchronously after consent, so the test waits for it before moving
        // the clock.
        TestSupport.waitFor(() -> adRequests == 1);
        // At 9 virtual seconds nothing has happened yet; draining the looper lets any main-thread
        // post from the timer run before isFinishing is checked.
        clock.advanceTimeBy(9, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(welcome.isFinishing());
        // The tenth second brings the fallback jump, so the timeout is exactly 10 s of scheduler
        // time.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertMainOnce(welcome);
    }

    @Test
    public void rejectFinishesWithoutConsent() {
        WelcomeActivity welcome = launch(false);
        // Rejecting finishes the activity at once: nothing is stored, nothing is started even
        // after the looper drains, and no ad is requested.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvProtocolReject).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(false, SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals(0, adRequests);
    }
}
