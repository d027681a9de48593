/*
 * Runs the VIP purchase flows in Robolectric against the loopback backend. A logged-out tap on a
 * VIP item in MeActivity opens VipDialog, which leads through LoginActivity and then to
 * PayActivity. A logged-in ZoomVipDialog opens PayActivity directly, and PayActivity's restore
 * dialog takes an order number. Replies arrive on network threads, so toasts and started
 * activities are polled through TestSupport.waitFor. The first and third flows end by checking
 * that CacheUtils still refuses the MAP_VR feature.
 */
package com.drarevex.padfl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.login.MergeFeatureDialog;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.login.ZoomVipDialog;
import com.drarevex.padfl.ui.me.PayActivity;
import com.drarevex.padfl.util.rxjava.RetrofitUtils;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.constants.FeatureEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** VIP purchase. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Polls the main looper for up to 10 s until the latest toast equals text, because the reply
     * that raises it comes back asynchronously and an immediate read could see an older toast or
     * none.
     */
    private static boolean toast(String text) {
        return TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipItemLogsInFirstThenPays() {
        // Sets padfl.baseUrl before the first Retrofit call, so the registration below reaches the
        // loopback server.
        TestSupport.backend();
        // blockingFirst waits for the registration reply, so the account exists before the login
        // screen submits the same credentials.
        RetrofitUtils.getRetrofit().register(new RegisterUserDto("vipbuyer", "secret1")).blockingFirst();
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().visible().get();
        RecyclerView list = me.findViewById(R.id.recyclerview);
        // The list fills asynchronously, and position 1 only has a view holder once the list is
        // bound and laid out; visible() above is what lets layout happen.
        assertTrue(TestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        // 故宫博物院, a VIP item, for a logged-out user in payment mode: the VIP dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof VipDialog && vip.isShowing());
        // Seen, closed and shown again, the same dialog still waits for the login.
        TestSupport.waitFor(vip::isShowing);
        vip.findViewById(R.id.close).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Reference equality shows that the second tap reuses the one dialog instance rather than
        // building another.
        assertTrue(vip == ShadowDialog.getLatestDialog() && TestSupport.waitFor(vip::isShowing));
        vip.findViewById(R.id.cardGoVip).performClick();
        // Robolectric records started activities but does not launch them, so the login intent is
        // fed to a new LoginActivity by hand below.
        Intent login = TestSupport.nextStarted(me);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The dialog stays up while the login is under way; it is expected to close only once
        // payment is opened after the login.
        assertTrue(vip.isShowing());

        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginScreen.findViewById(R.id.etUserName)).setText("vipbuyer");
        ((EditText) loginScreen.findViewById(R.id.etPassword)).setText("secret1");
        ((CheckBox) loginScreen.findViewById(R.id.cbProtocol)).setChecked(true);
        loginScreen.findViewById(R.id.btnLogin).performClick();
        // The payment screen is started by MeActivity, not by the login screen: the pending VIP
        // choice carries on there after login.
        Intent pay = TestSupport.nextStarted(me);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertFalse(vip.isShowing());
        // Both texts are joined with a space so that one assertion checks that MeActivity
        // refreshed to the logged-in account and its user type.
        assertEquals("vipbuyer 普通用户", ((TextView) me.findViewById(R.id.tvUserName)).getText() + " "
                + ((TextView) me.findViewById(R.id.tvUserType)).getText());

        // The billing stand-in answers unpaid: no VIP.
        PayActivity payScreen = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        payScreen.findViewById(R.id.btnPay).performClick();
        // The unpaid reply gives this toast; the pay screen's name line then shows the account
        // without VIP, and the cached feature rights stay unchanged.
        assertTrue(toast("支付服务不可用，订单未支付，您还不是VIP"));
        assertEquals("用户：vipbuyer（未开通VIP）", ((TextView) payScreen.findViewById(R.id.tvUserName)).getText().toString());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
    }

    @Test
    public void zoomDialogLoggedInOpensPay() throws Exception {
        // Logged in before the dialog opens, so its go-VIP card leads straight to PayActivity with
        // no login step.
        MeTest.logIn("zoomer", 0);
        MeActivity host = Robolectric.buildActivity(MeActivity.class).setup().get();
        ZoomVipDialog zoom = new ZoomVipDialog(host);
        zoom.show();
        zoom.findViewById(R.id.cardGoVip).performClick();
        assertEquals(PayActivity.class.getName(), MeTest.started(host));
        // The zoom dialog dismisses itself once it has started payment.
        assertFalse(zoom.isShowing());
        // What MainActivity looks for.
        Class.forName(host.getPackageName() + ".wxapi.WXPayEntryActivity");
    }

    /**
     * Class.forName throws ClassNotFoundException when the class is absent, which fails this test
     * through its throws clause.
     */
    @Test
    public void restoreByOrderNumber() {
        MeTest.logIn("restorer", 0);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // tvRestore opens a MergeFeatureDialog whose tvLogin button submits the order number typed
        // into etName.
        pay.findViewById(R.id.tvRestore).performClick();
        Dialog restore = ShadowDialog.getLatestDialog();
        assertTrue(restore instanceof MergeFeatureDialog);
        restore.findViewById(R.id.tvLogin).performClick();
        // The empty number is rejected with a toast that is read at once, with no waitFor, so no
        // reply has to arrive first.
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) restore.findViewById(R.id.etName)).setText(" NO20240001 ");
        // Padded with spaces, the number still goes to the backend, whose answer has to be
        // awaited.
        restore.findViewById(R.id.tvLogin).performClick();
        assertTrue(toast("订单未支付或不存在"));
        // A failed restore leaves the dialog open, grants no feature and keeps the login; the
        // dialog is closed by hand afterwards.
        assertTrue(restore.isShowing());
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isLogin());
        restore.dismiss();
    }
}
