package com.drarevex.web;

import android.text.TextUtils;

import com.drarevex.web.common.vo.LoginVO;
import com.drarevex.web.common.vo.UserPassword;
import com.drarevex.web.constants.FeatureEnum;
import com.drarevex.web.util.SharePreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.UUID;

/**
 * What the app keeps of the user and the server between runs: credentials, login data (session
 * token and paid features), the server's configs and this device's id.
 */
public class CacheUtils {
    private static final String KEY_USER_NAME = "web_user_name";
    private static final String KEY_PASSWORD = "web_password";
    private static final String KEY_LOGIN_DATA = "web_login_data";
    private static final String KEY_CONFIGS = "web_configs";
    private static final String KEY_DEVICE_ID = "web_device_id";

    /**
     * Config key of the payment mode, "true" or "false".
     */
    private static final String CONFIG_NEED_PAY = "isNeedPay";

    private static final Gson GSON = new Gson();

    public static void setUserNamePassword(String userName, String password) {
        SharePreferenceUtils.put(KEY_USER_NAME, userName);
        SharePreferenceUtils.put(KEY_PASSWORD, password);
    }

    /**
     * Never null; name and password are empty when none is kept.
     */
    public static UserPassword getUserPassword() {
        return new UserPassword((String) SharePreferenceUtils.get(KEY_USER_NAME, ""),
                (String) SharePreferenceUtils.get(KEY_PASSWORD, ""));
    }

    public static void setLoginData(LoginVO loginVO) {
        if (loginVO == null) {
            SharePreferenceUtils.remove(KEY_LOGIN_DATA);
        } else {
            SharePreferenceUtils.put(KEY_LOGIN_DATA, GSON.toJson(loginVO));
        }
    }

    private static LoginVO getLoginData() {
        String json = (String) SharePreferenceUtils.get(KEY_LOGIN_DATA, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, LoginVO.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    static String getToken() {
        LoginVO loginVO = getLoginData();
        return loginVO == null ? null : loginVO.getToken();
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Forgets the login data and the credentials; configs and the device id stay.
     */
    public static void exitLogin() {
        SharePreferenceUtils.remove(KEY_LOGIN_DATA);
        SharePreferenceUtils.remove(KEY_USER_NAME);
        SharePreferenceUtils.remove(KEY_PASSWORD);
    }

    /**
     * True only while the logged-in user holds the feature and it has not expired.
     */
    public static boolean canUse(FeatureEnum feature) {
        LoginVO loginVO = getLoginData();
        if (loginVO == null || loginVO.getFeatures() == null) {
            return false;
        }
        Long expireTime = loginVO.getFeatures().get(feature.name());
        return expireTime != null && expireTime > System.currentTimeMillis();
    }

    /**
     * Payment mode as the server's configs set it; on until configs say otherwise.
     */
    public static boolean isNeedPay() {
        return Boolean.parseBoolean(getConfig(CONFIG_NEED_PAY, "true"));
    }

    static void setConfigs(Map<String, String> configs) {
        SharePreferenceUtils.put(KEY_CONFIGS, GSON.toJson(configs));
    }

    public static String getConfig(String key, String defaultValue) {
        String json = (String) SharePreferenceUtils.get(KEY_CONFIGS, "");
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        }
        try {
            Map<String, String> configs = GSON.fromJson(json, new TypeToken<Map<String, String>>() {
            }.getType());
            String value = configs == null ? null : configs.get(key);
            return value == null ? defaultValue : value;
        } catch (JsonParseException e) {
            return defaultValue;
        }
    }

    /**
     * A random id made on first use and kept from then on.
     */
    static synchronized String getDeviceId() {
        String deviceId = (String) SharePreferenceUtils.get(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            SharePreferenceUtils.put(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
