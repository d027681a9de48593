/*
 * Reads the user's saved favourite places from their own SharedPreferences file. They are stored
 * under one key as a JSON array of place objects.
 */
package com.drarevex.padfl.ui.map.interacter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevex.padfl.ui.map.model.PoiBean;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's favourite places, a JSON list of PoiBean in SharedPreferences.
 */
public class FavoriteConfig {
    private final SharedPreferences prefs;

    public FavoriteConfig(Context context) {
        prefs = context.getSharedPreferences("map_favorite", Context.MODE_PRIVATE);
    }

    public List<PoiBean> getFavoriteList() {
        List<PoiBean> list = new ArrayList<>();
        String json = prefs.getString("favorites", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(PoiBean.fromJSON(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
