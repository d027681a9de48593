/*
 * Drives SearchActivity under Robolectric from a set Beijing location and city. Each test types
 * keywords, reads the result ListView and checks the intents, toasts, dialogs and cached values
 * that each action leaves. setUp writes the shared static location and city before it builds the
 * activity, because the screen reads them as it starts. The helpers idle the main looper before
 * reading views, so posted work is finished first. The three tests cover opening and routing
 * results, switching cities with hot keywords and history, and loading results page by page.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.map.PoiStreetViewActivity;
import com.drarevex.padfl.ui.map.RouteActivity;
import com.drarevex.padfl.ui.map.SearchActivity;
import com.drarevex.padfl.ui.map.SelectPoiActivity;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.SearchType;
import com.drarevex.padfl.view.LoadMoreListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Place search from the map screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Built anew for each test by setUp, already set up and visible.
     */
    private SearchActivity search;

    @Before
    public void setUp() {
        // MY_LOCATION is static, so it is replaced before every test; the nearby search and the
        // routes start from this point.
        MyApplication.MY_LOCATION = new PoiBean();
        MyApplication.MY_LOCATION.setLatitude(39.9087);
        MyApplication.MY_LOCATION.setLongitude(116.3975);
        CacheConfig.setCity("北京市");
        // The city label on launch shows the city cached just above.
        Intent intent = new Intent().putExtra("type", SearchType.CITY).putExtra("from", "MainActivity");
        search = Robolectric.buildActivity(SearchActivity.class, intent).setup().visible().get();
    }

    private View view(int id) {
        return search.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView results() {
        // Idles first so results posted by the search are in the adapter before the list is read.
        idle();
        return (ListView) view(R.id.list_result);
    }

    private PoiBean result(int i) {
        return (PoiBean) results().getItemAtPosition(i);
    }

    private void type(String keyword) {
        ((EditText) view(R.id.editSearch)).setText(keyword);
        // The search button starts the query, not the text change; idling lets its results arrive.
        view(R.id.tvSearch).performClick();
        idle();
    }

    /** Scrolls to the end of the results, which asks for the next page when one may follow. */
    private int loadMore() {
        LoadMoreListView list = (LoadMoreListView) results();
        // Selecting the last row and laying the list out at 1080 by 800 gives it laid-out rows, so
        // the idle scroll state can see that the end was reached.
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The count is read after idling, so a page fetched by this load is included.
        return results().getCount();
    }

    /**
     * Presses the positive button of the newest dialog; this fails with a cast error if that
     * dialog is not an AlertDialog.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private Intent started() {
        return TestSupport.nextStarted(search);
    }

    @Test
    public void searchOpenAndRoute() {
        assertEquals("北京市", text(R.id.text_city));
        type("大学");
        assertEquals(View.VISIBLE, results().getVisibility());
        assertEquals("北京大学", result(0).getName());
        assertEquals(2, results().getCount());

        // A plain row click opens the street view screen; the go-here button, reached by building
        // row 1's view from the adapter, starts a route instead.
        results().performItemClick(null, 0, 0);
        assertEquals(PoiStreetViewActivity.class.getName(), started().getComponent().getClassName());
        View row = results().getAdapter().getView(1, null, results());
        row.findViewById(R.id.btn_go_here).performClick();
        Intent route = started();
        assertEquals(RouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("清华大学", ((PoiBean) route.getParcelableExtra("endPoi")).getName());
        view(R.id.tvSearchDrive).performClick();
        assertEquals(NavigationType.DRIVE, started().getSerializableExtra("navigationType"));

        type("美食");
        // When the current city has no results, the empty text names another city and its count,
        // here one result in Xi'an.
        assertEquals("北京市没有找到相关结果，以下城市有结果：\n西安市(1)", text(R.id.tvEmpty));
        type("区");
        ((android.widget.CompoundButton) view(R.id.check_nearby)).setChecked(true);
        // Ticking nearby reruns the keyword around MY_LOCATION, which gives less than a full page
        // of 20.
        assertEquals("天安门广场", result(0).getName());
        assertTrue(results().getCount() < 20);

        view(R.id.tvGoHome).performClick();
        // With no home stored, the go-home button both toasts and opens SelectPoiActivity with
        // selectType 2.
        assertEquals("请先设置家的位置", ShadowToast.getTextOfLatestToast());
        Intent select = started();
        assertEquals(SelectPoiActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(2, select.getIntExtra("selectType", 0));
        // Its confirm menu answers 999 with the place: stored as home, then routed to.
        shadowOf(search).receiveResult(select, 999, new Intent().putExtra("poi", result(0)));
        assertEquals("天安门广场", CacheConfig.getHomePoi().getName());
        assertEquals("天安门广场", ((PoiBean) started().getParcelableExtra("endPoi")).getName());
    }

    @Test
    public void cityKeywordsAndHistory() {
        assertEquals("暂无搜索记录", text(R.id.tvEmpty));
        view(R.id.tvChange).performClick();
        // The city picker is an expandable list inside the newest dialog; group 0 is expanded so
        // its children get flat positions.
        ExpandableListView cities = ShadowDialog.getLatestDialog().findViewById(R.id.expand_list_city);
        cities.expandGroup(0);
        cities.performItemClick(cities.getAdapter().getView(2, null, cities), 2, 2);
        // Confirming the prompt after the pick stores the city as the default, read back through
        // getCity2.
        confirm();
        assertEquals("上海市", text(R.id.text_city));
        assertEquals("上海市", CacheConfig.getCity2());
        // Declining the default switches the city for now, unsaved.
        view(R.id.tvChange).performClick();
        cities = ShadowDialog.getLatestDialog().findViewById(R.id.expand_list_city);
        cities.expandGroup(0);
        cities.performItemClick(cities.getAdapter().getView(3, null, cities), 3, 3);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("广州市", text(R.id.text_city));
        assertEquals("上海市", CacheConfig.getCity2());

        view(R.id.tvFlag).performClick();
        idle();
        Dialog flags = ShadowDialog.getLatestDialog();
        RecyclerView grid = flags.findViewById(R.id.grid_hot);
        // The hot-keyword grid holds 12 entries; the one at adapter position 1 fills the search
        // box with its word, closes the dialog and searches.
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(flags.isShowing());
        assertEquals("景点", text(R.id.editSearch));
        assertEquals("广州塔", result(0).getName());

        type("火车站");
        ((EditText) view(R.id.editSearch)).setText("");
        // Emptying the box swaps the results for the history list, newest keyword first.
        idle();
        ListView history = (ListView) view(R.id.list_history);
        assertEquals("火车站 | 景点", TestSupport.texts(history));
        // A history row's close button removes only that keyword from the cached history.
        history.getChildAt(0).findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals("[景点]", CacheConfig.getSearchHistory().toString());
        view(R.id.tvClearAll).performClick();
        // Clear-all asks first; after confirming, the empty message is back.
        confirm();
        assertEquals("暂无搜索记录", text(R.id.tvEmpty));
        assertEquals(View.VISIBLE, view(R.id.tvEmpty).getVisibility());
    }

    /** Pages of 20: a full page lets the next be asked for, a shorter one ends the paging. */
    @Test
    public void pagingStopsUnderFullPage() {
        type("区");
        // Worked paging: the first page is full at 20 and the next brings 40. The third adds only
        // 6, for 46, which is under a full page and ends paging.
        assertEquals(20, results().getCount());
        assertEquals("北京市", result(0).getCity());
        assertEquals(40, loadMore());
        assertEquals(46, loadMore());
        // The counter replaces the screen's listener to show whether the list still asks; a
        // further scroll to the end leaves it at 0.
        int[] asked = {0};
        ((LoadMoreListView) results()).setOnLoadMoreListener(() -> asked[0]++);
        loadMore();
        assertEquals(0, asked[0]);
    }
}
