package com.drarevex.padfl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its OnLoadMoreListener for the next page when a scroll stops at the last item,
 * as long as loading is allowed (setCanLoad). Each request turns loading off until the caller
 * allows it again with the page it got, so one page is never asked for twice.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private boolean canLoad;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnScrollListener(this);
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        int count = getCount();
        if (scrollState == SCROLL_STATE_IDLE && canLoad && onLoadMoreListener != null
                && count > 0 && getLastVisiblePosition() == count - 1) {
            canLoad = false;
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
