/*
 * Keeps app values in one private SharedPreferences file, app_data, opened through MyApplication's
 * context on each call. put chooses the typed setter from the value's runtime class, and get
 * chooses the typed getter from the default's class, so a key must be read with a default of the
 * type it was written as.
 */
package com.drarevex.web.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarevex.padfl.base.MyApplication;

/**
 * Key/value store of the app in one SharedPreferences file. A value is read back as the type of
 * the default given to get.
 */
public class SharePreferenceUtils {
    private static final String FILE_NAME = "app_data";

    private static SharedPreferences preferences() {
        return MyApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, String included, is stored as its toString text, so get finds it
            // only with a String or null default.
            editor.putString(key, value.toString());
        }
        // apply changes the in-memory values at once and writes the file in the background, so a
        // get straight after sees the new value.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
