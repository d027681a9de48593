/*
 * Exercises the street view list, the two VistaFragment tabs on MeActivity and the VR list against
 * the backend whose base URL TestSupport.backend() gives. The lists are RecyclerViews inside a
 * SmartRefreshLayout. The helpers wait in real time while moving the main looper clock on, until
 * an item count or the latest toast matches. pull starts a refresh or a load-more only once the
 * layout is idle. The tests check where paging ends, searches, the VIP gate and the screens that
 * items open.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.drarevex.padfl.TestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.ui.street.BaiduStreetActivity;
import com.drarevex.padfl.ui.street.GoogleStreetActivity;
import com.drarevex.padfl.ui.street.StreetViewListActivity;
import com.drarevex.padfl.ui.vr.VRListActivity;
import com.drarevex.padfl.ui.vr.VRWebActivity;
import com.drarevex.padfl.util.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The street view list, my page's VistaFragment lists and the VR list against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StreetListTest {

    /** Idles the main looper, its clock moving (the refresh layout animates), until the condition holds. */
    static boolean settle(long millis, BooleanSupplier condition) {
        // Real time bounds the wait, not the looper clock, which each pass moves on by 100 ms.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // Returns false instead of throwing, so callers decide; most wrap the call in
                // assertTrue.
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Parks 20 ms of real time per pass so other threads get time to answer; a 10000 ms
            // wait is therefore at most about 500 passes.
            LockSupport.parkNanos(20000000);
        }
        return true;
    }

    /** The latest toast's text, also for utilcode's toasts, which carry their text in a view. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null when no toast has shown since the last reset. A toast carrying a view gives all of
        // that view's texts joined by texts.
        return t == null ? null : t.getView() != null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast();
    }

    static boolean toastBecomes(String text) {
        return settle(10000, () -> text.equals(toast()));
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recyclerview);
    }

    private static int count(View root) {
        return list(root).getAdapter().getItemCount();
    }

    private static void items(View root, int count) {
        // Waits up to ten seconds for the adapter to hold exactly this many items.
        assertTrue(settle(10000, () -> count(root) == count));
    }

    private static Intent open(View root, int position) {
        // Needs the holder laid out; an off-screen position gives null and a NullPointerException.
        RecyclerView.ViewHolder holder = list(root).findViewHolderForAdapterPosition(position);
        // Clicks the inner item_layout where the row has one, otherwise the whole row.
        View item = holder.itemView.findViewById(R.id.item_layout);
        (item != null ? item : holder.itemView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads from the application's shadow, so a start from any context is seen; null if
        // nothing started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A VIP item (payment mode, no MAP_VR) opens the VIP dialog and nothing else. */
    private static void assertVipGate(View root, int position) {
        // The first half of the gate is that no activity starts; the second is that the latest
        // dialog is a showing VipDialog.
        assertEquals(null, open(root, position));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipDialog && dialog.isShowing());
        // Dismissed so that the next dialog lookup finds a new one.
        dialog.dismiss();
    }

    private static void pull(View root, boolean refresh, BooleanSupplier done) {
        SmartRefreshLayout layout = root.findViewById(R.id.refresh_layout);
        // Waits for the idle state first, so the new pull does not start during a previous refresh
        // or load.
        assertTrue(settle(10000, () -> layout.getState() == RefreshState.None));
        // Cleared so a done-check on toast text cannot match a toast from an earlier step.
        ShadowToast.reset();
        // autoRefresh and autoLoadMore return false when the layout does not start, which fails
        // here at once.
        assertTrue(refresh ? layout.autoRefresh() : layout.autoLoadMore());
        assertTrue(settle(10000, done));
    }

    private static void search(View root, String keyword) {
        // Reset so that toastBecomes sees only this search's toasts.
        ShadowToast.reset();
        ((EditText) root.findViewById(R.id.et_search)).setText(keyword);
        click(root, R.id.btn_search);
    }

    @Test
    public void streetViewListPagesSearchesAndGatesVip() {
        TestSupport.backend();
        ActivityController<StreetViewListActivity> c = Robolectric.buildActivity(StreetViewListActivity.class,
                new Intent().putExtra("type", 1)).setup().visible();
        View root = c.get().getWindow().getDecorView();
        // type 1 lists domestic street views. The first page has 20, one load-more gives 22, and a
        // second shows the end toast and keeps 22. A refresh goes back to the first 20.
        items(root, 20);
        assertTrue(texts(root).startsWith("国内街景 | 搜索 | 天安门广场 | 故宫博物院 | 八达岭长城"));
        pull(root, false, () -> count(root) == 22);
        pull(root, false, () -> "没有更多街景数据".equals(toast()));
        assertEquals(22, count(root));
        pull(root, true, () -> count(root) == 20);

        assertVipGate(root, 1);
        Intent baidu = open(root, 0);
        assertEquals(BaiduStreetActivity.class.getName(), baidu.getComponent().getClassName());
        // The item's url extra is the backend base followed by its page path.
        assertEquals(TestSupport.backend() + "/pages/street/1", baidu.getStringExtra("url"));

        // A search pressed while another still loads replaces it.
        ((EditText) root.findViewById(R.id.et_search)).setText("北京");
        root.findViewById(R.id.btn_search).performClick();
        search(root, "上海");
        items(root, 2);
        assertTrue(texts(root).contains("外滩"));
        search(root, "火星");
        assertTrue(toastBecomes("没有搜索到街景"));
        assertEquals(0, count(root));
        // A failed request says why; the list stays.
        search(root, "");
        items(root, 20);
        // Points the base URL at port 1 on loopback, and the refresh is expected to show the
        // network error toast. The finally restores the backend even if the wait fails, so later
        // steps and tests reach it.
        System.setProperty("padfl.baseUrl", "http://127.0.0.1:1");
        try {
            pull(root, true, () -> "网络出错，请重试".equals(toast()));
        } finally {
            System.setProperty("padfl.baseUrl", TestSupport.backend());
        }
        // The 20 items from before the failed refresh are kept.
        assertEquals(20, count(root));
        c.pause().stop().destroy();

        // type 2 lists 16 global sights; their items open GoogleStreetActivity with a URL built
        // from the item's coordinates.
        c = Robolectric.buildActivity(StreetViewListActivity.class, new Intent().putExtra("type", 2)).setup().visible();
        View global = c.get().getWindow().getDecorView();
        items(global, 16);
        assertTrue(texts(global).startsWith("全球景点 | 搜索 | 埃菲尔铁塔"));
        Intent google = open(global, 0);
        assertEquals(GoogleStreetActivity.class.getName(), google.getComponent().getClassName());
        assertEquals(Constant.getGoogleStreetUrl(48.8584, 2.2945, ""), google.getStringExtra("url"));
        c.pause().stop().destroy();
    }

    @Test
    public void meTabsListTheirRegion() {
        TestSupport.backend();
        ActivityController<MeActivity> c = Robolectric.buildActivity(MeActivity.class).setup().visible();
        MeActivity me = c.get();
        // The tabs are fragments found by tag; requireView throws if the fragment has no view yet.
        View china = me.getSupportFragmentManager().findFragmentByTag("VistaFragment1").requireView();
        items(china, 20);
        pull(china, false, () -> count(china) == 22);
        assertEquals(BaiduStreetActivity.class.getName(), open(china, 0).getComponent().getClassName());

        // Switching to the global tab brings up VistaFragment2, which loads its own 16 items.
        click(me.getWindow().getDecorView(), R.id.global);
        View global = me.getSupportFragmentManager().findFragmentByTag("VistaFragment2").requireView();
        items(global, 16);
        // Each tab keeps its own region's pages.
        assertEquals(22, count(china));
        assertTrue(texts(global).startsWith("埃菲尔铁塔 | 卢浮宫"));
        assertEquals(GoogleStreetActivity.class.getName(), open(global, 0).getComponent().getClassName());
        pull(global, false, () -> "没有更多街景数据".equals(toast()));
        c.pause().stop().destroy();
    }

    @Test
    public void vrListPagesSearchesAndGatesVip() {
        TestSupport.backend();
        ActivityController<VRListActivity> c = Robolectric.buildActivity(VRListActivity.class).setup().visible();
        View root = c.get().getWindow().getDecorView();
        // The VR list has 12 items and no second page, so the first load-more shows the end toast.
        items(root, 12);
        assertTrue(texts(root).startsWith("VR全景 | 搜索 | VR 360° | 黄山 | VR 360° | VIP | 九寨沟"));
        pull(root, false, () -> "没有更多VR数据".equals(toast()));
        assertVipGate(root, 1);
        Intent page = open(root, 0);
        assertEquals(VRWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestSupport.backend() + "/pages/vr/1", page.getStringExtra("url"));
        search(root, "山");
        // A keyword search replaces the list with its matches, here 3.
        items(root, 3);
        search(root, "火星");
        assertTrue(toastBecomes("没有搜索到结果"));
        assertEquals(0, count(root));
        c.pause().stop().destroy();
    }
}
