/*
 * Opens the POI street view screen, the panorama screen, the Baidu street page and the VR web page
 * under Robolectric, and checks the map, the panorama card, the VIP gates and the loaded URLs.
 * Every activity goes through start, which records its controller so destroy can take it down
 * after the test and then reset Glide. fakeImages swaps Glide's network loader for one that serves
 * a packaged asset and records the URLs asked for, so image requests complete without leaving the
 * machine. Panorama lookups answer through EventBus PanoramaEvents, which Answers receives
 * alongside the screen.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;


import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.Request;
import com.drarevex.padfl.event.PanoramaEvent;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.login.ZoomVipDialog;
import com.drarevex.padfl.ui.map.PanoramaActivity;
import com.drarevex.padfl.ui.map.PoiStreetViewActivity;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.street.BaiduStreetActivity;
import com.drarevex.padfl.ui.vr.VRWebActivity;
import com.drarevex.padfl.view.MapTipsDialog;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.vo.LoginVO;
import com.google.gson.Gson;

import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** POI street view, panorama, Baidu street view, VR page. */
@RunWith(RobolectricTestRunner.class)
public class StreetViewTest {
    // BD-09 points: one beside the stand-in's Tiananmen panorama, one in the desert with none near.
    private static final double LAT = 39.9152, LNG = 116.4040, FAR_LAT = 40.5, FAR_LNG = 96.5;

    /**
     * Controllers of every activity a test started, in start order, for destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void destroy() {
        // Destroyed screens leave EventBus, so no later screen gets their panorama answers.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Glide is a process-wide singleton; tearing it down drops the loader that fakeImages put
        // in, so the next test starts with a new registry.
        Glide.tearDown();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible before the controller
        // is recorded.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private PoiStreetViewActivity open(double lat, double lng) {
        PoiBean poi = new PoiBean();
        poi.setName("天安门广场");
        poi.setAddress("东城区长安街");
        poi.setLatitude(lat);
        poi.setLongitude(lng);
        // The extras SearchActivity gives through startIntent; a Baidu point this time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoiStreetViewActivity.class)
                .putExtra("poiBean", poi).putExtra("isSearchWorld", false).putExtra("isAMapLatLng", false);
        return start(PoiStreetViewActivity.class, intent);
    }

    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /** Serves every Glide URL from a local picture (no outside host) and records the URLs asked for. */
    private static List<String> fakeImages() {
        List<String> urls = new ArrayList<>();
        // replace swaps the registered GlideUrl-to-InputStream loaders for this one, so network
        // image loads pass through it.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory f) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int w, int h, Options o) {
                                // Records the URL before serving it, so a test can check what the
                                // screen asked for; the list is shared with the caller.
                                urls.add(url.toStringUrl());
                                // Serves the same packaged asset whatever the URL, and Glide
                                // decodes it as the image.
                                return new LoadData<>(url, new StreamAssetPathFetcher(
                                        RuntimeEnvironment.getApplication().getAssets(), "images/android-logo-mask.png"));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // Claims every URL, so no other loader is tried.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
        return urls;
    }

