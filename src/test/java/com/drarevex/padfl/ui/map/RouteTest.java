/*
 * Tests RouteActivity's drive, walk and bus planning and its start and end fields, search with
 * paging, history and favourites. It also covers the bus detail page, SelectPoiActivity, and
 * MapUtil's wording of lengths, times and bus lines. The package-visible helpers are reused by
 * NaviTest: poi builds a point, here fixes the current location, screen and open start
 * RouteActivity through its own startIntent, and idle drains the main looper. History and home are
 * read back through CacheConfig, so the assertions check what was stored as well as the views.
 */
package com.drarevex.padfl.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStationItem;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.drarevex.padfl.R;
import com.drarevex.padfl.TestSupport;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.map.amaproute.WalkRouteCalculateActivity;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.model.BusRouteModel;
import com.drarevex.padfl.ui.map.model.BusType;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.RouteHistoryBean;
import com.drarevex.padfl.util.MapUtil;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.web.util.SharePreferenceUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/** Route planning and the bus plan page. */
@RunWith(RobolectricTestRunner.class)
public class RouteTest {
    /**
     * Sets only name, coordinates and city, the fields route planning reads in these tests; the
     * city matches MY_LOCATION's.
     */
    static PoiBean poi(String name, double lat, double lng) {
        PoiBean p = new PoiBean();
        p.setName(name);
        p.setLatitude(lat);
        p.setLongitude(lng);
        p.setCity("北京市");
        return p;
    }

    @Before
    public void here() {
        // MY_LOCATION is static and shared by every test, so it is reset before each;
        // failedSearchesShowNoResult relies on this latitude surviving a zero fix.
        MyApplication.MY_LOCATION.setName("我的位置");
        MyApplication.MY_LOCATION.setLatitude(39.9087);
        MyApplication.MY_LOCATION.setLongitude(116.3975);
        MyApplication.MY_LOCATION.setCity("北京市");
    }

    /** Opens RouteActivity the way SearchActivity does. */
    static RouteActivity open(PoiBean end, NavigationType type) {
        // The start passed is MY_LOCATION itself.
        return screen(MyApplication.MY_LOCATION, end, type).get();
    }

    static ActivityController<RouteActivity> screen(PoiBean start, PoiBean end, NavigationType type) {
        // A plain host activity calls startIntent and the intent it records builds RouteActivity,
        // so the extras are exactly the ones the app's own launch path writes.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RouteActivity.startIntent(host, start, end, type);
        // visible() attaches the window so the views are measured, and idle lets route results
        // posted to the main looper be applied before the caller asserts.
        ActivityController<RouteActivity> c = Robolectric.buildActivity(RouteActivity.class, shadowOf(host).getNextStartedActivity()).setup().visible();
        idle();
        return c;
    }

    /**
     * Runs what is queued on the main looper up to the current clock time, without advancing the
     * clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void favorite(PoiBean p) throws Exception {
        // Replaces the stored favourites with a one-entry JSON array; commit() writes
        // synchronously, so the screen opened afterwards reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("map_favorite", Context.MODE_PRIVATE).edit()
                .putString("favorites", new JSONArray().put(p.toJSON()).toString()).commit();
    }

    static View fragment(RouteActivity a) {
        // The first fragment is taken as the route fragment; recreatedScreenKeepsOneRoute checks
        // that there is exactly one.
        return a.getSupportFragmentManager().getFragments().get(0).getView();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * The visible TextView texts under that view, joined with " | ".
     */
    static String text(View root, int id) {
        return TestSupport.texts(root.findViewById(id));
    }

