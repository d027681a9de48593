/*
 * Lists VR panoramas in a two-column grid with pull-to-refresh, load-more paging and an optional
 * keyword search, and opens a tapped item in VRWebActivity unless the VIP check shows a dialog
 * instead. Each request goes to StreetViewDataUtils.getPanoramas with a fresh event object. The
 * result comes back through EventBus to processStreetViewListData on the main thread, which checks
 * it against latestRequest. currentPage, keyword and isRequesting are shared between the request
 * and response paths: page 0 replaces the adapter list, later pages append, and currentPage
 * advances only after a non-empty success. EventBus registration runs from onCreate to onDestroy.
 */
package com.drarevex.padfl.ui.vr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.event.StreetMessageEvent;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.server.StreetViewDataUtils;
import com.drarevex.padfl.ui.vr.adapter.VRListAdapter;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.DataResponse;
import com.drarevex.web.PagedList;
import com.drarevex.web.common.vo.Panorama;
import com.drarevex.web.constants.FeatureEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yingyongduoduo.ad.a;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VRListActivity extends Activity implements View.OnClickListener, VRListAdapter.OnItemClickListener {

    /**
     * Number of items asked for in every request.
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    private SmartRefreshLayout mRefreshLayout;
    private VRListAdapter mAdapter;
    /**
     * Set when a request starts and cleared only when the result of latestRequest arrives.
     */
    private boolean isRequesting;
    /**
     * Identity token for the newest request: each request creates a new instance, and responses
     * are compared to it by reference.
     */
    private StreetMessageEvent.PanoramaListMessageEvent latestRequest;

    /**
     * Zero-based page to request next; 0 means the next result replaces the list. After pages 0
     * and 1 have loaded it is 2.
     */
    private int currentPage = 0;
    /**
     * Empty means no filter. It is updated only when the search button is pressed, not while the
     * user types.
     */
    private String keyword = "";
    private EditText mEtSearch;
    private ImageView mIvClear;
    private a mADControl;

    private VipDialog mVipDialog;

    /**
     * On page 0 this clears the grid and picks the toast by whether a keyword is active. On later
     * pages the loaded items stay and the user is told nothing more exists. currentPage does not
     * advance, so another load-more asks for the same page. Both indicators are finished because
     * this path does not track which one is showing.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setList(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.showShort("没有搜索到结果");
            } else {
                ToastUtils.showShort("没有相关VR数据");
            }
        } else {
            ToastUtils.showShort("没有更多VR数据");
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initSearchViews() {
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the field holds text.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initViews() {
        TextView mTvCenter = findViewById(R.id.tvTitleCenter);
        findViewById(R.id.llReturn).setVisibility(View.VISIBLE);
        ImageView mIvReturn = findViewById(R.id.ivReturn);
        mIvReturn.setVisibility(View.VISIBLE);
        mIvReturn.setImageResource(R.drawable.ic_return);
        mTvCenter.setText("VR全景");
        findViewById(R.id.llReturn).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 0, while load-more keeps currentPage, which already
                // points at the next unloaded page.
                currentPage = 0;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new VRListAdapter(this);
        recyclerView.setAdapter(mAdapter);

        initSearchViews();
        // First load: page 0 with an empty keyword.
        requestData();
    }

    private void requestData() {
        // A first page (refresh or search) replaces a pending request; a load-more waits for it.
        if (isRequesting && currentPage != 0) {
            return;
        }
        isRequesting = true;
        latestRequest = new StreetMessageEvent.PanoramaListMessageEvent();
        StreetViewDataUtils.getPanoramas(
                keyword,
                false,
                currentPage,
                DEFAULT_PAGE_SIZE,
                latestRequest);
    }

    /**
     * The dialog is created once and reused. It is not shown while the activity is finishing or
     * while it is already visible, so repeated taps do not stack dialogs.
     */
    private void showVipDialog() {
        if (mVipDialog == null) {
            mVipDialog = new VipDialog(this);
        }
        if (!isFinishing() && !mVipDialog.isShowing()) {
            mVipDialog.show();
        }
    }

    public static void startMe(Context context) {
        Intent mIntent = new Intent(context, VRListActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llReturn:
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the field does not reset keyword or reload; the current results stay
                // until the next search.
                mEtSearch.setText("");
                break;
            case R.id.btn_search:
                // A search restarts at page 0 with the field's current text; an empty field gives
                // the unfiltered list.
                currentPage = 0;
                keyword = mEtSearch.getText().toString();
                requestData();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_list);
        // Registration is guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }
        mADControl = new a();
        initViews();
        // The search bar appears only when payment applies; otherwise keyword stays empty.
        findViewById(R.id.search_layout).setVisibility(
                CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .unregister(this);
        }
        if (mADControl != null) {
            mADControl.v();
        }
    }

    @Override
    public void onItemClick(Panorama panorama) {
        // The dialog appears only when all three hold: the item is VIP, payment applies and MAP_VR
        // cannot be used. In every other case the page opens with the item's URL and title.
        if (panorama.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(
                FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        VRWebActivity.startMe(this, panorama.getUrl(), panorama.getTitle());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mADControl.C(findViewById(R.id.adLinearLayout), this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, so views and adapter can be updated here
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.PanoramaListMessageEvent event) {
        // A replaced request's result only ends the load-more it may have shown.
        if (event != latestRequest) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Cleared only for the newest request, so a replaced request's late result cannot unlock
        // paging.
        isRequesting = false;
        DataResponse response = event.response;
        if (event.success) {
            // The response data is cast to PagedList, so that is the type the request is expected
            // to return.
            PagedList pagedList = (PagedList) response.getData();
            if (pagedList == null || pagedList.getContent() == null || pagedList.getContent()
                    .isEmpty()) {
                handleEmptyData();
                return;
            }
            List list = pagedList.getContent();
            // Page 0 replaces the list and ends the refresh indicator; later pages append and end
            // the load-more indicator.
            if (currentPage == 0) {
                mAdapter.setList(list);
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addList(list);
                mRefreshLayout.finishLoadMore();
            }
            // Advances only after a non-empty success. For example, the first refresh loads page 0
            // and leaves currentPage at 1, so the next load-more asks for page 1.
            currentPage++;
        } else {
            // On failure currentPage is unchanged, so a retry asks for the same page. The server
            // message is shown when present, otherwise a generic failure text.
            if (currentPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? "数据请求失败" : response.getMessage());
        }
    }
}