    @Test
    public void poiScreenShowsMapPanoramaCardAndGates() {
        List<String> imageUrls = fakeImages();
        PoiStreetViewActivity a = open(LAT, LNG);
        BaiduMap map = map(a);
        View card = a.findViewById(R.id.panoramaInclude);
        // The card shows only once the panorama lookup near the point succeeds, so the test waits
        // on it.
        assertTrue(TestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE));
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        // Worked: the map centre should be near 39.9092, 116.3975, which is LAT less 0.0060 and
        // LNG less 0.0065, each within 0.0006.
        LatLng gcj = map.getMapStatus().target;
        // The Baidu point was turned into the AMap one the map is centred on.
        assertEquals(LAT - 0.0060, gcj.latitude, 0.0006);
        assertEquals(LNG - 0.0065, gcj.longitude, 0.0006);
        // The screen opens at zoom 13 with the satellite layer.
        assertEquals(13, map.getMapStatus().zoom, 0);
        String texts = TestSupport.texts(a.getWindow().getDecorView());
        assertTrue(texts, texts.contains("天安门广场 | 东城区长安街 | 街景 | 去这里"));
        ImageView image = a.findViewById(R.id.ivStreetView);
        // Glide keeps its request in the view's tag under this id; once it completes, the fake
        // loader has been asked.
        assertTrue(TestSupport.waitFor(() -> ((Request) image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete()));
        // The first image URL carries the map centre as longitude then latitude, and ends with the
        // panorama id the lookup returned.
        assertTrue(imageUrls.toString(), imageUrls.get(0).contains("location=" + gcj.longitude + "," + gcj.latitude)
                && imageUrls.get(0).endsWith("&panoid=stand-in-pano-01"));

        a.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());
        a.findViewById(R.id.ivMapType).performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        a.findViewById(R.id.ivZoomIn).performClick();
        assertEquals(14, map.getMapStatus().zoom, 0);
        a.findViewById(R.id.ivZoomOut).performClick();
        a.findViewById(R.id.ivZoomOut).performClick();
        // Worked zoom: 13 plus one is 14, and minus two is 12.
        assertEquals(12, map.getMapStatus().zoom, 0);

