/*
 * Route-planning screen: the user sets a start and an end place, either by typing into two search
 * fields or by picking from the route history or favorites, and the chosen pair is drawn by a
 * MapRouteFragment laid over the whole content area. Each edit in a field runs search(), which
 * queries SearchAPI in the current location's city; results come back through searchResult or
 * onNoData and fill a paged list. Picking a result, a history row or a favorite sets startPoi or
 * endPoi and calls routeLine, which saves the pair to history and adds or reuses the fragment. The
 * focus listeners keep isStartSearch up to date, and it decides both which field search() reads
 * and which end a picked place replaces. mPage and isSwitchNoSearch carry paging and swap state
 * between search() calls.
 */
package com.drarevex.padfl.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.services.core.SuggestionCity;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseActivity;
import com.drarevex.padfl.base.MyApplication;
import com.drarevex.padfl.databinding.ActivityRouteBinding;
import com.drarevex.padfl.dialog.DialogTextViewBuilder;
import com.drarevex.padfl.dialog.RouteHistoryAdapter;
import com.drarevex.padfl.dialog.SearchResultAdapter;
import com.drarevex.padfl.ui.map.interacter.CacheConfig;
import com.drarevex.padfl.ui.map.interacter.FavoriteConfig;
import com.drarevex.padfl.ui.map.interacter.SearchAPI;
import com.drarevex.padfl.ui.map.interacter.SettingConfig;
import com.drarevex.padfl.ui.map.listener.OnSearchResultListener;
import com.drarevex.padfl.ui.map.model.NavigationType;
import com.drarevex.padfl.ui.map.model.PoiBean;
import com.drarevex.padfl.ui.map.model.RouteHistoryBean;
import com.drarevex.padfl.ui.map.model.SearchType;
import com.drarevex.padfl.view.LoadMoreListView;
import com.drarevex.padfl.view.XEditText;
import com.drarevex.web.util.PublicUtil;
import com.drarevex.web.util.SharePreferenceUtils;

import java.util.List;

import org.json.JSONException;

/**
 * 路线规划
 **/
public class RouteActivity extends BaseActivity<ActivityRouteBinding, RouteViewModel> implements View.OnClickListener, RouteHistoryAdapter.OnRouteHistoryListener, LoadMoreListView.OnLoadMoreListener, SearchResultAdapter.OnSelectPoiListener, AdapterView.OnItemClickListener {
    //驾车、公交、步行
    private NavigationType mNavigationType = NavigationType.DRIVE;
    //起点位置
    private PoiBean startPoi;
    //终点位置
    private PoiBean endPoi;
    //搜索接口
    private SearchAPI searchAPI;
    //历史记录
    private RouteHistoryAdapter mHistoryAdapter;
    //搜索结果
    private SearchResultAdapter mResultAdapter;

    /**
     * Adapter for the favorites tab, built on first use by initFavoriteData; while it is non-null,
     * onItemClick plans a route to the favorite at the clicked position.
     */
    private SearchResultAdapter favoriteAdapter;

    //搜索分页
    private int mPage = 1;

    //是否是起点搜索
    private boolean isStartSearch = false;

    //我的收藏
    private FavoriteConfig favoriteConfig;

    //是否是交换线路，不搜索
    private boolean isSwitchNoSearch = false;

    /**
     * The route map fragment, kept so later routeLine calls can reuse it while it is still added;
     * initView also recovers it after recreation by looking it up on android.R.id.content.
     */
    private MapRouteFragment mapRouteFragment;

