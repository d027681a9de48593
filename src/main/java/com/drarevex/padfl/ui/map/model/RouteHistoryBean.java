/*
 * Stores one planned route's start and end, and compares routes so the history can spot repeats.
 * It is written to and read from JSON; the planning time is set but not part of the JSON, so a
 * bean read back has time 0, and isSameRoute ignores the time as well.
 */
package com.drarevex.padfl.ui.map.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One planned route in the history: start and end names and coordinates, and when it was planned.
 */
public class RouteHistoryBean {
    private String nameStart;
    private double latStart;
    private double lngStart;
    private String nameEnd;
    private double latEnd;
    private double lngEnd;
    private long time;

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("nameStart", nameStart);
        json.put("latStart", latStart);
        json.put("lngStart", lngStart);
        json.put("nameEnd", nameEnd);
        json.put("latEnd", latEnd);
        json.put("lngEnd", lngEnd);
        return json;
    }

    /**
     * Unlike PoiBean.fromJSON, every field is required: getString and getDouble throw
     * JSONException when a key is absent or not convertible, so one incomplete record fails the
     * whole call.
     */
    public static RouteHistoryBean fromJSON(JSONObject json) throws JSONException {
        RouteHistoryBean route = new RouteHistoryBean();
        route.nameStart = json.getString("nameStart");
        route.latStart = json.getDouble("latStart");
        route.lngStart = json.getDouble("lngStart");
        route.nameEnd = json.getString("nameEnd");
        route.latEnd = json.getDouble("latEnd");
        route.lngEnd = json.getDouble("lngEnd");
        return route;
    }

    /**
     * Same start and end (names and coordinates); the time is not compared.
     */
    public boolean isSameRoute(RouteHistoryBean other) {
        // String.valueOf turns a null name into "null", so two null names match instead of
        // throwing. Coordinates are compared with ==, so they must be exactly equal: 39.9 and
        // 39.90000001 count as different routes.
        return other != null
                && String.valueOf(nameStart).equals(String.valueOf(other.nameStart))
                && String.valueOf(nameEnd).equals(String.valueOf(other.nameEnd))
                && latStart == other.latStart && lngStart == other.lngStart
                && latEnd == other.latEnd && lngEnd == other.lngEnd;
    }

    public String getNameStart() {
        return nameStart;
    }

    public void setNameStart(String nameStart) {
        this.nameStart = nameStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLngStart() {
        return lngStart;
    }

    public void setLngStart(double lngStart) {
        this.lngStart = lngStart;
    }

    public String getNameEnd() {
        return nameEnd;
    }

    public void setNameEnd(String nameEnd) {
        this.nameEnd = nameEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public double getLngEnd() {
        return lngEnd;
    }

    public void setLngEnd(double lngEnd) {
        this.lngEnd = lngEnd;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
