/*
 * Runs MainActivity and its AMap map view under Robolectric. Location is driven through the shadow
 * LocationManager, and clicks go through click, which idles the main looper so posted work runs
 * before the asserts. start resets the static MY_LOCATION and builds the activity, so each test
 * sets permissions, providers and cached configs before calling it. The tests cover the buttons
 * and the screens they open, the GPS-off dialog with the no-payment layout, and the zoom limit
 * enforced by ZoomVipDialog unless the cached login has MAP_VR.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.drarevex.padfl.activity.CompassActivity;
import com.drarevex.padfl.activity.MainActivity;
import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.login.ZoomVipDialog;
import com.drarevex.padfl.ui.map.SearchActivity;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.model.SearchType;
import com.drarevex.padfl.ui.street.StreetViewListActivity;
import com.drarevex.padfl.ui.vr.VRListActivity;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.InterfaceManager;
import com.drarevex.web.common.vo.LoginVO;
import com.drarevex.web.util.SharePreferenceUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

/** The main map screen (MainActivity + MapFragment) and its zoom gate. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {
    private MainActivity main;
    private AMap map;

    /**
     * Grants both location permissions only when grant is true. It sets the GPS and network
     * providers to the same state, so gps false turns both off.
     */
    private ShadowLocationManager location(boolean gps, boolean grant) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        ShadowLocationManager lm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, gps);
        return lm;
    }

    private void start() {
        // A fresh PoiBean replaces the shared static, so a city or address left by another test
        // cannot satisfy the waits below.
        MyApplication.MY_LOCATION = new com.drarevex.padfl.ui.map.model.PoiBean();
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestSupport.waitFor(() -> true);
        map = ((TextureMapView) main.findViewById(R.id.map)).getMap();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // Idling after the click lets handlers posted by the click finish before the caller reads
        // any state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Clicks, then returns the next intent the activity started.
     */
    private Intent started(int id) {
        click(id);
        return TestSupport.nextStarted(main);
    }

    @Test
    public void mainScreen() {
        TestSupport.backend();
        InterfaceManager.LoginInterface.loadConfigs();
        // The configs load asynchronously. Waiting until isNeedPay is cached means the activity
        // already sees the payment setting when it is built.
        TestSupport.waitFor(() -> !CacheUtils.getConfig("isNeedPay", "").isEmpty());
        ShadowLocationManager lm = location(true, true);
        start();
        // With GPS on and permissions granted, no dialog appears, and the camera starts at zoom
        // 10.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(10f, map.getCameraPosition().zoom, 0);

        click(R.id.ivZoomIn);
        // Each zoom button moves one step: 10 + 1 = 11, then two steps down give 9.
        assertEquals(11f, map.getCameraPosition().zoom, 0);
        click(R.id.ivZoomOut);
        click(R.id.ivZoomOut);
        assertEquals(9f, map.getCameraPosition().zoom, 0);
        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            click(R.id.ivMapType);
            types[i] = map.getMapType();
        }
        // Three clicks on the map type button yield the AMap type values 3, 2 and 1, in that
        // order.
        assertEquals("[3, 2, 1]", java.util.Arrays.toString(types));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9073);
        fix.setLongitude(116.3913);
        fix.setAltitude(44);
        fix.setTime(System.currentTimeMillis());
        lm.simulateLocation(fix);
        // The city is filled in after the fix arrives, so the test waits for it. By then the
        // camera is at zoom 15, centred on MY_LOCATION's latitude, and the address, altitude and
        // cached city are set.
        assertTrue(TestSupport.waitFor(() -> "北京市".equals(MyApplication.MY_LOCATION.getCity())));
        assertEquals(15f, map.getCameraPosition().zoom, 0);
        assertEquals(MyApplication.MY_LOCATION.getLatitude(), map.getCameraPosition().target.latitude, 1e-9);
        assertTrue(MyApplication.MY_LOCATION.getAddress().startsWith("北京市东城区"));
        assertEquals(44.0, MyApplication.MY_LOCATION.getAltitude(), 0);
        assertEquals("北京市", CacheConfig.getCity());

        assertEquals(CompassActivity.class.getName(), started(R.id.ivCompass).getComponent().getClassName());
        // The china and global buttons open the same list screen and are told apart only by the
        // type extra, 1 and 2.
        Intent china = started(R.id.china);
        assertEquals(StreetViewListActivity.class.getName(), china.getComponent().getClassName());
        assertEquals(1, china.getIntExtra("type", 0));
        assertEquals(2, started(R.id.global).getIntExtra("type", 0));
        assertEquals(VRListActivity.class.getName(), started(R.id.vr).getComponent().getClassName());
        assertEquals(MeActivity.class.getName(), started(R.id.ivMenu).getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.searchLayout).getVisibility());
        Intent search = started(R.id.searchLayout);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(SearchType.CITY, search.getSerializableExtra("type"));

        // The first back press only shows the press-again toast; a second press finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gpsOffAndNoPaymentMode() throws Exception {
        TestSupport.drainNetwork();
        // With pending network work drained and isNeedPay cached as false, the search bar is
        // hidden.
        SharePreferenceUtils.put("web_configs", "{\"isNeedPay\":\"false\"}");
        // With providers off and no permissions granted, the activity shows the GPS dialog instead
        // of locating, and its positive button opens the location settings.
        location(false, false);
        start();
        assertEquals(View.GONE, main.findViewById(R.id.searchLayout).getVisibility());
        AlertDialog gps = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的GPS未打开，某些功能不能使用，请打开GPS", shadowOf(gps).getMessage().toString());
        gps.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent settings = TestSupport.nextStarted(main);
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Providers are turned on and permissions granted before the settings result is delivered.
        // Even with a cancelled result, the activity then locates, and the network fix resolves to
        // Shanghai.
        ShadowLocationManager lm = location(true, true);
        shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        lm.simulateLocation(fix);
        assertTrue(TestSupport.waitFor(() -> "上海市".equals(MyApplication.MY_LOCATION.getCity())));
    }

    @Test
    public void zoomGate() {
        location(true, true);
        start();
        // Seven steps from 10 reach 17 with no dialog. The eighth step is refused: the camera
        // falls back to 14 and the ZoomVipDialog opens.
        for (int i = 0; i < 7; i++) {
            click(R.id.ivZoomIn);
        }
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        assertNull(zoomDialog());
        click(R.id.ivZoomIn);
        assertEquals(14f, map.getCameraPosition().zoom, 0);
        assertTrue(zoomDialog().isShowing());
        zoomDialog().dismiss();

        // A cached login whose MAP_VR expiry is one day ahead (86400000 ms) lifts the gate. Eight
        // steps from 14 would reach 22, but the zoom stops at 20. No new dialog appears, so the
        // latest dialog is still the dismissed gate dialog.
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"t\",\"features\":{\"MAP_VR\":"
                + (System.currentTimeMillis() + 86400000L) + "}}", LoginVO.class));
        for (int i = 0; i < 8; i++) {
            click(R.id.ivZoomIn);
        }
        assertEquals(20f, map.getCameraPosition().zoom, 0);
        assertFalse(zoomDialog().isShowing());
    }

    /**
     * Returns the latest dialog only when it is a ZoomVipDialog, so any other dialog reads as
     * none.
     */
    private static Dialog zoomDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ZoomVipDialog ? d : null;
    }
}