    /**
     * Opens this screen with both ends and a travel type; a null type is resolved from the saved
     * routeType value, the same way routeLine does it.
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi, NavigationType navigationType) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("startPoi", startPoi);
        intent.putExtra("endPoi", endPoi);
        if (null == navigationType) {
            // An absent routeType key reads as 0; any stored number that matches none of the three
            // types falls through to DRIVE.
            int intType = (int) SharePreferenceUtils.get("routeType", 0);
            if (intType == NavigationType.DRIVE.getInt()) {
                navigationType = NavigationType.DRIVE;
            } else if (intType == NavigationType.BUS.getInt()) {
                navigationType = NavigationType.BUS;
            } else if (intType == NavigationType.WALK.getInt()) {
                navigationType = NavigationType.WALK;
            } else {
                navigationType = NavigationType.DRIVE;
            }
        }
        // After the resolution above this extra is never null, so initView's cast gets a real type
        // when the screen is opened through this method.
        intent.putExtra("navigationType", navigationType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTitle("");

        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            // If the screen was opened without this extra, the field becomes null; updateView then
            // shows the drive label, and routeLine resolves the null from the saved routeType.
            mNavigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            this.updateView(mNavigationType);
            // A route is planned at start only when both ends arrive in the intent. After a
            // recreation the restored route fragment plans it from its own arguments instead.
            mapRouteFragment = (MapRouteFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
            if (null != startPoi && null != endPoi && null == mapRouteFragment) {
                this.routeLine(mNavigationType, startPoi, endPoi);
            }
        }

        // Created after any start-up route is planned, which is fine because routeLine does not
        // use it; only search() does, and search runs from the text listeners registered below.
        searchAPI = new SearchAPI(this);
        viewBinding.toolbar.setNavigationOnClickListener(view -> onBackClick(view));
        viewBinding.ivQiehuan.setOnClickListener(this);

        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);

        viewBinding.tvHistory.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        viewBinding.ivDeleteAllHistory.setOnClickListener(this);

        // Scrolling to the end of the result list calls onLoadMore, which asks for the next page.
        viewBinding.listResult.setOnLoadMoreListener(this);//搜索结果加载更多

        //默认当前位置作为起点
        // A start from the intent stays, unless it is named 我的位置, which means the live location.
        resetStart(null != startPoi && !"我的位置".equals(startPoi.getName()) ? startPoi : MyApplication.MY_LOCATION);

        // A tap on a search result sets the start or the end, depending on which field last had
        // focus.
        viewBinding.listResult.setOnItemClickListener((parent, view, position, id) -> onResultItemClick(parent, view, position, id));

        // Starts with the history/favorites panel showing and the result and empty views hidden.
        this.initSearchViewState();

        // These set isStartSearch, so the field that last gained or lost focus decides which text
        // is searched and which end a picked result replaces.
        viewBinding.textStart.setOnXTextFocusChangeListener((v, hasFocus) -> onStartFocusChange(v, hasFocus));
        viewBinding.textEnd.setOnXTextFocusChangeListener((v, hasFocus) -> onEndFocusChange(v, hasFocus));
        viewBinding.textStart.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts paging at page 1, so searchResult replaces the list instead
                // of appending to it.
                mPage = 1;
                search();
            }
        });

        viewBinding.textEnd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the start field: each edit resets paging and searches the field selected
                // by isStartSearch.
                mPage = 1;
                search();
            }
        });

        // The Done key only hides the keyboard; no extra search is needed because search already
        // runs on every edit.
        viewBinding.textStart.setOnEditorActionListener((v, actionId, event) -> onStartEditorAction(v, actionId, event));
        viewBinding.textEnd.setOnEditorActionListener((v, actionId, event) -> onEndEditorAction(v, actionId, event));

        // The history tab is the one shown first.
        this.initHistoryData();
    }


    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_route;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 999 returns a place under "poi". It fills the start when the current type's
        // number is 0 and the end otherwise, and a route is planned once both ends are set.
        if (999 == requestCode && null != data && null != data.getExtras()) {
            PoiBean poi = data.getExtras().getParcelable("poi");
            if (poi != null) {
                if (mNavigationType.getInt() == 0) {
                    this.startPoi = poi;
                    viewBinding.textStart.setHint(poi.getName());
                } else {
                    this.endPoi = poi;
                    viewBinding.textEnd.setHint(poi.getName());
                }

                if (null != startPoi && null != endPoi) {
                    this.routeLine(mNavigationType, startPoi, endPoi);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // canBack pops the route fragment if one is on the back stack and consumes the press;
        // otherwise an open result or empty view is closed back to the history panel before the
        // screen itself is left.
        if (this.canBack()) {
            if (viewBinding.tvSearchEmpty.getVisibility() == View.VISIBLE || viewBinding.listResult.getVisibility() == View.VISIBLE) {
                initSearchViewState();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", SearchType.CITY);
        bundle.putBoolean("show", false);
        new Intent(this, SearchActivity.class).putExtras(bundle);
        // Each view id maps to one action. The three mode buttons only change mNavigationType and
        // its label; they do not replan a route already shown.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivQiehuan: //交换线路
                this.switchRouteLine();
                break;
            case R.id.ivDriver:
                this.updateView(NavigationType.DRIVE);
                break;
            case R.id.ivBusSubway:
                this.updateView(NavigationType.BUS);
                break;
            case R.id.ivWalk:
                this.updateView(NavigationType.WALK);
                break;
            case R.id.tvHistory:
                this.initHistoryData();
                break;
            case R.id.tvFavorite:
                this.initFavoriteData();
                break;
            case R.id.ivDeleteAllHistory:
                this.showDeleteAllHistoryDialog();
                break;
            default:
                break;
        }
    }



    @Override
    public void onHistoryItemClick(RouteHistoryBean route) {
        // Rebuilds both places from the stored record's names and coordinates. reset turns a 我的位置
        // name back into the live location and writes history, initHistoryData refreshes the list
        // after that write, and routeLine then plans the route.
        PoiBean startPoi = new PoiBean();
        startPoi.setName(route.getNameStart());
        startPoi.setLatitude(route.getLatStart());
        startPoi.setLongitude(route.getLngStart());

        PoiBean endPoi = new PoiBean();
        endPoi.setName(route.getNameEnd());
        endPoi.setLatitude(route.getLatEnd());
        endPoi.setLongitude(route.getLngEnd());
        this.reset(startPoi, endPoi);
        this.initHistoryData();
        this.routeLine(mNavigationType, startPoi, endPoi);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Wired to the list only while the favorites tab is shown. The position indexes the
        // favorites list, and the current startPoi stays as the start.
        if (null != favoriteAdapter) {
            this.routeLine(mNavigationType, startPoi, favoriteAdapter.getList().get(position));
        }
    }

    @Override
    public void onLoadMore() {
        // The next page of the same keyword; searchResult appends it because mPage is now above 1.
        mPage++;
        search();
    }

    @Override
    protected void onResume() {
        // The keep-screen-on flag is re-read on every resume, so a change to the setting made
        // elsewhere takes effect when the user comes back.
        super.onResume();

        if(SettingConfig.isScreenLightAlways()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        adControl.C(findViewById(R.id.adLinearLayout),this);
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean route) {
        // Deletes the one record and reloads the list; on a JSONException the error is printed and
        // the list is left as it was.
        try {
            CacheConfig.deleteRouteHistory(route);
            this.initHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置线路
     */
    public void reset(PoiBean start, PoiBean end) {
        // A missing place, or one named 我的位置, is replaced by the shared MY_LOCATION bean, so the
        // stored name is never used to locate the user.
        if (null != start && !"我的位置".equals(start.getName())) {
            this.startPoi = start;
        } else {
            this.startPoi = MyApplication.MY_LOCATION;
        }

        if (null != end && !"我的位置".equals(end.getName())) {
            this.endPoi = end;
        } else {
            this.endPoi = MyApplication.MY_LOCATION;
        }

        // Both ends are set by the branches above, so this check only fails if MY_LOCATION itself
        // is null; the names go into the hints, not the text, so no search is triggered.
        if (null != startPoi && null != endPoi) {
            viewBinding.textStart.setHint(startPoi.getName());
            viewBinding.textEnd.setHint(endPoi.getName());
            this.addRouteHistory();
        }
    }

