/*
 * Saves map state between runs in one SharedPreferences file, all through static methods. Places
 * are stored as JSON objects, and both histories as JSON arrays kept newest first. Every change to
 * a history reads the whole list, edits it in memory and writes the whole array back. Writes use
 * apply, so they reach memory at once and disk in the background.
 */
package com.drarevex.padfl.ui.map.interacter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.RouteHistoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Map data kept between runs in SharedPreferences: the located city (city), the search city the
 * user chose (city2), the last fix, home and company, route history and search history (JSON).
 */
public class CacheConfig {
    private static final String PREFS = "map_cache";
    private static final String CITY = "city";
    private static final String CITY2 = "city2";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String HOME = "home_poi";
    private static final String COMPANY = "company_poi";
    private static final String ROUTE_HISTORY = "route_history";
    private static final String SEARCH_HISTORY = "search_history";
    /**
     * Upper bound on both the route history and the search history; older entries beyond it are
     * dropped from the end.
     */
    private static final int MAX_HISTORY = 20;

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getCity() {
        return prefs().getString(CITY, "");
    }

    public static void setCity(String city) {
        prefs().edit().putString(CITY, city).apply();
    }

    /**
     * The search city chosen in the change-city dialog; until one is chosen, the located city.
     */
    public static String getCity2() {
        String city2 = prefs().getString(CITY2, "");
        // Falls back to the located city when no search city has been saved, or when an empty
        // string was saved as the search city.
        return TextUtils.isEmpty(city2) ? getCity() : city2;
    }

    public static void setCity2(String city) {
        prefs().edit().putString(CITY2, city).apply();
    }

    public static void setLatitude(double latitude) {
        // SharedPreferences cannot store a double, so the exact bit pattern is stored as a long;
        // reading it back needs Double.longBitsToDouble to recover the same value.
        prefs().edit().putLong(LATITUDE, Double.doubleToRawLongBits(latitude)).apply();
    }

    public static void setLongitude(double longitude) {
        prefs().edit().putLong(LONGITUDE, Double.doubleToRawLongBits(longitude)).apply();
    }

    public static PoiBean getHomePoi() {
        return getPoi(HOME);
    }

    public static void setHomePoi(PoiBean poi) {
        setPoi(HOME, poi);
    }

    public static PoiBean getCompanyPoi() {
        return getPoi(COMPANY);
    }

    public static void setCompanyPoi(PoiBean poi) {
        setPoi(COMPANY, poi);
    }

    private static PoiBean getPoi(String key) {
        String json = prefs().getString(key, null);
        // Gives null when the key is missing or its value is an empty string, and the catch below
        // also gives null for malformed JSON, so callers treat every such case as no place set.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return PoiBean.fromJSON(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    private static void setPoi(String key, PoiBean poi) {
        try {
            // Saving null removes the key, because SharedPreferences treats a null string as a
            // removal; the next getPoi then returns null.
            prefs().edit().putString(key, poi == null ? null : poi.toJSON().toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest first.
     */
    public static List<RouteHistoryBean> getRouteHistory() throws JSONException {
        List<RouteHistoryBean> routes = new ArrayList<>();
        String json = prefs().getString(ROUTE_HISTORY, null);
        if (!TextUtils.isEmpty(json)) {
            // Unlike getSearchHistory, malformed stored JSON is not caught here, and the
            // JSONException reaches the caller.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                routes.add(RouteHistoryBean.fromJSON(array.getJSONObject(i)));
            }
        }
        return routes;
    }

    /**
     * Null (or an empty list) clears the history.
     */
    public static void setRouteHistory(List<RouteHistoryBean> routes) throws JSONException {
        // Removing the key rather than saving an empty array keeps the stored form the same as it
        // was before any history existed.
        if (routes == null || routes.isEmpty()) {
            prefs().edit().remove(ROUTE_HISTORY).apply();
            return;
        }
        JSONArray array = new JSONArray();
        for (RouteHistoryBean route : routes) {
            array.put(route.toJSON());
        }
        prefs().edit().putString(ROUTE_HISTORY, array.toString()).apply();
    }

    /**
     * Puts the route first; an earlier entry for the same route is replaced. Keeps the newest 20.
     */
    public static void addRouteHistory(RouteHistoryBean route) throws JSONException {
        List<RouteHistoryBean> routes = getRouteHistory();
        // Any match is taken out first so the route appears only once, at the top. For example,
        // with 20 stored routes and no match, the list grows to 21 and the loop drops the oldest
        // one.
        removeRoute(routes, route);
        routes.add(0, route);
        while (routes.size() > MAX_HISTORY) {
            routes.remove(routes.size() - 1);
        }
        setRouteHistory(routes);
    }

    public static void deleteRouteHistory(RouteHistoryBean route) throws JSONException {
        List<RouteHistoryBean> routes = getRouteHistory();
        removeRoute(routes, route);
        setRouteHistory(routes);
    }

    private static void removeRoute(List<RouteHistoryBean> routes, RouteHistoryBean route) {
        // Walks backwards so that removing an entry does not shift the next unchecked entry into
        // the index just checked; every entry that isSameRoute matches is removed.
        for (int i = routes.size() - 1; i >= 0; i--) {
            if (routes.get(i).isSameRoute(route)) {
                routes.remove(i);
            }
        }
    }

    /**
     * Past search keywords, newest first.
     */
    public static List<String> getSearchHistory() {
        List<String> list = new ArrayList<>();
        String json = prefs().getString(SEARCH_HISTORY, null);
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Puts the keyword first, dropping an earlier copy; keeps the newest 20. Blank keywords are
     * ignored.
     */
    public static void addSearchHistory(String keyword) {
        // Catches both null and whitespace-only keywords; a keyword such as "  park " is stored as
        // "park".
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
            return;
        }
        List<String> list = getSearchHistory();
        // remove(Object) takes out only the first equal string, which is enough because each add
        // keeps a keyword at most once.
        list.remove(keyword.trim());
        list.add(0, keyword.trim());
        while (list.size() > MAX_HISTORY) {
            list.remove(list.size() - 1);
        }
        saveSearchHistory(list);
    }

    public static void deleteSearchHistory(String keyword) {
        List<String> list = getSearchHistory();
        // Matches the exact string without trimming; a keyword that is not present leaves the list
        // unchanged, and the list is still written back.
        list.remove(keyword);
        saveSearchHistory(list);
    }

    public static void clearSearchHistory() {
        prefs().edit().remove(SEARCH_HISTORY).apply();
    }

    private static void saveSearchHistory(List<String> list) {
        // JSONArray's collection constructor stores the strings in list order, so getSearchHistory
        // reads them back newest first.
        prefs().edit().putString(SEARCH_HISTORY, new JSONArray(list).toString()).apply();
    }
}
