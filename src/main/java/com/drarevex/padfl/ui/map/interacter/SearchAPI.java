/*
 * Runs AMap's asynchronous POI keyword search and reverse geocoding, and converts every hit into a
 * PoiBean. Keyword searches go through one private search method. A nearby search differs from a
 * city search only by a circular bound around the given point. Results arrive later on the AMap
 * callback, which calls the listener and, on every path that reaches the callback, finishes with
 * close. Errors from building a search object are turned into an onMessage at once.
 */
package com.drarevex.padfl.ui.map.interacter;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * POI keyword search (20 a page, pages from 1) and reverse geocoding through AMap's search
 * services; answers go to an OnSearchResultListener as that interface describes.
 */
public class SearchAPI {
    public static final int PAGE_SIZE = 20;
    /**
     * Radius of a nearby keyword search, in metres.
     */
    public static final int NEARBY_RADIUS = 5000;

    private final Context context;

    public SearchAPI(Context context) {
        this.context = context;
    }

    /**
     * Keyword search inside a city (an empty city searches the whole country).
     */
    public void searchByCity(String keyword, String city, int page, OnSearchResultListener listener) {
        search(keyword, city, null, page, listener);
    }

    /**
     * Keyword search within NEARBY_RADIUS of a point.
     */
    public void searchNearby(String keyword, String city, double lat, double lng, int page, OnSearchResultListener listener) {
        search(keyword, city, new LatLonPoint(lat, lng), page, listener);
    }

    private void search(String keyword, String city, LatLonPoint center, int page, final OnSearchResultListener listener) {
        if (TextUtils.isEmpty(keyword)) {
            // An empty or null keyword is answered at once with onNoData("search"), and no request
            // is sent.
            listener.onNoData("search");
            return;
        }
        // A null city is passed as an empty string, which the searchByCity comment describes as a
        // nationwide search.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city == null ? "" : city);
        query.setPageSize(PAGE_SIZE);
        // The page number is passed through unchanged; with PAGE_SIZE 20, page 2 asks for hits 21
        // to 40.
        query.setPageNum(page);
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(context, query);
        } catch (Exception e) {
            listener.onMessage("搜索服务初始化失败");
            return;
        }
        if (center != null) {
            // Limits the search to a circle of NEARBY_RADIUS metres around the point; without it
            // the query is bounded only by the city.
            poiSearch.setBound(new PoiSearch.SearchBound(center, NEARBY_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                // A failed request gives two calls: onMessage with the AMap error code, then
                // onNoData("search").
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    listener.onMessage("搜索失败(" + code + ")");
                    listener.onNoData("search");
                } else if (result != null && result.getPois() != null && !result.getPois().isEmpty()) {
                    List<PoiBean> list = new ArrayList<>();
                    for (PoiItem item : result.getPois()) {
                        list.add(toPoiBean(item, null));
                    }
                    listener.setSearchResult(list);
                    listener.onShowData("search");
                } else if (result != null && result.getSearchSuggestionCitys() != null
                        && !result.getSearchSuggestionCitys().isEmpty()) {
                    listener.setSuggestCityList(result.getSearchSuggestionCitys());
                    listener.onNoData("city");
                } else {
                    listener.onNoData("search");
                }
                // Sent after every outcome handled in this callback, including errors, so the
                // listener can always end its loading state here.
                listener.close();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int code) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Reverse lookup of a point: the result list starts with the point itself (its address and
     * city).
     */
    public void searchLatLng(double lat, double lng, int radiusKm, OnSearchResultListener listener) {
        searchLatLng(lat, lng, radiusKm, false, listener);
    }

    /**
     * Reverse lookup of a point within radiusKm. With nearby, the places around it follow the point
     * and onShowData("change") is sent after the list.
     */
    public void searchLatLng(final double lat, final double lng, int radiusKm, final boolean nearby, final OnSearchResultListener listener) {
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(context);
        } catch (Exception e) {
            listener.onMessage("地址解析服务初始化失败");
            return;
        }
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                if (code != AMapException.CODE_AMAP_SUCCESS) {
                    // A failed lookup gives only onMessage, with no onNoData, before close.
                    listener.onMessage("获取地址失败(" + code + ")");
                } else if (result == null || result.getRegeocodeAddress() == null) {
                    listener.onNoData("search");
                } else {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    // Municipalities have no city level; their province is the city.
                    String city = TextUtils.isEmpty(address.getCity()) ? address.getProvince() : address.getCity();
                    // The looked-up point itself becomes the first entry, named by its formatted
                    // address and keeping the exact coordinates passed in, not coordinates
                    // returned by the service.
                    PoiBean point = new PoiBean();
                    point.setName(address.getFormatAddress());
                    point.setAddress(address.getFormatAddress());
                    point.setCity(city);
                    point.setLatitude(lat);
                    point.setLongitude(lng);
                    List<PoiBean> list = new ArrayList<>();
                    list.add(point);
                    if (nearby) {
                        if (address.getPois() != null) {
                            for (PoiItem item : address.getPois()) {
                                // Nearby places with no city name of their own take the city
                                // resolved for the point.
                                list.add(toPoiBean(item, city));
                            }
                        }
                        listener.setSearchResult(list);
                        listener.onShowData("change");
                    } else {
                        listener.setSearchResult(list);
                    }
                }
                listener.close();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
            }
        });
        // The radius is given in kilometres and sent in metres, so a radiusKm of 1 asks for 1000
        // m. GeocodeSearch.AMAP marks the point as being in AMap's own coordinate system.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(lat, lng), radiusKm * 1000f, GeocodeSearch.AMAP));
    }

    private static PoiBean toPoiBean(PoiItem item, String defaultCity) {
        PoiBean poi = new PoiBean();
        poi.setName(item.getTitle());
        poi.setAddress(item.getSnippet());
        // Keyword results pass a null default city, so a hit without a city name keeps a null
        // city.
        poi.setCity(TextUtils.isEmpty(item.getCityName()) ? defaultCity : item.getCityName());
        // When the item has no point, latitude and longitude stay at whatever PoiBean starts with.
        if (item.getLatLonPoint() != null) {
            poi.setLatitude(item.getLatLonPoint().getLatitude());
            poi.setLongitude(item.getLatLonPoint().getLongitude());
        }
        return poi;
    }
}
