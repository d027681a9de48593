/*
 * Robolectric tests that drive the login, register, me and settings screens against a test server
 * (each test first calls TestSupport.backend()) by tapping views and reading the toast each step
 * ends with. submit fills a form and waits for a toast or for the screen to finish, refuse runs
 * rows of bad input through it, and confirm accepts the latest alert. The instance subscribes to
 * AutoLoginEvent to count re-logins, and send and failure push requests through RetrofitUtils to
 * check the message each kind of failure ends with.
 */
package com.drarevex.padfl;

import static com.drarevex.padfl.StreetListTest.click;
import static com.drarevex.padfl.StreetListTest.settle;
import static com.drarevex.padfl.StreetListTest.toast;
import static com.drarevex.padfl.StreetListTest.toastBecomes;
import static com.drarevex.padfl.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drarevex.padfl.activity.LoginActivity;
import com.drarevex.padfl.activity.MeActivity;
import com.drarevex.padfl.activity.RegisterActivity;
import com.drarevex.padfl.activity.SettingActivity;
import com.drarevex.padfl.login.LayoutDialog;
import com.drarevex.padfl.util.rxjava.NetFailureInfo;
import com.drarevex.padfl.util.rxjava.RequestListener;
import com.drarevex.padfl.util.rxjava.RetrofitUtils;
import com.drarevex.web.ApiResponse;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.event.AutoLoginEvent;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.http.POST;