        // Locate brings the map back to the POI after the user moved it.
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(new LatLng(30, 120)).build()));
        a.findViewById(R.id.btn_location).performClick();
        // A delta of 0: the locate button restores the exact centre computed at start.
        assertEquals(gcj.latitude, map.getMapStatus().target.latitude, 0);

        // Past 17 in payment mode without VIP: back to 13 and the zoom offer.
        for (int i = 0; i < 6; i++) {
            a.findViewById(R.id.ivZoomIn).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Worked: from 12, six zoom-ins would reach 18. Crossing 17 returns the map to 13, and
        // idling lets the offer dialog show.
        assertEquals(13, map.getMapStatus().zoom, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ZoomVipDialog);

        card.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipDialog);
        // The card click is gated too: a VipDialog shows and nothing starts.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.cardGoThere).performClick();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof MapTipsDialog);
        assertTrue(TestSupport.texts(tips.getWindow().getDecorView()).startsWith("去这里：天安门广场"));
        tips.findViewById(R.id.tvMapAmap).performClick();
        // No AMap app is installed under Robolectric, so picking it shows a toast and closes the
        // dialog.
        assertEquals("未安装高德地图", ShadowToast.getTextOfLatestToast());
        assertFalse(tips.isShowing());
    }

    @Test
    public void vipStreetViewRoundTripsThePoint() {
        // Login data whose MAP_VR time is an hour ahead, 3600000 ms past now, so the VIP check
        // passes.
        CacheUtils.setLoginData(new Gson().fromJson("{\"token\":\"t\",\"features\":{\"MAP_VR\":"
                + (System.currentTimeMillis() + 3600000) + "}}", LoginVO.class));
        PoiStreetViewActivity a = open(LAT, LNG);
        assertTrue(TestSupport.waitFor(() -> a.findViewById(R.id.vista).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.vista).performClick();
        Intent next = TestSupport.nextStarted(a);
        assertEquals(PanoramaActivity.class.getName(), next.getComponent().getClassName());
        LatLng sent = next.getParcelableExtra("latLng");
        LatLng gcj = map(a).getMapStatus().target;
        // The panorama screen gets the map centre itself, equal to within 1e-6.
        assertEquals(gcj.latitude, sent.latitude, 1e-6);
        assertEquals(gcj.longitude, sent.longitude, 1e-6);
        PanoramaActivity pano = start(PanoramaActivity.class, next);
        PanoramaView view = pano.findViewById(R.id.panorama);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, view.getVisibility());
        // The panorama view is shown, and the title bar reads the panorama's name from the lookup.
        assertEquals("街景 | 全景 天安门", TestSupport.texts(pano.getWindow().getDecorView()));
    }

    @Test
    public void noPanoramaHidesCardAndPanoramaView() {
        Answers answers = new Answers();
        // Registered before the screen opens, so the single answer for the far point is caught.
        EventBus.getDefault().register(answers);
        PoiStreetViewActivity a = open(FAR_LAT, FAR_LNG);
        assertTrue(TestSupport.waitFor(() -> answers.got.size() == 1));
        EventBus.getDefault().unregister(answers);
        // The far point has no panorama, so the event reports failure, and the card and the vista
        // button stay hidden.
        assertFalse(answers.got.get(0).success);
        assertEquals(View.GONE, a.findViewById(R.id.panoramaInclude).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.vista).getVisibility());

        // Baidu street view at a Baidu point: PanoramaActivity converts back to that very point.
        BaiduStreetActivity.startMe(a, FAR_LAT, FAR_LNG);
        PanoramaActivity pano = start(PanoramaActivity.class, TestSupport.nextStarted(a));
        shadowOf(Looper.getMainLooper()).idle();
        PanoramaView view = pano.findViewById(R.id.panorama);
        // Without a panorama, the view becomes INVISIBLE and its first child shows the point to
        // five decimals, such as 40.50000, 96.50000.
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Locale.US sets the decimal point, so the expected text matches whatever the default
        // locale is.
        assertEquals(String.format(Locale.US, "%.5f, %.5f 附近没有全景", FAR_LAT, FAR_LNG),
                ((TextView) view.getChildAt(0)).getText().toString());
    }

    @Test
    public void baiduStreetPageAndVrPageLoadTheirUrls() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // This overload takes a URL, a title and a flag and starts BaiduStreetActivity, which
        // loads the URL in its WebView.
        BaiduStreetActivity.startMe(from, "http://127.0.0.1:9/street", "外滩街景", true);
        BaiduStreetActivity street = start(BaiduStreetActivity.class, TestSupport.nextStarted(from));
        assertEquals("外滩街景", ((TextView) street.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:9/street", shadowOf(webView(street)).getLastLoadedUrl());

        VRWebActivity.startMe(from, "http://127.0.0.1:9/vr", "西湖全景");
        VRWebActivity vr = start(VRWebActivity.class, TestSupport.nextStarted(from));
        WebView web = webView(vr);
        assertEquals("西湖全景", ((TextView) vr.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1:9/vr", shadowOf(web).getLastLoadedUrl());
        // The page starts loading (as the WebView reports it): the hiding scripts run, and again every 50 ms.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://127.0.0.1:9/vr", null);
        // The client callback is called by hand because the shadow WebView does not load pages;
        // after it, the first hiding script is the last URL loaded.
        assertEquals("javascript:hideTop()", shadowOf(web).getLastLoadedUrl());
        // Loading another URL and moving the clock on 50 ms shows that the script is posted again,
        // not run once.
        web.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals("javascript:hideTop()", shadowOf(web).getLastLoadedUrl());
    }

    /** Keeps the panorama answers, delivered on the main thread in the same pass as the screen's own. */
    public static class Answers {
        /**
         * Filled on the main thread by EventBus and read by the test after waitFor.
         */
        final List<PanoramaEvent> got = new ArrayList<>();

        /**
         * EventBus finds this method by its annotation and needs it public; MAIN delivers it on
         * the main looper.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(PanoramaEvent event) {
            got.add(event);
        }
    }

    private static WebView webView(Activity a) {
        // Descends through first children from web_layout until it reaches a WebView; a leaf that
        // is not one fails the cast to ViewGroup.
        View v = a.findViewById(R.id.web_layout);
        while (!(v instanceof WebView)) {
            v = ((android.view.ViewGroup) v).getChildAt(0);
        }
        return (WebView) v;
    }
}