    /**
     * 设置起点
     *
     * @param start
     */
    public void resetStart(PoiBean start) {
        // start must not be null, since its name is read at once; initView passes MY_LOCATION
        // whenever the intent has no usable start. History is written only once an end is known.
        this.startPoi = start;
        viewBinding.textStart.setHint(start.getName());
        if (null != endPoi) {
            this.addRouteHistory();
        }
    }

    /**
     * 设置终点
     *
     * @param end
     */
    public void resetEnd(PoiBean end) {
        // Mirror of resetStart: end must not be null, and history is written only once a start is
        // known.
        this.endPoi = end;
        viewBinding.textEnd.setHint(end.getName());
        if (null != startPoi) {
            this.addRouteHistory();
        }
    }

    /**
     * 规划路线
     *  @param type
     * @param start
     * @param end
     */
    public void routeLine(NavigationType type, PoiBean start, PoiBean end) {
        // History is taken from the startPoi and endPoi fields, not from the arguments, and
        // addRouteHistory skips it while either field is null.
        this.addRouteHistory();
        PublicUtil.closeKeyboard(viewBinding.textStart,this);
        PublicUtil.closeKeyboard(viewBinding.textEnd,this);

        // A null type is resolved from the saved routeType exactly as in startIntent, with DRIVE
        // for an absent or unknown value.
        if(null == type){
            int intType = (int) SharePreferenceUtils.get("routeType", 0);
            if (intType == NavigationType.DRIVE.getInt()) {
                type = NavigationType.DRIVE;
            } else if (intType == NavigationType.BUS.getInt()) {
                type = NavigationType.BUS;
            } else if (intType == NavigationType.WALK.getInt()) {
                type = NavigationType.WALK;
            } else {
                type = NavigationType.DRIVE;
            }
        }


        // The fragment reads the route from these keys: "start", "end" and "type".
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", start);
        bundle.putParcelable("end", end);
        bundle.putSerializable("type", type);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // Only one route fragment is shown. While it is added, later calls pass the new start, end
        // and type through reRoute; once back has removed it, a new one takes the new arguments.
        if(null == mapRouteFragment || !mapRouteFragment.isAdded()){
            mapRouteFragment = MapRouteFragment.newInstance();
            mapRouteFragment.setArguments(bundle);
        }else{
            mapRouteFragment.reRoute(bundle);
        }



        // A fresh fragment is added with a back-stack entry, which lets canBack pop it; one that
        // is still added is only shown.
        if(!mapRouteFragment.isAdded()){
            transaction.add(android.R.id.content,mapRouteFragment).addToBackStack("");
        }else{
            transaction.show(mapRouteFragment);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Does not throw when called after the activity has saved its state; in that case the
        // transaction can be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setPoiStart(PoiBean poi) {

    }

    @Override
    public void setPoiEnd(PoiBean poi) {
        // Callback from the search-result adapter: it replaces the end chosen by isStartSearch and
        // plans a route straight away with the current pair.
        if (isStartSearch) {
            this.startPoi = poi;
        } else {
            this.endPoi = poi;
        }
        this.routeLine(mNavigationType, startPoi, endPoi);
    }

    /**
     * 切换路线
     */
    public void updateView(NavigationType type) {
        // Only the field and the three mode labels change. A null or unknown type shows the drive
        // label, while the field keeps the value it was given.
        this.mNavigationType = type;
        if (type == NavigationType.DRIVE) {
            viewBinding.tvDriver.setVisibility(View.VISIBLE);
            viewBinding.tvBusSubway.setVisibility(View.GONE);
            viewBinding.tvWalk.setVisibility(View.GONE);
        } else if (type == NavigationType.BUS) {
            viewBinding.tvDriver.setVisibility(View.GONE);
            viewBinding.tvBusSubway.setVisibility(View.VISIBLE);
            viewBinding.tvWalk.setVisibility(View.GONE);
        } else if(type == NavigationType.WALK){
            viewBinding.tvDriver.setVisibility(View.GONE);
            viewBinding.tvBusSubway.setVisibility(View.GONE);
            viewBinding.tvWalk.setVisibility(View.VISIBLE);
        }else{
            viewBinding.tvDriver.setVisibility(View.VISIBLE);
            viewBinding.tvBusSubway.setVisibility(View.GONE);
            viewBinding.tvWalk.setVisibility(View.GONE);
        }
    }

    public void startFocus() {
        // Focusing the start field also fires its focus listener, which sets isStartSearch to
        // true.
        viewBinding.textStart.requestFocus();
        PublicUtil.openKeyboard(viewBinding.textStart, this);
    }

    public void endFocus() {
        // Focusing the end field fires its listener, which sets isStartSearch to false, so later
        // searches read this field.
        viewBinding.textEnd.requestFocus();
        PublicUtil.openKeyboard(viewBinding.textEnd, this);
    }

    /**
     * 交换起点和终点
     */
    private void switchRouteLine() {
        PoiBean oldStart = startPoi;
        PoiBean oldEnd = endPoi;
        this.startPoi = oldEnd;
        this.endPoi = oldStart;
        // This is set before the setText calls below, whose text listeners run search(); the first
        // such search that finds a non-empty keyword clears the flag and returns without querying.
        isSwitchNoSearch = true;

        // A named place is shown as text with the cursor at its end. A 我的位置 place or a missing one
        // gets empty text, with its name, or the 你要去哪 prompt when missing, as the hint.
        if (null != startPoi && !"我的位置".equals(startPoi.getName())) {
            viewBinding.textStart.setText(startPoi.getName());
            viewBinding.textStart.setHint("");
            if(!TextUtils.isEmpty(startPoi.getName())){
                viewBinding.textStart.setSelection(startPoi.getName().length());
            }
        } else {
            viewBinding.textStart.setText("");
            viewBinding.textStart.setHint(null == startPoi ? "你要去哪" : startPoi.getName());
        }

        if (null != endPoi && !"我的位置".equals(endPoi.getName())) {
            viewBinding.textEnd.setText(endPoi.getName());
            viewBinding.textEnd.setHint("");
            if(!TextUtils.isEmpty(endPoi.getName())){
                viewBinding.textEnd.setSelection(endPoi.getName().length());
            }
        } else {
            viewBinding.textEnd.setText("");
            viewBinding.textEnd.setHint(null == endPoi ? "你要去哪" : endPoi.getName());
        }

        // Focus moves to an end that is still missing; if both are missing, the end field wins
        // because it asks last.
        if (null == startPoi) {
            viewBinding.textStart.requestFocus();
        }
        if (null == endPoi) {
            viewBinding.textEnd.requestFocus();
        }

        // A gray hint marks a missing end and a black hint marks a set place.
        viewBinding.textStart.setHintTextColor(null == startPoi ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));
        viewBinding.textEnd.setHintTextColor(null == endPoi ? getResources().getColor(R.color.dark_gray) : getResources().getColor(R.color.black));

        if (null != startPoi && null != endPoi) {
            // A completed swap is saved as a new history entry in its new direction.
            this.addRouteHistory();
        }
    }

