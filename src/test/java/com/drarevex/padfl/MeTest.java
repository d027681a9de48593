/*
 * Checks MeActivity, the user page, in logged-out, plain and VIP states. logIn registers and logs
 * in through the app's Retrofit service against TestSupport's backend, then writes the session
 * into CacheUtils. The activity reads that session when it is built, so each state needs a fresh
 * activity after logIn. started and header read the next launched screen and the two header texts.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.activity.SettingActivity;
import com.drarevex.padfl.fragment.VistaFragment;
import com.drarevex.padfl.util.rxjava.RetrofitUtils;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.common.vo.LoginVO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My page. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /** Registers and logs in a user on the backend stand-in and caches the session; vipUntil > 0 adds MAP_VR until then. */
    static void logIn(String name, long vipUntil) {
        TestSupport.backend();
        RegisterUserDto user = new RegisterUserDto(name, "secret1");
        // blockingFirst waits for each response, so the user exists before login and the token
        // exists before it is cached.
        RetrofitUtils.getRetrofit().register(user).blockingFirst();
        String token = RetrofitUtils.getRetrofit().login(user).blockingFirst().getData().getToken();
        CacheUtils.setUserNamePassword(name, "secret1");
        // The feature map holds MAP_VR as an expiry time in milliseconds. When vipUntil is 0 or
        // less, the map is an empty object.
        String features = vipUntil > 0 ? "{\"MAP_VR\":" + vipUntil + "}" : "{}";
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"" + token + "\",\"features\":" + features + "}", LoginVO.class));
    }

    /**
     * Returns the class name of the next activity started from the given one, or null when none
     * was started; each call takes that intent off the shadow's queue.
     */
    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String header(MeActivity me) {
        // Joins the user name and user type labels with one space.
        return ((TextView) me.findViewById(R.id.tvUserName)).getText() + " " + ((TextView) me.findViewById(R.id.tvUserType)).getText();
    }

    @Test
    public void loggedOutLinksAndTabs() {
        TestSupport.backend();
        ActivityController<MeActivity> c = Robolectric.buildActivity(MeActivity.class).setup().visible();
        MeActivity me = c.get();
        // When logged out, the type label offers login and opens LoginActivity, and llRight opens
        // the settings.
        assertEquals("未登录 ？ 去登录", header(me));
        me.findViewById(R.id.tvUserType).performClick();
        assertEquals(LoginActivity.class.getName(), started(me));
        me.findViewById(R.id.llRight).performClick();
        assertEquals(SettingActivity.class.getName(), started(me));

        // The tabs show one region each.
        me.findViewById(R.id.global).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(me.getSupportFragmentManager().findFragmentByTag("VistaFragment1").isHidden());
        me.findViewById(R.id.china).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(me.getSupportFragmentManager().findFragmentByTag("VistaFragment1").isHidden());
        assertTrue(me.getSupportFragmentManager().findFragmentByTag("VistaFragment2").isHidden());

        // Recreated, as after a rotation, the restored tabs are reused: one fragment each, one shown.
        me = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, me.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VistaFragment).count());
        assertFalse(me.getSupportFragmentManager().findFragmentByTag("VistaFragment1").isHidden());
        assertTrue(me.getSupportFragmentManager().findFragmentByTag("VistaFragment2").isHidden());
    }

    @Test
    public void loggedInPlainAndVip() {
        logIn("meplain", 0);
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("meplain 普通用户", header(me));
        // For a logged-in user, the type label starts no screen.
        me.findViewById(R.id.tvUserType).performClick();
        assertNull(started(me));

        logIn("mevip", System.currentTimeMillis() + 86400000L);
        me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("mevip VIP用户", header(me));

        // An expired feature is plain again.
        logIn("mevip", System.currentTimeMillis() - 1000);
        me = Robolectric.buildActivity(MeActivity.class).setup().get();
        assertEquals("mevip 普通用户", header(me));
    }
}