/** Log in, register, the settings' account rows, expired login, network errors. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** One request the server keeps for logged-in users, one to a closed port. */
    interface Probe {
        /**
         * Same path as CommonApiService.mergeFeatureFromOrder, declared as an Observable with no
         * body so RetrofitUtils.request can send it to draw a token refusal.
         */
        @POST("api/order/merge")
        Observable<ApiResponse> merge();

        /**
         * A full URL in the annotation replaces the base URL, so this call goes to port 1 on the
         * loopback address, where the connection fails.
         */
        @POST("http://127.0.0.1:1/")
        Observable<ApiResponse> closed();
    }

    /**
     * Counts successful AutoLoginEvents heard while this instance is on the bus; the expired-login
     * test polls it.
     */
    private final AtomicInteger relogins = new AtomicInteger();

    @Subscribe
    public void autoLogin(AutoLoginEvent event) {
        if (event.isSuccess()) {
            relogins.incrementAndGet();
        }
    }

    private static String newUser() {
        // With System.nanoTime() % 10000000 at 4321 the name is u10004321: nine characters, inside
        // the 3 to 11 rule the forms check.
        String name = "u" + (10000000 + System.nanoTime() % 10000000);
        // Registers straight through RetrofitUtils, not the screen, and blocks on the first reply;
        // abc123 is the password later steps type.
        assertTrue(RetrofitUtils.getRetrofit().register(new RegisterUserDto(name, "abc123")).blockingFirst().success());
        return name;
    }

    /** Fills the form, ticks the box or not, taps the button; gives the toast it ends with. */
    private static String submit(Activity a, int button, boolean agree, String... fields) {
        // Fields fill these views in order, so the login form passes two and the register form
        // three.
        int[] ids = {R.id.etUserName, R.id.etPassword, R.id.etPasswordConfirm};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) a.findViewById(ids[i])).setText(fields[i]);
        }
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(agree);
        ShadowToast.reset();
        click(a.getWindow().getDecorView(), button);
        // Waits, within 10000 on settle's clock, for a toast or for the screen to finish, as a
        // successful login does.
        settle(10000, () -> toast() != null || a.isFinishing());
        return toast();
    }

    /** Each row: the fields, then the toast that refuses them. */
    private static void refuse(Activity a, int button, String[] rows) {
        for (String row : rows) {
            // Splits on single spaces, so fields here hold no spaces; the last token is the
            // expected toast, e.g. "ab abc123 abc123 请输入3-11位的用户名" fills ab, abc123, abc123.
            String[] r = row.split(" ");
            assertEquals(r[r.length - 1], submit(a, button, true, Arrays.copyOf(r, r.length - 1)));
        }
    }

    private static void login(String name) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(a, R.id.btnLogin, true, name, "abc123");
        assertTrue(a.isFinishing());
    }

    private static void confirm(String question) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(question));
        // android.R.id.button1 is the positive button's view id, found from the dialog's root
        // view.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getRootView(), android.R.id.button1);
    }

    @Test
    public void registerChecksThenServer() {
        TestSupport.backend();
        String name = "r" + (10000000 + System.nanoTime() % 10000000);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String[] refused = {
                "ab abc123 abc123 请输入3-11位的用户名",
                name + " abc12 abc12 请输入6-16位的密码",
                name + " abc12# abc12# 密码只能输入字母和数字",
                name + " abc123 abc124 两次输入的密码不一致"};
        // Each row breaks one rule with the others valid: name length, password length, password
        // characters, then password match.
        refuse(a, R.id.btnRegister, refused);
        assertEquals("请先勾选同意用户协议和隐私政策", submit(a, R.id.btnRegister, false, name, "abc123", "abc123"));
        // A password with spaces round it matches a confirm of abc123, so the form trims before
        // checking.
        assertEquals("注册成功！", submit(a, R.id.btnRegister, true, name, " abc123 ", "abc123"));
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The same name passes the form's rules and is refused by the server as taken, so the
        // screen stays open.
        assertEquals("用户名已被注册", submit(a, R.id.btnRegister, true, name, "abc123", "abc123"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void loginChecksCachesAndTellsMePage() {
        TestSupport.backend();
        String name = newUser();
        ActivityController<MeActivity> me = Robolectric.buildActivity(MeActivity.class).setup();
        View page = me.get().getWindow().getDecorView();
        assertTrue(texts(page).contains("未登录 ？ | 去登录"));
        click(page, R.id.tvUserType);
        // LoginActivity is built from the intent the tap on tvUserType started.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, TestSupport.nextStarted(me.get())).setup().get();
        String[] refused = {
                "ab abc123 请输入3-11位的用户名",
                name + " abc12 请输入6-16位的密码",
                name + " abc12！ 密码只能输入字母和数字",
                name + " abc124 用户名或密码错误"};
        // The last row passes every form rule and is refused by the server, as the password is not
        // abc123.
        refuse(a, R.id.btnLogin, refused);
        assertEquals("请先勾选同意用户协议和隐私政策", submit(a, R.id.btnLogin, false, name, "abc123"));
        assertFalse(a.isFinishing() || CacheUtils.isLogin());

        // Spaces before the name and after the password are trimmed: the login succeeds and the
        // kept credentials have none.
        submit(a, R.id.btnLogin, true, " " + name, "abc123 ");
        assertTrue(a.isFinishing() && CacheUtils.isLogin());
        assertEquals(name, CacheUtils.getUserPassword().getUserName());
        assertEquals("abc123", CacheUtils.getUserPassword().getPassword());
        // The me page, still open, shows the name and plain-user label without being rebuilt.
        assertTrue(texts(page).contains(name + " | 普通用户"));
        me.destroy();
    }

    @Test
    public void settingsLogOutAndDeleteAccount() {
        TestSupport.backend();
        ActivityController<MeActivity> me = Robolectric.buildActivity(MeActivity.class).setup();
        View page = me.get().getWindow().getDecorView();
        View rows = Robolectric.buildActivity(SettingActivity.class).setup().get().getWindow().getDecorView();
        for (int row : new int[]{R.id.llExit, R.id.llDeleteAccount}) {
            ShadowToast.reset();
            click(rows, row);
            assertEquals("请先登录", toast());
        }

        String name = newUser();
        login(name);
        click(rows, R.id.llExit);
        confirm("是否退出登录？");
        // Logging out clears the session and the kept name, and the open me page returns to the
        // logged-out text.
        assertFalse(CacheUtils.isLogin());
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertTrue(texts(page).contains("未登录 ？"));

        login(name);
        click(rows, R.id.llDeleteAccount);
        LayoutDialog dialog = (LayoutDialog) ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        ShadowToast.reset();
        click(form, R.id.tvLogin);
        assertEquals("密码不能为空", toast());
        ((EditText) dialog.findViewById(R.id.etName)).setText("abc124");
        click(form, R.id.tvLogin);
        confirm("确定注销该帐号吗");
        // A wrong password passes the confirmation and is refused; the dialog and the login both
        // stay.
        assertTrue(toastBecomes("密码错误"));
        assertTrue(dialog.isShowing() && CacheUtils.isLogin());
        ((EditText) dialog.findViewById(R.id.etName)).setText("abc123");
        click(form, R.id.tvLogin);
        confirm("确定注销该帐号吗");
        assertTrue(toastBecomes("注销成功"));
        assertFalse(dialog.isShowing() || CacheUtils.isLogin());
        assertTrue(texts(page).contains("未登录 ？"));
        // The server forgot the account.
        assertEquals(401, RetrofitUtils.getRetrofit().login(new RegisterUserDto(name, "abc123")).blockingFirst().getCode());
        me.destroy();
    }

    @Test
    public void expiredLoginLogsInAgainTwiceThenAsksForLogin() throws Exception {
        TestSupport.backend();
        login(newUser());
        // Screens other tests left open would log in again too: start on a new bus.
        TestSupport.freshEventBus();
        EventBus.getDefault().register(this);
        // The me page's first request then meets a refused token, and the test waits for one
        // successful re-login.
        backend.BackendServer.expireSessions();
        ActivityController<MeActivity> me = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity a = me.get();
        assertTrue(settle(10000, () -> relogins.get() == 1));
        assertTrue(ShadowToast.showedToast("登录失效，请返回重新操作！"));
        backend.BackendServer.expireSessions();
        // After a second expiry, a tap on the global view sends another request, giving the second
        // re-login.
        click(a.getWindow().getDecorView(), R.id.global);
        assertTrue(settle(10000, () -> relogins.get() == 2));

        // A third refusal logs in no more; code 900 on a RetrofitUtils request sends the user to log in.
        backend.BackendServer.expireSessions();
        // After a third expiry this request goes through RetrofitUtils, whose code-900 handling
        // starts LoginActivity with its own toast.
        send(a, RetrofitUtils.getService(Probe.class).merge());
        assertEquals(LoginActivity.class.getName(), TestSupport.nextStarted(a).getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("登录失效，请返回重新操作！"));
        assertEquals("登录信息过期，请重新登录！", toast());
        // settle returning false means no further re-login came within 2000.
        assertFalse(settle(2000, () -> relogins.get() > 2));
        EventBus.getDefault().unregister(this);
        me.destroy();
    }

    /** Sends a request through RetrofitUtils; the holder gets the failure the listener hears of. */
    private static NetFailureInfo[] send(Activity a, Observable<?> request) {
        // One-slot array the anonymous listener can set; it fills later, so callers wait on it.
        NetFailureInfo[] failure = new NetFailureInfo[1];
        ShadowToast.reset();
        RetrofitUtils.request(a, false, request, new RequestListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
            }

            @Override
            public void onFailure(NetFailureInfo info) {
                failure[0] = info;
            }
        });
        return failure;
    }

    /** The message a failing request ends with, which is also the toast. */
    private static String failure(Activity a, Observable<?> request) {
        NetFailureInfo[] failure = send(a, request);
        assertTrue(settle(10000, () -> failure[0] != null));
        assertEquals(failure[0].message, toast());
        return failure[0].message;
    }

    @Test
    public void networkErrorMessagesAndOfflineDialog() {
        TestSupport.backend();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Probe probe = RetrofitUtils.getService(Probe.class);
        // Each failure kind maps to its own message: timeout, HTTP 500, refused connection,
        // unreadable JSON, then any other exception.
        assertEquals("连接超时，请重试", failure(a, Observable.error(new SocketTimeoutException())));
        assertEquals("网络请求出错，请重试", failure(a, Observable.error(new HttpException(retrofit2.Response.error(500, ResponseBody.create(null, ""))))));
        assertEquals("网络出错，请重试", failure(a, probe.closed()));
        assertEquals("数据解析错误", failure(a, Observable.error(new JSONException(""))));
        assertEquals("连接失败，请重试,", failure(a, Observable.error(new IllegalStateException())));
        // Reports the active network as disconnected wifi, so the next request ends with the
        // offline message and a dialog leading to the wireless settings.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        assertEquals("网络未连接", failure(a, probe.closed()));
        confirm("网络未连接，请连接网络后再试");
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }
}
