/*
 * Drives a place search from the text box: each edit, the nearby switch and a city change restart
 * at page 1 through newSearch, and reaching the list end asks search for the next page. Results
 * come back through the OnSearchResultListener callbacks. setSearchResult and setSuggestCityList
 * store data, and onShowData or onNoData decide what is shown from what was stored. An empty box
 * returns to the history panel, whose container also holds the empty-result text. Home and company
 * shortcuts route from the current location, sending the user to SelectPoiActivity first when none
 * is stored.
 */
package com.drarevex.padfl.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.core.SuggestionCity;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivitySearchBinding;
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.padfl.dialog.SearchChangeCityDialog;
import com.drarevex.padfl.dialog.SearchFlagDialog;
import com.drarevex.padfl.dialog.SearchHistoryAdapter;
import com.drarevex.padfl.dialog.SearchResultAdapter;
import com.drarevex.padfl.dialog.SelectHomeCompanyAdapter;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.interacter.SearchAPI;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.padfl.view.XEditText;
import com.drarevex.web.util.PublicUtil;

import java.util.List;

/**
 * Keyword search of places in the search city (or near the user with the nearby box), 20 a page.
 * Shows the search history while the box is empty; a result opens its street view page, its
 * "到这去" plans a route to it.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel>
        implements View.OnClickListener, OnSearchResultListener, LoadMoreListView.OnLoadMoreListener,
        SearchResultAdapter.OnSelectPoiListener, SearchHistoryAdapter.OnSearchHistoryDeleteListener {

    private SearchAPI searchAPI;
    private SearchResultAdapter resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    private String city;
    /**
     * page is 1-based; newSearch resets it and onLoadMore advances it before calling search.
     */
    private int page = 1;
    /**
     * Last page delivered by setSearchResult, kept until onShowData displays it.
     */
    private List<PoiBean> pageResult;
    /**
     * City suggestions kept for the no-result text; null until the search API supplies them.
     */
    private List<SuggestionCity> suggestCities;
    /**
     * Home (2) or company (3) waiting to be chosen in SelectPoiActivity before routing there.
     */
    private int pendingSelectType;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void initView() {
        searchAPI = new SearchAPI(this);
        // The saved search city wins; an empty one falls back to the current location's city.
        city = CacheConfig.getCity2();
        if (TextUtils.isEmpty(city)) {
            city = MyApplication.MY_LOCATION.getCity();
        }
        viewBinding.textCity.setText(city);

        viewBinding.toolbar.setNavigationOnClickListener(v -> finish());
        viewBinding.tvChange.setOnClickListener(this);
        viewBinding.llChangeCity.setOnClickListener(this);
        viewBinding.tvFlag.setOnClickListener(this);
        viewBinding.tvSearch.setOnClickListener(this);
        viewBinding.tvSearchDrive.setOnClickListener(this);
        viewBinding.tvSearchBus.setOnClickListener(this);
        viewBinding.tvSearchWalk.setOnClickListener(this);
        viewBinding.tvGoHome.setOnClickListener(this);
        viewBinding.tvGoCompany.setOnClickListener(this);
        viewBinding.ivDeleteAll.setOnClickListener(this);
        viewBinding.tvClearAll.setOnClickListener(this);
        // A long press chooses home or company again.
        viewBinding.tvGoHome.setOnLongClickListener(v -> selectPoi(SelectHomeCompanyAdapter.SELECT_HOME));
        viewBinding.tvGoCompany.setOnLongClickListener(v -> selectPoi(SelectHomeCompanyAdapter.SELECT_COMPANY));
        // Toggling nearby searches again from page 1 with the same keyword.
        viewBinding.checkNearby.setOnCheckedChangeListener((button, checked) -> newSearch());

        viewBinding.editSearch.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so typing searches as it goes and clearing the box brings
                // the history back.
                newSearch();
            }
        });
        viewBinding.editSearch.setOnEditorActionListener(this::onEditorAction);

        viewBinding.listResult.setOnLoadMoreListener(this);
        viewBinding.listResult.setOnItemClickListener((parent, view, position, id) -> {
            // The list's own footer row is not a result.
            if (resultAdapter != null && position < resultAdapter.getCount()) {
                openPoi(resultAdapter.getList().get(position));
            }
        });
        // A history pick fills the box with the entry and records it in the history again.
        viewBinding.listHistory.setOnItemClickListener((parent, view, position, id) -> setKeyword(historyAdapter.getList().get(position)));

        showHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adControl.C(viewBinding.adLinearLayout, this);
    }

    private String getKeyword() {
        return viewBinding.editSearch.getText().toString().trim();
    }

    private void setKeyword(String keyword) {
        viewBinding.editSearch.setText(keyword);
        // Puts the cursor after the new text.
        viewBinding.editSearch.setSelection(viewBinding.editSearch.getText().length());
        CacheConfig.addSearchHistory(keyword);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search or Done on the keyboard, or an Enter key event, submits; returning true consumes
        // the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            submitSearch();
            return true;
        }
        return false;
    }

    /**
     * The search button or the keyboard's search key: records the keyword and searches page 1.
     */
    private void submitSearch() {
        // The keyboard closes even when the box is empty and only the toast follows.
        PublicUtil.closeKeyboard(viewBinding.editSearch, this);
        if (TextUtils.isEmpty(getKeyword())) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        CacheConfig.addSearchHistory(getKeyword());
        newSearch();
    }

    private void newSearch() {
        page = 1;
        search();
    }

    private void search() {
        String keyword = getKeyword();
        // An empty keyword never reaches the search API; the history panel shows instead.
        if (TextUtils.isEmpty(keyword)) {
            showHistory();
            return;
        }
        if (viewBinding.checkNearby.isChecked()) {
            // Nearby search still passes the city, along with the location's latitude and
            // longitude and the page.
            searchAPI.searchNearby(keyword, city, MyApplication.MY_LOCATION.getLatitude(), MyApplication.MY_LOCATION.getLongitude(), page, this);
        } else {
            searchAPI.searchByCity(keyword, city, page, this);
        }
    }

    private void showHistory() {
        List<String> history = CacheConfig.getSearchHistory();
        // The adapter is made once; later calls reload it from CacheConfig and notify the list.
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter(this, history);
            historyAdapter.setOnSearchHistoryDeleteListener(this);
            viewBinding.listHistory.setAdapter(historyAdapter);
        } else {
            historyAdapter.setList(history, true);
            historyAdapter.notifyDataSetChanged();
        }
        viewBinding.listResult.setVisibility(View.GONE);
        viewBinding.llHistoryContainer.setVisibility(View.VISIBLE);
        // The empty text doubles as the no-history message, shown only when the history has no
        // entries.
        boolean hasHistory = historyAdapter.getCount() > 0;
        viewBinding.llHistory.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        viewBinding.tvEmpty.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
        viewBinding.tvEmpty.setText("暂无搜索记录");
    }

    private void showEmpty(String text) {
        // Reuses the history container for a message, hiding both the result list and the history
        // list.
        viewBinding.listResult.setVisibility(View.GONE);
        viewBinding.llHistoryContainer.setVisibility(View.VISIBLE);
        viewBinding.llHistory.setVisibility(View.GONE);
        viewBinding.tvEmpty.setVisibility(View.VISIBLE);
        viewBinding.tvEmpty.setText(text);
    }

    /**
     * If PAGE_SIZE is 20, a page of 20 rows leaves loading on and one of 7 turns it off.
     */
    private void showResult(List<PoiBean> list) {
        // A full page means there may be more.
        viewBinding.listResult.setCanLoad(list.size() >= SearchAPI.PAGE_SIZE);
        // The first page ever shown creates the adapter. After that, page 1 replaces the rows and
        // scrolls to the top, and later pages append.
        if (resultAdapter == null) {
            resultAdapter = new SearchResultAdapter(this, list, true, null);
            resultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(resultAdapter);
        } else if (page == 1) {
            resultAdapter.setList(list, true);
            resultAdapter.notifyDataSetChanged();
            viewBinding.listResult.setSelection(0);
        } else {
            resultAdapter.addList(list);
            resultAdapter.notifyDataSetChanged();
        }
        viewBinding.llHistoryContainer.setVisibility(View.GONE);
        viewBinding.listResult.setVisibility(View.VISIBLE);
    }

    private void openPoi(PoiBean poi) {
        // Opening a result also records the current keyword in the history.
        CacheConfig.addSearchHistory(getKeyword());
        PoiStreetViewActivity.startIntent(this, poi, false, true);
    }

    private void route(PoiBean end, NavigationType type) {
        // The start is always the current location; end and type may be null, as from the drive,
        // bus and walk buttons (no end) or from 到这去 and home or company (no type).
        RouteActivity.startIntent(this, MyApplication.MY_LOCATION, end, type);
    }

    private boolean selectPoi(int type) {
        pendingSelectType = type;
        SelectPoiActivity.startIntent(this, type);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    private void goHomeOrCompany(int type) {
        PoiBean poi = type == SelectHomeCompanyAdapter.SELECT_HOME ? CacheConfig.getHomePoi() : CacheConfig.getCompanyPoi();
        if (poi == null) {
            // With nothing stored, the user is told and sent to choose one; the route follows in
            // onActivityResult.
            Toast.makeText(this, type == SelectHomeCompanyAdapter.SELECT_HOME ? "请先设置家的位置" : "请先设置公司的位置", Toast.LENGTH_SHORT).show();
            selectPoi(type);
        } else {
            route(poi, null);
        }
    }

    private void showClearHistoryDialog() {
        if (historyAdapter == null || historyAdapter.getCount() == 0) {
            return;
        }
        // Built with cancelable false, so only 清空 or 取消 closes it, and only 清空 clears and
        // refreshes the panel.
        new DialogTextViewBuilder.Builder(context, "温馨提示", "是否确定清空所有搜索记录", "清空")
                .twoButton("取消")
                .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                    @Override
                    public void oneClick() {
                        CacheConfig.clearSearchHistory();
                        showHistory();
                    }

                    @Override
                    public void twoClick() {
                    }
                }).build(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvChange || id == R.id.llChangeCity) {
            // A new city restarts the search at page 1 in that city.
            new SearchChangeCityDialog(this).setOnChangeCityListener(newCity -> {
                city = newCity;
                viewBinding.textCity.setText(newCity);
                newSearch();
            }).show();
        } else if (id == R.id.tvFlag) {
            // A chosen keyword goes through setKeyword, like a history pick.
            new SearchFlagDialog(this).setOnSelectKeywordListener(this::setKeyword).show();
        } else if (id == R.id.tvSearch) {
            submitSearch();
        } else if (id == R.id.tvSearchDrive) {
            // No end is passed, only the mode.
            route(null, NavigationType.DRIVE);
        } else if (id == R.id.tvSearchBus) {
            route(null, NavigationType.BUS);
        } else if (id == R.id.tvSearchWalk) {
            route(null, NavigationType.WALK);
        } else if (id == R.id.tvGoHome) {
            goHomeOrCompany(SelectHomeCompanyAdapter.SELECT_HOME);
        } else if (id == R.id.tvGoCompany) {
            goHomeOrCompany(SelectHomeCompanyAdapter.SELECT_COMPANY);
        } else if (id == R.id.ivDeleteAll || id == R.id.tvClearAll) {
            showClearHistoryDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Home or company was just set: go there. The confirm menu returns code 999 with the place
        // under "poi", stored here as 设为家/设为公司 store theirs; a missing "poi" is ignored.
        PoiBean poi = resultCode == 999 && data != null ? data.getParcelableExtra("poi") : null;
        // Counts when the pick came back (RESULT_OK or a poi) and a home or company choice is
        // pending; e.g. code 999 with a poi while home is pending stores it as home, then routes
        // there.
        if (requestCode == SelectPoiActivity.REQUEST_SETTING_HOME && (resultCode == Activity.RESULT_OK || poi != null) && pendingSelectType != 0) {
            int type = pendingSelectType;
            // Cleared before goHomeOrCompany, which sets it again through selectPoi if nothing is
            // stored yet.
            pendingSelectType = 0;
            if (poi != null && type == SelectHomeCompanyAdapter.SELECT_HOME) {
                CacheConfig.setHomePoi(poi);
            } else if (poi != null) {
                CacheConfig.setCompanyPoi(poi);
            }
            goHomeOrCompany(type);
        }
    }

    @Override
    public void onLoadMore() {
        // Advances first, so search asks for the next page with the current keyword and mode.
        page++;
        search();
    }

    @Override
    public void onSearchHistoryDelete(String text) {
        CacheConfig.deleteSearchHistory(text);
        showHistory();
    }

    @Override
    public void setPoiStart(PoiBean poi) {
    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        route(poi, null);
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cityList) {
        suggestCities = cityList;
    }

    @Override
    public void setSearchResult(List<PoiBean> list) {
        pageResult = list;
    }

    @Override
    public void onShowData(String type) {
        // Results that arrive after the box was cleared are dropped, and the history stays shown.
        if ("search".equals(type) && !TextUtils.isEmpty(getKeyword())) {
            showResult(pageResult);
        }
    }

    @Override
    public void onNoData(String type) {
        if (TextUtils.isEmpty(getKeyword())) {
            return;
        }
        // Loading stops; page keeps the empty page's number and the rows already shown stay.
        if (page > 1) {
            // Past the last page.
            viewBinding.listResult.setCanLoad(false);
        } else if ("city".equals(type) && suggestCities != null) {
            // Each suggestion goes on its own line as name(count) after the heading.
            StringBuilder text = new StringBuilder(city + "没有找到相关结果，以下城市有结果：");
            for (SuggestionCity suggestion : suggestCities) {
                text.append("\n").append(suggestion.getCityName()).append("(").append(suggestion.getSuggestionNum()).append(")");
            }
            showEmpty(text.toString());
        } else {
            // Any other no-data case on page 1, including a city search with no suggestions.
            showEmpty("没有找到相关结果");
        }
    }

    @Override
    public void onMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(int type, String message) {
    }

    @Override
    public void close() {
    }
}