    @Test
    public void drivePlansSwapWalkLongPressAndNavigation() throws Exception {
        RouteActivity a = open(poi("北京西站", 39.8946, 116.3220), NavigationType.DRIVE);
        View f = fragment(a);
        LinearLayout plans = f.findViewById(R.id.layPlanAll);
        // Five plan tabs; the first plan's step list begins with its numbered first step.
        assertEquals(5, plans.getChildCount());
        String firstSteps = text(f, R.id.recyclerDetails);
        assertTrue(firstSteps, firstSteps.startsWith("1 | 向西行驶"));
        // Choosing the third plan colours its title blue, takes the colour from the first, and
        // shows steps that include a turn.
        plans.getChildAt(2).performClick();
        idle();
        int blue = a.getResources().getColor(R.color.blue);
        assertEquals(blue, ((TextView) ((ViewGroup) plans.getChildAt(2)).getChildAt(0)).getCurrentTextColor());
        assertTrue(blue != ((TextView) ((ViewGroup) plans.getChildAt(0)).getChildAt(0)).getCurrentTextColor());
        assertTrue(text(f, R.id.recyclerDetails).matches(".*[左右]转，向.*"));
        // Planning a route records history, newest first.
        assertEquals("北京西站", CacheConfig.getRouteHistory().get(0).getNameEnd());

        // ivQiehuan swaps start and end, and the swapped route becomes the new first history
        // entry.
        click(f, R.id.ivQiehuan);
        assertEquals("北京西站", text(f, R.id.text_start));
        assertEquals("我的位置", text(f, R.id.text_end));
        assertEquals("北京西站", CacheConfig.getRouteHistory().get(0).getNameStart());

        // Walk mode stores routeType 2; distance shows one decimal in km, and the walk time shows
        // hours and minutes.
        click(f, R.id.ivWalk);
        assertEquals(2, (int) SharePreferenceUtils.get("routeType", 0));
        assertTrue(text(f, R.id.textInfo).matches("6\\.\\d公里"));
        assertTrue(text(f, R.id.textDuration), text(f, R.id.textDuration).matches("1小时\\d+分钟"));

        View map = f.findViewById(R.id.map);
        // An ACTION_DOWN held for a second with no ACTION_UP is a long press on the map; its
        // dialog is confirmed, and the navigation intent then ends near the map centre instead of
        // at MY_LOCATION's latitude.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        click(f, R.id.btNavigation);
        Intent navi = shadowOf(a).getNextStartedActivity();
        // In walk mode the navigate button opens walk guidance.
        assertEquals(WalkRouteCalculateActivity.class.getName(), navi.getComponent().getClassName());
        NaviLatLng end = navi.getParcelableExtra(WalkRouteCalculateActivity.EXTRA_END);
        assertTrue(end.getLatitude() != 39.9087 && Math.abs(end.getLatitude() - 39.90) < 0.05);
    }

    @Test
    public void fieldSearchPagingHistoryAndFavorites() throws Exception {
        PoiBean gugong = poi("故宫博物院", 39.9163, 116.3972);
        // Stored before the screen opens, so the favourites list shows it.
        favorite(gugong);
        // With no end given, the start field is left empty with the current location's name as
        // hint, and the empty-history text is shown.
        RouteActivity a = open(null, NavigationType.DRIVE);
        assertEquals("我的位置", ((EditText) a.findViewById(R.id.text_start)).getHint().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvEmpty).getVisibility());

        EditText end = a.findViewById(R.id.text_end);
        // The focused field decides which field a picked result fills.
        end.requestFocus();
        LoadMoreListView results = searchTwoPages(a, end);
        PoiBean picked = (PoiBean) results.getItemAtPosition(0);
        // Picking the first result fills the end field and plans a route in the fragment.
        results.performItemClick(null, 0, 0);
        idle();
        assertEquals(picked.getName(), text(fragment(a), R.id.text_end));

        a.onBackPressed();
        idle();
        click(a.getWindow().getDecorView(), R.id.ivQiehuan);
        // Two entries: the picked end, then the swap that made it the start at index 0.
        List<RouteHistoryBean> history = CacheConfig.getRouteHistory();
        assertEquals(picked.getName(), history.get(0).getNameStart());
        assertEquals(picked.getName(), history.get(1).getNameEnd());
        a.findViewById(R.id.tvHistory).performClick();
        ListView rows = a.findViewById(R.id.list_history);
        assertEquals(2, rows.getCount());
        // getView with a null convertView inflates a fresh row whose close button deletes that
        // entry, so the count drops to 1.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.btn_close).performClick();
        assertEquals(1, rows.getCount());
        // Tapping the remaining row reopens that route, with the picked place as start.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.itemView).performClick();
        idle();
        assertEquals(picked.getName(), text(fragment(a), R.id.text_start));
        a.onBackPressed();
        idle();

