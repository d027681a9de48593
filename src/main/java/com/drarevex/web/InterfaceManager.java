package com.drarevex.web;

import android.content.Context;
import android.text.TextUtils;

import com.drarevex.padfl.base.MyApplication;
import com.drarevex.web.common.CommonApiService;
import com.drarevex.web.common.dto.RegisterUserDto;
import com.drarevex.web.common.vo.LoginVO;
import com.drarevex.web.event.AutoLoginEvent;
import com.drarevex.web.event.DeleteUserEvent;
import com.drarevex.web.event.MergeFeatureEvent;
import com.drarevex.web.util.PublicUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Requests the app starts and forgets: each runs on AppExecutors and tells its end with an event.
 */
public class InterfaceManager {

    private static CommonApiService service() {
        return HttpUtils.getInstance().getService(CommonApiService.class);
    }

    /**
     * Registers this device with the server. Blocks; returns whether the server took it.
     */
    private static boolean registerDevice() {
        Context context = MyApplication.getContext();
        Map<String, String> device = new HashMap<>();
        device.put("packageName", context.getPackageName());
        device.put("appName", PublicUtil.getAppName(context));
        device.put("channel", PublicUtil.metadata(context, "UMENG_CHANNEL"));
        return service().registerDevice(device).success();
    }

    /**
     * Logs in and keeps the login data. Credentials the server refuses are forgotten, so the app
     * stops using them; a network failure keeps them. Blocks.
     */
    private static boolean login(String userName, String password) {
        DataResponse<LoginVO> response = service().login(new RegisterUserDto(userName, password));
        if (response.success() && response.getData() != null) {
            CacheUtils.setLoginData(response.getData());
            return true;
        }
        if (response.getCode() != ApiResponse.CODE_NETWORK_ERROR) {
            CacheUtils.exitLogin();
        }
        return false;
    }

    /**
     * Fetches and keeps the server's configs. Blocks.
     */
    private static boolean fetchConfigs() {
        DataResponse<Map<String, String>> response = service().getConfigs();
        if (response.success() && response.getData() != null) {
            CacheUtils.setConfigs(response.getData());
            return true;
        }
        return false;
    }

    public static class LoginInterface {

        /**
         * Start-up login with kept credentials, then configs; AutoLoginEvent tells whether both
         * worked.
         */
        public static void Login(final String userName, final String password) {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    boolean loggedIn = login(userName, password);
                    boolean configsLoaded = fetchConfigs();
                    EventBus.getDefault().post(new AutoLoginEvent(loggedIn && configsLoaded));
                }
            });
        }

        /**
         * Logs in again after the server refused the session, then registers the device anew
         * under the new session; AutoLoginEvent tells whether the login worked.
         */
        public static void registerLogin(final String userName, final String password) {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    boolean loggedIn = login(userName, password);
                    if (loggedIn) {
                        registerDevice();
                    }
                    EventBus.getDefault().post(new AutoLoginEvent(loggedIn));
                }
            });
        }

        /**
         * Configs only (no login); AutoLoginEvent tells whether they came.
         */
        public static void loadConfigs() {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AutoLoginEvent(fetchConfigs()));
                }
            });
        }

        /**
         * Deletes the logged-in account after the server checks the password; on success the
         * login is forgotten. Ends with DeleteUserEvent.
         */
        public static void deleteAccount(final String password) {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    String userName = CacheUtils.getUserPassword().getUserName();
                    ApiResponse response = service().deleteUser(new RegisterUserDto(userName, password));
                    if (response.success()) {
                        CacheUtils.exitLogin();
                    }
                    EventBus.getDefault().post(new DeleteUserEvent(response.success(), response.getMessage()));
                }
            });
        }

        /**
         * Asks the server for the features an order number paid for; on success the login data
         * with them is kept. Ends with MergeFeatureEvent.
         */
        public static void mergeFeatureFromOrder(final String orderNo) {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    DataResponse<LoginVO> response = service().mergeFeatureFromOrder(Collections.singletonMap("orderNo", orderNo));
                    boolean success = response.success() && response.getData() != null;
                    if (success) {
                        CacheUtils.setLoginData(response.getData());
                    }
                    String message = response.getMessage();
                    EventBus.getDefault().post(new MergeFeatureEvent(success, TextUtils.isEmpty(message) ? "恢复失败" : message));
                }
            });
        }
    }

    public static class WelecomeInterface {

        /**
         * Registers this device with the server in the background.
         */
        public static void newDeviceUser() {
            AppExecutors.runNetworkIO(new Runnable() {
                @Override
                public void run() {
                    registerDevice();
                }
            });
        }
    }
}
