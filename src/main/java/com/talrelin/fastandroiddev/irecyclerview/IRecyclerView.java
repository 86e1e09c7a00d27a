/*
 * Adds helpers to the fastandroiddev3 paging list that act on the inherited recyclerView,
 * refreshLayout and refreshing fields. A page calls startRefresh to load the first page, then
 * refreshComplete or loadMoreComplete when a load ends. autoRefresh only decides whether the
 * pull-down spinner shows during that first load, and several methods are aliases that forward to
 * inherited setters.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 分页列表控件：即 fastandroiddev3 的 IRecyclerView，另有这里的页面所用的方法
 */
public class IRecyclerView extends com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView {

    /**
     * 开始加载第一页时是否显示下拉刷新的圈
     */
    private boolean autoRefresh = true;

    public IRecyclerView(Context context) {
        super(context);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 网格排列，每行所占的列数由 lookup 决定
     */
    public void setGridLayout(int columns, GridLayoutManager.SpanSizeLookup lookup) {
        // Installs a new GridLayoutManager, replacing whatever layout manager the list had; lookup
        // returns each position's span count out of columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), columns);
        manager.setSpanSizeLookup(lookup);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 滚动到底部时是否加载下一页
     */
    public void setFooterVisible(boolean visible) {
        setLoadMoreEnabled(visible);
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setShowLoading(boolean showLoading) {
        setAutoRefresh(showLoading);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setCanRefresh(enabled);
    }

    /**
     * 替换下拉刷新的处理；null 时下拉不再加载
     */
    public void setPullToRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 开始加载第一页
     */
    public void startRefresh() {
        // The spinner is set before refresh() so it shows from the start of the load; with
        // autoRefresh false the load still runs, only without the spinner.
        if (autoRefresh) refreshLayout.setRefreshing(true);
        refresh();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshLayout.setRefreshing(false);
    }

    public void loadMoreComplete() {
        // Unlike refreshComplete, leaves the pull-down spinner as it is.
        refreshing = false;
    }
}