    /**
     * 添加历史记录
     */
    private void addRouteHistory() {
        // Each saved record is stamped with the current time; a JSONException from the cache is
        // printed and the record is dropped.
        if (null != startPoi && null != endPoi) {
            RouteHistoryBean route = new RouteHistoryBean();
            route.setNameStart(startPoi.getName());
            route.setLatStart(startPoi.getLatitude());
            route.setLngStart(startPoi.getLongitude());

            route.setNameEnd(endPoi.getName());
            route.setLatEnd(endPoi.getLatitude());
            route.setLngEnd(endPoi.getLongitude());
            route.setTime(System.currentTimeMillis());

            try {
                CacheConfig.addRouteHistory(route);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 是否可以返回
     * @return
     */
    private boolean canBack() {
        // While a route fragment is on the back stack, the press only pops it and returns false,
        // so onBackPressed does nothing more on that press.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return false;
        }
        return true;
    }


    /**
     * 选择搜索结果
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    private void onResultItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mResultAdapter's current list. setText fires the text listener, so
        // search() runs again with the chosen name.
        if (isStartSearch) {
            this.startPoi = mResultAdapter.getList().get(position);
            viewBinding.textStart.setText(startPoi.getName());
            if(!TextUtils.isEmpty(startPoi.getName())){
                viewBinding.textStart.setSelection(startPoi.getName().length());
            }
        } else {
            this.endPoi = mResultAdapter.getList().get(position);
            viewBinding.textEnd.setText(endPoi.getName());
            if(!TextUtils.isEmpty(endPoi.getName())){
                viewBinding.textEnd.setSelection(endPoi.getName().length());
            }
        }


        // Focus moves to whichever end is still missing; a route is planned only when both are
        // set.
        if (startPoi == null) {
            viewBinding.textStart.requestFocus();
        } else if (endPoi == null) {
            viewBinding.textEnd.requestFocus();
        } else {
            this.routeLine(mNavigationType, startPoi, endPoi);
        }

    }

    private void onStartFocusChange(View v, boolean hasFocus) {
        // The last focus event wins: the start field gaining focus sets this true, and losing
        // focus sets it false.
        isStartSearch = hasFocus;
    }

    private void onEndFocusChange(View v, boolean hasFocus) {
        // The inverse of the start listener: the end field losing focus sets isStartSearch true,
        // even if the start field did not gain focus.
        isStartSearch = !hasFocus;
    }

    private void initSearchViewState() {
        // The history/favorites panel is shown and the search result and empty views are hidden;
        // this is the screen's resting state.
        viewBinding.llHistoryContainer.setVisibility(View.VISIBLE);
        viewBinding.tvSearchEmpty.setVisibility(View.GONE);
        viewBinding.listResult.setVisibility(View.GONE);
    }

    private boolean onStartEditorAction(TextView v, int actionId, KeyEvent event) {
        // The Done action is consumed after the keyboard is hidden; any other action returns
        // false, leaving it to the field's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PublicUtil.closeKeyboard(viewBinding.textStart, this);
            return true;
        }
        return false;
    }

    private boolean onEndEditorAction(TextView v, int actionId, KeyEvent event) {
        // Same as the start field: Done hides the keyboard and is consumed, and other actions are
        // left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PublicUtil.closeKeyboard(viewBinding.textEnd, this);
            return true;
        }
        return false;
    }


    /**
     * 搜索
     */
    private void search() {
        String kw;
        try {
            if (isStartSearch) {//是起点
                kw = viewBinding.textStart.getText().toString().trim();
            } else {//终点
                kw = viewBinding.textEnd.getText().toString().trim();
            }

            // Clearing a field returns to the history panel instead of searching an empty keyword.
            if (TextUtils.isEmpty(kw)) {
                this.initSearchViewState();
            } else {
                // Consumes the single skip set by switchRouteLine, so the text put in by a swap
                // does not start a query.
                if (isSwitchNoSearch) {//交换
                    isSwitchNoSearch = false;
                    return;
                }

                // Typing exactly 我的位置 sets that end to the live location without a query.
                if ("我的位置".equals(kw)) {
                    if (isStartSearch) {
                        resetStart(MyApplication.MY_LOCATION);
                    } else {
                        resetEnd(MyApplication.MY_LOCATION);
                    }
                    return;
                }

                // Searches in the city of MY_LOCATION at page mPage; matches arrive in
                // setSearchResult and misses in onNoData.
                searchAPI.searchByCity(kw, MyApplication.MY_LOCATION.getCity(), mPage, new OnSearchResultListener() {
                    @Override
                    public void setSuggestCityList(List<SuggestionCity> cityList) {

                    }

                    @Override
                    public void setSearchResult(List<PoiBean> list) {
                        searchResult(list);
                    }

                    @Override
                    public void onMessage(String message) {

                    }

                    @Override
                    public void onNoData(String s) {
                        // Only "search" shows the empty view. The "city" result leaves the screen
                        // unchanged. Past the last page only load-more stops; the results stay.
                        if ("search".equals(s)) {
                            if (mPage > 1) {
                                viewBinding.listResult.setCanLoad(false);
                            } else {
                                showSearchEmpty();
                            }
                        } else if ("city".equals(s)) {

                        }
                    }

                    @Override
                    public void onShowData(String s) {

                    }

                    @Override
                    public void onResult(int type, String message) {

                    }

                    @Override
                    public void close() {

                    }
                });
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    private void showSearchEmpty() {
        // Only the empty message is shown, hiding both the history panel and the result list.
        viewBinding.llHistoryContainer.setVisibility(View.GONE);
        viewBinding.tvSearchEmpty.setVisibility(View.VISIBLE);
        viewBinding.listResult.setVisibility(View.GONE);
    }

    private void searchResult(List<PoiBean> list) {
        // A page shorter than 20 items turns load-more off, and one of 20 or more turns it back
        // on. For example, page 1 with 20 items keeps it on; page 2 with 5 items appends them for
        // 25 in all and turns it off.
        if (list.size() < 20) {
            viewBinding.listResult.setCanLoad(false);
        } else {
            viewBinding.listResult.setCanLoad(true);
        }

        // The first result set creates the adapter. After that, page 1 replaces the list and
        // scrolls back to the top, and later pages are appended.
        if (null == mResultAdapter) {
            mResultAdapter = new SearchResultAdapter(this, list, true, null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.listResult.setAdapter(mResultAdapter);
        } else {
            if (1 == mPage) {
                mResultAdapter.setList(list);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.listResult.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.addList(list);
                mResultAdapter.notifyDataSetChanged();
            }
        }

        viewBinding.llHistoryContainer.setVisibility(View.GONE);
        // Visibility follows the adapter's total count, so an empty first page shows the empty
        // message instead of the list.
        viewBinding.listResult.setVisibility(mResultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.tvSearchEmpty.setVisibility(mResultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initHistoryData() {
        try {
            List<RouteHistoryBean> routes = CacheConfig.getRouteHistory();
            // A null or empty list, or one whose first entry is null, is treated as no history and
            // clears the adapter.
            if (null != routes && !routes.isEmpty() && routes.get(0) != null) {
                if (null == mHistoryAdapter) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, routes);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setList(routes,true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (null == mHistoryAdapter) {
                    mHistoryAdapter = new RouteHistoryAdapter(RouteActivity.this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setList(null,true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
            // The adapter is set again each time because the favorites tab may have replaced it on
            // the same list; clearing the item-click listener turns off favorite routing, since
            // history rows report through the adapter's own callbacks.
            viewBinding.listHistory.setAdapter(mHistoryAdapter);
            viewBinding.listHistory.setOnItemClickListener(null);

                // Marks the history tab as active and shows either the list or the empty text,
                // depending on the history count.
                viewBinding.lineHistory.setVisibility(View.VISIBLE);
                viewBinding.lineFavorite.setVisibility(View.INVISIBLE);
                viewBinding.tvHistory.setTextColor(Color.parseColor("#0055FE"));
                viewBinding.tvFavorite.setTextColor(getResources().getColor(R.color.white));
                viewBinding.llHistory.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
                viewBinding.tvEmpty.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始收藏数据
     */
    private void initFavoriteData() {
        // The config and the adapter are created on first use; each later visit reloads the
        // favorites list so it stays current.
        if (null == favoriteConfig) {
            favoriteConfig = new FavoriteConfig(this);
        }
        if (null == favoriteAdapter) {
            favoriteAdapter = new SearchResultAdapter(this, favoriteConfig.getFavoriteList(), false, null);
            favoriteAdapter.setOnSelectPoiListener(this);
        } else {
            favoriteAdapter.setList(favoriteConfig.getFavoriteList(), true);
            favoriteAdapter.notifyDataSetChanged();
        }
        viewBinding.listHistory.setAdapter(favoriteAdapter);
        viewBinding.listHistory.setOnItemClickListener(null);
        // Routes taps on favorites to onItemClick, which plans a route to the tapped place.
        viewBinding.listHistory.setOnItemClickListener(this);
        viewBinding.lineHistory.setVisibility(View.INVISIBLE);
        viewBinding.lineFavorite.setVisibility(View.VISIBLE);
        viewBinding.tvFavorite.setTextColor(Color.parseColor("#0055FE"));
        viewBinding.tvHistory.setTextColor(getResources().getColor(R.color.white));
        viewBinding.llHistory.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.tvEmpty.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void showDeleteAllHistoryDialog() {
        // The confirmation dialog is offered only when there is history to delete.
        if (null != mHistoryAdapter && mHistoryAdapter.getCount() > 0) {

            new DialogTextViewBuilder.Builder(context, "温馨提示", "是否确定删除所有历史记录", "删除")
                    .twoButton("取消")
                    .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                        @Override
                        public void twoClick() {

                        }

                        @Override
                        public void oneClick() {
                            // oneClick clears the stored history by writing null and then reloads
                            // the list; twoClick does nothing.
                            try {
                                CacheConfig.setRouteHistory(null);
                                initHistoryData();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).build(false);
        }
    }
}
