// Stand-in for AMap's PoiSearch: keyword and nearby search over the stand-in's place table (services.core.PlaceTable).
// A keyword matches a place's name, address, district or type; places of the query's city come first, then the
// others; a SearchBound keeps places within its radius, nearest first. Pages are 1-based. When the city has no match,
// the result has no places and names the cities that have. The result is posted to the listener on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int errorCode);

        default void onPoiItemSearched(PoiItem item, int errorCode) {
        }
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.queryString = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * The search runs at once on the calling thread and only the listener call is posted, whereas
     * AMap's PoiSearch queries its web service in the background; the listener used is the one set
     * before this call.
     */
    public void searchPOIAsyn() {
        OnPoiSearchListener l = listener;
        PoiResult result;
        int code;
        try {
            result = search(query, bound);
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            result = null;
            code = e.getErrorCode();
        }
        PoiResult r = result;
        int c = code;
        main.post(() -> {
            if (l != null) {
                l.onPoiSearched(r, c);
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) throws AMapException {
        String keyword = q == null || q.queryString == null ? "" : q.queryString.trim().toLowerCase();
        if (q == null || (keyword.isEmpty() && b == null && (q.category == null || q.category.isEmpty()))) {
            throw new AMapException("无效的参数", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        List<PlaceTable.Place> inCity = new ArrayList<>();
        List<PlaceTable.Place> elsewhere = new ArrayList<>();
        Map<PlaceTable.City, Integer> otherCities = new LinkedHashMap<>();
        for (PlaceTable.Place p : PlaceTable.PLACES) {
            if (!matches(p, keyword) || !matches(p, q.category == null ? "" : q.category.trim().toLowerCase())) {
                continue;
            }
            if (b != null && distance(p, b.center) > b.radiusInMeters) {
                continue;
            }
            if (b != null || PlaceTable.cityMatches(p.city, q.city)) {
                inCity.add(p);
            } else {
                elsewhere.add(p);
                Integer n = otherCities.get(p.city);
                otherCities.put(p.city, n == null ? 1 : n + 1);
            }
        }
        List<PlaceTable.Place> found = new ArrayList<>(inCity);
        if (!inCity.isEmpty()) {
            found.addAll(elsewhere);
        }
        if (b != null) {
            Collections.sort(found, (x, y) -> Double.compare(distance(x, b.center), distance(y, b.center)));
        }
        int pageSize = Math.max(1, q.pageSize);
        int page = Math.max(1, q.pageNum);
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = (page - 1) * pageSize; i < found.size() && i < page * pageSize; i++) {
            items.add(new PoiItem(found.get(i)));
        }
        List<SuggestionCity> suggestions = new ArrayList<>();
        if (inCity.isEmpty()) {
            for (Map.Entry<PlaceTable.City, Integer> e : otherCities.entrySet()) {
                suggestions.add(new SuggestionCity(e.getKey().name, e.getValue()));
            }
        }
        return new PoiResult(items, suggestions);
    }

    private static boolean matches(PlaceTable.Place p, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String word : keyword.split("[\\s|]+")) {
            if (!word.isEmpty() && (p.name.toLowerCase().contains(word) || p.address.contains(word)
                    || p.district.contains(word) || p.type.contains(word))) {
                return true;
            }
        }
        return false;
    }

    private static double distance(PlaceTable.Place p, LatLonPoint c) {
        return PlaceTable.distance(p.lat, p.lng, c.getLatitude(), c.getLongitude());
    }
}