        // Clearing all asks for confirmation; after it, history is empty and the empty text shows
        // again.
        a.findViewById(R.id.ivDeleteAllHistory).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, CacheConfig.getRouteHistory().size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvEmpty).getVisibility());

        a.findViewById(R.id.tvFavorite).performClick();
        // The favourites tab reuses the same ListView, and its first row is the stored favourite.
        rows.performItemClick(null, 0, 0);
        idle();
        assertEquals("故宫博物院", text(fragment(a), R.id.text_end));
    }

    /** A start given in the intent is the one hinted and recorded; the current location does not replace it. */
    @Test
    public void givenStartStays() throws Exception {
        // The start passed in the intent is shown as hint and recorded in history.
        RouteActivity a = screen(poi("北京西站", 39.8946, 116.3220), poi("故宫博物院", 39.9163, 116.3972), NavigationType.DRIVE).get();
        assertEquals("北京西站", ((EditText) a.findViewById(R.id.text_start)).getHint().toString());
        assertEquals("北京西站", CacheConfig.getRouteHistory().get(0).getNameStart());
    }

    /** Recreated, as after a rotation, the screen keeps its one restored route. */
    @Test
    public void recreatedScreenKeepsOneRoute() {
        ActivityController<RouteActivity> c = screen(MyApplication.MY_LOCATION, poi("北京西站", 39.8946, 116.3220), NavigationType.DRIVE);
        // recreate() rebuilds the activity from saved state; if a new route fragment were added
        // beside the restored one, there would be two.
        RouteActivity a = c.recreate().get();
        idle();
        assertEquals(1, a.getSupportFragmentManager().getFragments().size());
        assertEquals(5, ((LinearLayout) fragment(a).findViewById(R.id.layPlanAll)).getChildCount());
    }

    @Test
    public void busPlanOpensItsDetailPage() {
        RouteActivity a = open(poi("北京西站", 39.8946, 116.3220), NavigationType.BUS);
        ListView plans = fragment(a).findViewById(R.id.list_bus_route);
        // Bus mode lists three plans, and a tap opens their detail page with the chosen path.
        assertEquals(3, plans.getCount());
        BusPath chosen = (BusPath) plans.getItemAtPosition(0);
        plans.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RouteBusActivity.class.getName(), detail.getComponent().getClassName());

        RouteBusActivity bus = Robolectric.buildActivity(RouteBusActivity.class, detail).setup().visible().get();
        idle();
        String shown = text(bus.getWindow().getDecorView(), R.id.layBusInfo);
        String line = MapUtil.getSimpleBusLineName(chosen.getSteps().get(0).getBusLines().get(0).getBusLineName());
        // The line name and description come from MapUtil, as the page derives them, then numbered
        // walk, ride and walk steps; the pattern therefore does not fix the names.
        assertTrue(shown, shown.matches(line + " \\| " + MapUtil.getBusPathDes(chosen) + " \\| 1 \\| 步行\\d+米 \\| 2 \\| 乘坐" + line + "，在.+站上车，途经\\d+站，在.+站下车 \\| 3 \\| 步行.*到达终点"));
    }

    @Test
    public void failedSearchesShowNoResult() {
        // The permission and an enabled GPS provider let the screen receive the simulated fix
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager lm = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A destination outside the city gives the no-result text, found anywhere in the decor
        // view.
        RouteActivity a = open(poi("东京站", 35.6812, 139.7671), NavigationType.DRIVE);
        View f = fragment(a);
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("无搜索结果"));
        // Switching to bus shows the no-data text and hides the plan list.
        click(f, R.id.ivBusSubway);
        assertEquals(View.VISIBLE, f.findViewById(R.id.text_data).getVisibility());
        assertEquals(View.GONE, f.findViewById(R.id.list_bus_route).getVisibility());

        // A fix at 0,0 is no fix: the current location, this route's start, keeps its last position.
        lm.simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        idle();
        // A delta of 0 requires the exact earlier latitude, since a new Location has 0.0 for both
        // coordinates.
        assertEquals(39.9087, MyApplication.MY_LOCATION.getLatitude(), 0);
    }

    @Test
    public void lengthTimeAndBusLineWording() {
        // 12345 m shows as whole km and 1234 m with one decimal, while 1000 stays in metres, so km
        // are used only above 1000; below that, 149 shows as 100 and 5 as 10.
        assertEquals("12公里", MapUtil.getFriendlyLength(12345));
        assertEquals("1.2公里", MapUtil.getFriendlyLength(1234));
        assertEquals("1000米", MapUtil.getFriendlyLength(1000));
        assertEquals("100米", MapUtil.getFriendlyLength(149));
        assertEquals("10米", MapUtil.getFriendlyLength(5));
        // 3661 s gives 1 h 1 min with the second dropped, exactly 3600 s stays 60 minutes, and 59
        // s is shown in seconds.
        assertEquals("1小时1分钟", MapUtil.getFriendlyTime(3661));
        assertEquals("60分钟", MapUtil.getFriendlyTime(3600));
        assertEquals("59秒", MapUtil.getFriendlyTime(59));
        // The parenthesised parts are cut from the line name, and null gives an empty string.
        assertEquals("1路", MapUtil.getSimpleBusLineName("1路(天安门--西站)(夜)"));
        assertEquals("", MapUtil.getSimpleBusLineName(null));
        BusStationItem s = new BusStationItem("站");
        BusPath path = new BusPath();
        // One step offers two alternative lines, with 3 and 5 stations; the other step has no
        // line.
        path.setSteps(Arrays.asList(new BusStep(null, Arrays.asList(new RouteBusLineItem("1路(a--b)", s, s, 3, null),
                new RouteBusLineItem("地铁2号线(c--d)", s, s, 5, null)), null), new BusStep(null, new ArrayList<>(), null)));
        List<BusRouteModel> title = MapUtil.getNewBusPathTitle(path);
        // The step with no line adds no title entry, and the two alternatives share one entry
        // joined with a slash.
        assertEquals(1, title.size());
        assertEquals("1路/地铁2号线", title.get(0).getRouteName());
        assertEquals(BusType.subway, title.get(0).getBusType());
        // 8 is 3 + 5, the station counts of both alternative lines added together.
        assertTrue(MapUtil.getBusPathDes(path).startsWith("8站 -"));
    }

    static SelectPoiActivity select(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPoiActivity.startIntent(host, type);
        // SelectPoiActivity is started for a result, so its intent is taken from the for-result
        // record; idle lets the nearby results load.
        SelectPoiActivity a = Robolectric.buildActivity(SelectPoiActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().visible().get();
        idle();
        return a;
    }

    /** Types "景点" into the field: a first page of 20, and scrolling to its end loads the last 2. */
    private static LoadMoreListView searchTwoPages(Activity a, EditText field) {
        field.setText("景点");
        idle();
        LoadMoreListView results = a.findViewById(R.id.list_result);
        assertEquals(20, results.getCount());
        // Selecting the last row and reporting an idle scroll state by hand triggers the load-more
        // that brings the count from 20 to 22.
        results.setSelection(19);
        idle();
        results.onScrollStateChanged(results, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idle();
        assertEquals(22, results.getCount());
        return results;
    }

    @Test
    public void selectPoiSearchesSetsHomeAndConfirms() {
        SelectPoiActivity a = select(3);
        RecyclerView nearby = a.findViewById(R.id.recycler_result);
        // With type 3 the nearby rows carry this action label.
        assertTrue(text(a.getWindow().getDecorView(), R.id.recycler_result).matches(".*天安门.* \\| 设为公司 .*"));

        LoadMoreListView results = searchTwoPages(a, a.findViewById(R.id.editSearch));
        // Index 21 is the last result, from the second page.
        PoiBean picked = (PoiBean) results.getItemAtPosition(21);
        results.performItemClick(null, 21, 0);
        idle();
        nearby.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Picking a result re-centres the nearby list on it, so its first entry has the picked
        // latitude.
        PoiBean centre = a.searchResultAdapter.getList().get(0);
        assertEquals(picked.getLatitude(), centre.getLatitude(), 1e-9);
        assertTrue(a.getSupportActionBar().isShowing());
        // The ok menu item returns result code 999, with the centre place under the key poi.
        shadowOf(a).clickMenuItem(R.id.action_ok);
        assertEquals(999, shadowOf(a).getResultCode());
        assertEquals(centre.getName(), ((PoiBean) shadowOf(a).getResultIntent().getParcelableExtra("poi")).getName());

        a = select(2);
        nearby = a.findViewById(R.id.recycler_result);
        String name = a.searchResultAdapter.getList().get(1).getName();
        // With type 2, a row's llDelete stores it as home and finishes at once with RESULT_OK,
        // without the ok menu item.
        nearby.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llDelete).performClick();
        assertEquals(name, CacheConfig.getHomePoi().getName());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
