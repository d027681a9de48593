package com.drarevex.padfl.ui.map.listener;

import com.amap.api.services.core.SuggestionCity;
import com.drarevex.padfl.ui.map.model.PoiBean;

import java.util.List;

/**
 * Receives SearchAPI's answers. A keyword search delivers setSearchResult then onShowData("search");
 * a reverse lookup with nearby places delivers setSearchResult then onShowData("change"); one
 * without delivers setSearchResult with the point itself first. No result gives onNoData("search"),
 * or setSuggestCityList then onNoData("city") when other cities have results. Failures give
 * onMessage.
 */
public interface OnSearchResultListener {
    void setSuggestCityList(List<SuggestionCity> cityList);

    void setSearchResult(List<PoiBean> list);

    void onMessage(String message);

    void onNoData(String type);

    void onShowData(String type);

    void onResult(int type, String message);

    void close();
}
