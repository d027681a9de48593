package com.drarevex.padfl.ui.map.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A region of the city.json asset: its name and its cities, e.g.
 * {"name":"广东省","cities":["广州市","深圳市"]}.
 */
public class RegionBean {
    private String name;
    private List<String> cities = new ArrayList<>();

    /**
     * Fills this bean from one region object; a missing field leaves it empty.
     */
    public RegionBean fromJSON(JSONObject json) {
        cities.clear();
        if (json == null) {
            return this;
        }
        name = json.optString("name");
        JSONArray array = json.optJSONArray("cities");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                cities.add(array.optString(i));
            }
        }
        return this;
    }

    public String getName() {
        return name;
    }

    public List<String> getCities() {
        return cities;
    }
}
