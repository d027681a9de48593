/*
 * Tests the screens that RouteActivity's navigate button opens: the drive route-select page
 * MyRouteActivity, and walk and ride guidance. For guidance, the spoken text is read back from
 * Robolectric's TextToSpeech shadow. naviFrom reuses RouteTest's helpers to plan a route from the
 * current location to a fixed point and returns the intent the button starts. The tests then build
 * the target activity from that intent themselves.
 */
package com.drarevex.padfl.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.drarevex.padfl.R;
import com.drarevex.padfl.TestSupport;
import com.drarevex.padfl.ui.map.amaproute.RideRouteCalculateActivity;
import com.drarevex.padfl.ui.map.amaproute.WalkRouteCalculateActivity;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.web.util.PublicUtil;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Navigation: the drive route page and walk / ride guidance. */
@RunWith(RobolectricTestRunner.class)
public class NaviTest {
    @Before
    public void here() {
        // Calls RouteTest's @Before method directly, so MY_LOCATION is set before any route is
        // planned.
        new RouteTest().here();
        // The shadow reports a language as available only after it has been added here.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
    }

    private static Intent naviFrom(NavigationType type) {
        RouteActivity a = RouteTest.open(RouteTest.poi("天安门广场", 39.9037, 116.3976), type);
        RouteTest.click(RouteTest.fragment(a), R.id.btNavigation);
        // Null when the button started nothing; callers build an activity from the returned
        // intent.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Depth-first search for the first TextView whose text equals text exactly, or null; it
     * follows the app-name label wherever the page has moved it.
     */
    private static TextView label(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = label(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void driveRoutePageMovesItsLabelAndLeaves() {
        Intent intent = naviFrom(NavigationType.DRIVE);
        ActivityController<MyRouteActivity> c = Robolectric.buildActivity(MyRouteActivity.class, intent).setup().visible();
        MyRouteActivity page = c.get();
        RouteTest.idle();
        View top = page.findViewById(com.amap.api.navi.R.id.navi_sdk_route_select_top);
        String app = PublicUtil.getAppName(page);
        // The app-name label starts as a direct child of the SDK's route-select top bar.
        assertEquals(top, label(top, app).getParent());
        // Starting navigation moves that same label into the content frame, so it is then looked
        // up from the decor view.
        label(top, "开始导航").performClick();
        RouteTest.idle();
        assertEquals(page.findViewById(android.R.id.content), label(page.getWindow().getDecorView(), app).getParent());
        // The first back returns the label to the top bar without finishing; only a second back
        // finishes the page.
        page.onBackPressed();
        RouteTest.idle();
        assertEquals(top, label(top, app).getParent());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
        c.pause().stop().destroy();
        // Destroying the page unregisters it from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    /** Creates the screen, lets the speech engine report ready, then shows it and runs an hour of guidance. */
    private static List<String> guide(ActivityController<? extends Activity> c) {
        // create() alone builds the TextToSpeech; onInit is called by hand with SUCCESS before
        // start and resume, so guidance begins with the engine ready.
        c.create();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        c.start().resume().visible();
        // An hour of main-looper time lets every scheduled guidance step up to arrival run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        // The last-created instance is the one this screen made in create().
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void walkAndRideGuidanceSpeakAndLeaveOnDoubleBack() {
        ActivityController<WalkRouteCalculateActivity> walk =
                Robolectric.buildActivity(WalkRouteCalculateActivity.class, naviFrom(NavigationType.WALK));
        List<String> spoken = guide(walk);
        // The instance is kept, so that it can be checked for shutdown after destroy.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Passing the whole list as the failure message shows every spoken line when the first one
        // does not match.
        assertTrue(spoken.toString(), spoken.get(0).startsWith("开始导航，全程"));
        assertEquals("到达目的地，本次导航结束", spoken.get(spoken.size() - 1));
        walk.get().onBackPressed();
        RouteTest.idle();
        // The toast's text is read through the TextViews under its view.
        assertEquals("再按一次退出导航", TestSupport.texts(ShadowToast.getLatestToast().getView()));
        assertFalse(walk.get().isFinishing());
        walk.get().onBackPressed();
        assertTrue(walk.get().isFinishing());
        walk.pause().stop().destroy();
        // Destroying the walk screen shuts its speech engine down.
        assertTrue(shadowOf(tts).isShutdown());

        // Built by hand with start and end extras: the start is the current location and the end
        // is the drive test's destination.
        Intent ride = new Intent(walk.get(), RideRouteCalculateActivity.class)
                .putExtra(RideRouteCalculateActivity.EXTRA_START, new NaviLatLng(39.9087, 116.3975))
                .putExtra(RideRouteCalculateActivity.EXTRA_END, new NaviLatLng(39.8946, 116.3220));
        ActivityController<RideRouteCalculateActivity> rider = Robolectric.buildActivity(RideRouteCalculateActivity.class, ride);
        spoken = guide(rider);
        // The distance and time in the first announcement follow from these two coordinates.
        assertTrue(spoken.toString(), spoken.get(0).startsWith("开始导航，全程6.6公里，大约需要26分钟"));
        assertEquals("到达目的地，本次导航结束", spoken.get(spoken.size() - 1));
        rider.pause().stop().destroy();
    }
}
