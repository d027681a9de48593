/*
 * Lists street views of one kind in a two-column grid, 20 per page, with pull-to-refresh,
 * load-more and a keyword search. The kind comes from the "type" extra: 1 is domestic, 2 is
 * global. requestData hands a new event object to StreetViewDataUtils.getStreetList, and
 * processStreetViewListData receives results over EventBus on the main thread, keeping one only if
 * it is the same object as latestRequest. currentPage counts the pages already shown and is reset
 * to 0 for refresh and search. Tapping an item opens GoogleStreetActivity or BaiduStreetActivity
 * by pano type, or a VIP dialog when a paid item cannot be used.
 */
package com.drarevex.padfl.ui.street;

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
import com.drarevex.padfl.ui.street.adapter.StreetListAdapter;
import com.drarevex.padfl.util.Constant;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.DataResponse;
import com.drarevex.web.PagedList;
import com.drarevex.web.common.vo.StreetView;
import com.drarevex.web.constants.FeatureEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.yingyongduoduo.ad.a;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StreetViewListActivity extends Activity implements StreetListAdapter.OnItemClickListener, View.OnClickListener {

    private a mADControl;
    private SmartRefreshLayout mRefreshLayout;
    private StreetListAdapter mAdapter;

    /** 当前页 */
    private int currentPage = 0;
    //类型 1-国内 2-全球
    private int type;
    /**
     * This is set while a request is pending and cleared only when the latest request's result
     * arrives. A load-more in between is dropped; a first page (refresh or search) is sent and
     * replaces the pending request, whose late result is then ignored.
     */
    private boolean isRequesting;
    /**
     * Identity of the most recent request; results carrying any other event object are treated as
     * stale.
     */
    private StreetMessageEvent.StreetViewListMessageEvent latestRequest;
    private static final int DEFAULT_PAGE_SIZE = 20;
    private ImageView mIvClear;
    private EditText mEtSearch;
    private View mSearchLayout;
    private VipDialog mVipDialog;
    /**
     * Empty means no filter. It changes only when the search button is pressed, so text typed
     * without searching does not affect refresh or load-more.
     */
    private String keyword = "";


    public static void startMe(Context context, int type) {
        Intent intent =new Intent(context, StreetViewListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * With currentPage at 0, the list is cleared and the toast says whether a search found nothing
     * or no data exists at all. On later pages the list is kept and the toast says there is no
     * more. Both indicators are ended, whichever one started.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setList(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtils.showShort("没有搜索到街景");
            } else {
                ToastUtils.showShort("没有相关街景数据");
            }
        } else {
            ToastUtils.showShort("没有更多街景数据");
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initSearchViews() {
        mSearchLayout = findViewById(R.id.search_layout);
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
                // The clear icon is visible only while the field has text. Clearing the field does
                // not rerun the search.
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void initViews(){
        Intent intent = getIntent();
        // A missing extra defaults to 1. A value other than 1 or 2 leaves the title unset, yet it
        // is still queried as international.
        type = intent.getIntExtra("type", 1);
        TextView tvTitle = findViewById(R.id.tvTitleCenter);
        View returnLayout = findViewById(R.id.llReturn);
        returnLayout.setVisibility(View.VISIBLE);
        ImageView returnImage = findViewById(R.id.ivReturn);
        returnImage.setVisibility(View.VISIBLE);
        returnImage.setImageResource(R.drawable.ic_return);
        returnLayout.setOnClickListener(this);
        if (type == 1) {
            tvTitle.setText("国内街景");
        } else if (type == 2) {
            tvTitle.setText("全球景点");
        }
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 0, which requestData sends even while another
                // request is pending.
                currentPage = 0;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps currentPage, so it asks for the page after those already loaded;
                // for example, after two pages it requests page 2.
                requestData();
            }
        });
        RecyclerView rvStreetView = findViewById(R.id.recyclerview);
        rvStreetView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new StreetListAdapter(this);
        rvStreetView.setAdapter(mAdapter);

        initSearchViews();
        // The first page loads right away with an empty keyword.
        requestData();
    }

    private void requestData() {
        // Only load-more is blocked while a request is pending. For example, a refresh during a
        // page-2 load sends page 0, and the page-2 result is discarded when it arrives.
        if (isRequesting && currentPage != 0) {
            return;
        }
        isRequesting = true;
        boolean isInternational = type != 1;
        // A fresh object for each request gives every call an identity that
        // processStreetViewListData compares against.
        latestRequest = new StreetMessageEvent.StreetViewListMessageEvent();
        StreetViewDataUtils.getStreetList(keyword, isInternational, currentPage, DEFAULT_PAGE_SIZE,
                latestRequest);
    }

    @Override
    public void onItemClick(StreetView item) {
        // The dialog appears only for VIP items when payment is required and MAP_VR cannot be
        // used. Otherwise the item opens by pano type, and types other than google or baidu do
        // nothing.
        if (item.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }
        String panoType = item.getPanoType();
        if ("google".equals(panoType)) {
            GoogleStreetActivity
                    .startMe(this, Constant.getGoogleStreetUrl(item.getLatitude(), item.getLongitude(), item.getPanoId()), item.getTitle());
        } else if ("baidu".equals(panoType)) {
            BaiduStreetActivity
                    .startMe(this, item.getUrl(), item.getTitle(), true);
        }
    }

    private void showVipDialog() {
        // The dialog is built once and reused. The checks keep it from showing on a finishing
        // activity or being shown twice.
        if (mVipDialog == null) {
            mVipDialog = new VipDialog(this);
        }
        if (!isFinishing() && !mVipDialog.isShowing()) {
            mVipDialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view_list);
        // Registration must happen before initViews, because initViews sends the first request and
        // its result arrives through EventBus. The check avoids the exception EventBus throws on a
        // second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mADControl = new a();
        initViews();
        boolean needPay = CacheUtils.isNeedPay();
        // Search bar visibility follows the payment flag, which is read once at creation.
        findViewById(R.id.search_layout).setVisibility(needPay ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mADControl.C(findViewById(R.id.adLinearLayout), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later results from being delivered to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mADControl != null) {
            mADControl.v();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            mEtSearch.setText("");
        } else if (id == R.id.btn_search) {
            // A search starts over at page 0 with the field's current text, which may be empty and
            // so removes the filter.
            currentPage = 0;
            keyword = mEtSearch.getText().toString();
            requestData();
        } else if (id == R.id.llReturn) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.StreetViewListMessageEvent event) {
        // A replaced request's result only ends the load-more it may have shown.
        if (event != latestRequest) {
            mRefreshLayout.finishLoadMore();
            return;
        }
        // Only the latest request clears the busy flag, so load-more stays blocked until its
        // result arrives.
        isRequesting = false;
        DataResponse response = event.response;
        if (event.success) {
            PagedList<StreetView> data = (PagedList<StreetView>) response.getData();
            if (data == null || data.getContent() == null || data.getContent().isEmpty()) {
                handleEmptyData();
            } else {
                List<StreetView> content = data.getContent();
                // currentPage still holds the page that was just requested, so 0 replaces the list
                // and any other value appends. It advances only on a non-empty success, so an
                // empty page is requested again on the next load-more.
                if (currentPage == 0) {
                    mAdapter.setList(content);
                    mRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addList(content);
                    mRefreshLayout.finishLoadMore();
                }
                currentPage++;
            }
        } else {
            // A failure keeps currentPage, so the next attempt refetches the same page. The
            // server's message is shown, or a default text when it is empty.
            if (currentPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            String message = response.getMessage();
            ToastUtils.showShort(TextUtils.isEmpty(message) ? "数据请求失败" : message);
        }
    }
}
