/*
 * Shows street-view entries in a two-column grid with pull-to-refresh and load-more paging, for
 * the domestic or overseas list chosen by the "type" argument. requestData asks
 * StreetViewDataUtils for a page and sets a busy flag. The result comes back through EventBus in
 * processStreetViewListData, which ignores events for the other region, clears the flag, replaces
 * or appends the adapter data and advances currentPage. Tapping an item either shows the VIP
 * dialog or opens a Google or Baidu street-view screen.
 */
package com.drarevex.padfl.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.drarevex.padfl.R;
import com.drarevex.padfl.base.BaseFragment;
import com.drarevex.padfl.databinding.FragmentVistaBinding;
import com.drarevex.padfl.event.StreetMessageEvent;
import com.drarevex.padfl.login.VipDialog;
import com.drarevex.padfl.server.StreetViewDataUtils;
import com.drarevex.padfl.ui.street.BaiduStreetActivity;
import com.drarevex.padfl.ui.street.GoogleStreetActivity;
import com.drarevex.padfl.ui.street.adapter.StreetListAdapter;
import com.drarevex.padfl.util.Constant;
import com.drarevex.padfl.viewmodel.EmptyModel;
import com.drarevex.web.CacheUtils;
import com.drarevex.web.DataResponse;
import com.drarevex.web.PagedList;
import com.drarevex.web.common.vo.StreetView;
import com.drarevex.web.constants.FeatureEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VistaFragment extends BaseFragment<FragmentVistaBinding, EmptyModel> implements View.OnClickListener, StreetListAdapter.OnItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private StreetListAdapter mAdapter;

    /**
     * Zero-based index of the next page to request; reset to 0 on refresh and increased only after
     * a non-empty successful page.
     */
    private int currentPage = 0;

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Sent as the search term and also picks which empty-result toast is shown.
     */
    private String keyword = "";

    /**
     * Set in requestData and cleared only in processStreetViewListData, after the region check.
     */
    private boolean isRequesting;   //翻页加锁，避免因人为原因多次加载

    private VipDialog mVipDialog;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int type; //1国内 2国外

    /**
     * An empty first page clears the grid, while an empty later page keeps what is shown. Both
     * refresh and load-more are finished because either one may be pending.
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

    private void initViews() {
        if (getArguments() != null) {
            // Reads the value stored by newInstance.
            type = getArguments().getInt("type");
        }

        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 0 makes the handler replace the list instead of appending to
                // it.
                currentPage = 0;
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });

        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerview);

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        mAdapter = new StreetListAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        // Loads the first page as soon as the views are set up.
        requestData();
    }

    /**
     * 请求街景数据
     */
    private void requestData() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // The international flag is true for any type other than 1. The fresh
        // StreetViewListMessageEvent is the class processStreetViewListData subscribes to.
        StreetViewDataUtils.getStreetList(keyword, type != 1, currentPage, DEFAULT_PAGE_SIZE, new StreetMessageEvent.StreetViewListMessageEvent());
    }

    private void showVipDialog() {
        // One dialog is created lazily and reused; the isShowing check keeps it from being shown
        // twice.
        if (mVipDialog == null) {
            mVipDialog = new VipDialog(context);
        }
        if (!mVipDialog.isShowing()) {
            mVipDialog.show();
        }
    }

    @Override
    protected void initViewObservable() {
        initViews();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vista;
    }

    @Override
    public void onItemClick(StreetView item) {
        //收费模式时如果不是VIP，给出提示
        if (item.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
            return;
        }

        // Panorama providers other than google and baidu do nothing.
        String panoType = item.getPanoType();

        if ("google".equals(panoType)) {  //谷歌街景
            // Google entries build a URL from latitude, longitude and pano id, while Baidu entries
            // use the item's own URL.
            String googleUrl = Constant.getGoogleStreetUrl(item.getLatitude(), item.getLongitude(), item.getPanoId());
            GoogleStreetActivity.startMe(context, googleUrl, item.getTitle());
        } else if ("baidu".equals(panoType)) { //百度街景
            String baiduUrl = item.getUrl();
            BaiduStreetActivity.startMe(context, baiduUrl, item.getTitle(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.StreetViewListMessageEvent event) {
        //只处理同种类型的数据
        if ((type == 2) != event.international) {
            return;
        }
        isRequesting = false;
        DataResponse response = event.response;
        if (event.success) {
            // On success the response data is expected to be a PagedList of StreetView.
            PagedList pages = (PagedList) response.getData();
            if (pages == null || pages.getContent() == null || pages.getContent().isEmpty()) {
                handleEmptyData();
                return;
            }
            List<StreetView> list = pages.getContent();
            // Page 0 replaces the grid and other pages append; after a refresh and two load-mores
            // currentPage is 3, so the next load asks for page 3.
            if (currentPage == 0) {
                mAdapter.setList(list);
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addList(list);
                mRefreshLayout.finishLoadMore();
            }
            currentPage++;
        } else {
            // On failure currentPage is left as it is, so the next pull asks for the same page
            // again. The toast uses the server message, or a fixed failure text when that message
            // is empty.
            if (currentPage == 0) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            ToastUtils.showShort(TextUtils.isEmpty(response.getMessage()) ? "数据请求失败" : response.getMessage());
        }
    }

    /**
     * Stores type in the arguments bundle, which initViews reads when the fragment sets up.
     */
    public static VistaFragment newInstance(int type) {
        VistaFragment fragment = new VistaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
