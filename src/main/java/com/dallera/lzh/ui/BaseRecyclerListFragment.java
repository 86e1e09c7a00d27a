/*
 * Base for paged list screens: it wires a SuperRecyclerView with a subclass adapter and layout
 * manager, loads page 1 on refresh and further pages when the list asks for more, and merges API
 * results into mDatas. Each request is the subclass payload plus pageIndex and pageNum; responses
 * implementing IResList replace the list after a refresh or are appended after a load-more, and
 * the recycler's loading-more flag tells the two apart. mPageIndex advances after each list
 * response, and hasNoMore stops further paging once a load-more comes back empty.
 */
package com.dallera.lzh.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.net.ApiListener;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.IResList;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerListFragment<T> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener, ApiListener {

    protected SuperRecyclerView mRecycler;
    private RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> mAdapter;
    protected List<T> mDatas = new ArrayList<>();
    /**
     * Set when a load-more returns no items; cleared by a refresh whose item count differs from
     * the current list.
     */
    protected boolean hasNoMore = false;
    /**
     * Next page to request: reset to 1 by loadNew and incremented after every list response.
     */
    protected int mPageIndex = 1;
    /**
     * Page size, sent as pageNum with each request.
     */
    public int PAGE_NUM = 10;
    /**
     * When false, one request for more is skipped and the flag flips back to true.
     */
    protected boolean mNeedLoadMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = (SuperRecyclerView) view.findViewById(getListViewId());
        // An adapter kept from an earlier view creation is reused rather than rebuilt, so its data
        // survives the view being recreated.
        if (mAdapter == null) {
            mAdapter = getRecyclerAdapter();
        }
        mRecycler.setAdapter(mAdapter);
        mLayoutManager = getLayoutManager();
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setRefreshListener(this);
        mRecycler.setRefreshingColorResources(android.R.color.holo_orange_light, android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        // The 2 is the threshold SuperRecyclerView uses to decide when to call onMoreAsked.
        mRecycler.setupMoreListener(this, 2);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads page 1 as soon as the activity exists; otherwise only the initial progress
        // indicator is hidden.
        if (isAutoLoadNew()) {
            onRefresh();
        } else {
            mRecycler.hideProgress();
        }
    }

    protected boolean hasNoData() {
        return mAdapter == null || mAdapter.getItemCount() == 0;
    }

    protected boolean isAutoLoadNew()
    {
        return true;
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    //the layout must be SuperRecyclerView
    protected abstract int getListViewId();

    protected abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter();

    @Override
    public void onRefresh() {
        loadNew();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // No request is made when paging has ended, or when a header adapter reports the last
        // position, e.g. numberOfItems 5 with currentItemPos 4.
        if (hasNoMore) {
            mRecycler.hideMoreProgress();
        } else if (((mAdapter instanceof HeaderFooterRecyclerViewAdapter)
                && ((HeaderFooterRecyclerViewAdapter)mAdapter).hasHeader()
                && numberOfItems == currentItemPos + 1)) {
            mRecycler.hideMoreProgress();
        } else {
            // Hides the more indicator unless a load is already marked as in progress.
            if (!mRecycler.isLoadingMore()) {
                mRecycler.hideMoreProgress();
            }

            if (mNeedLoadMore) {
                loadMore();
            } else {
                // Flips false to true, so the next ask for more does load.
                mNeedLoadMore = !mNeedLoadMore;
            }
        }
    }

    protected abstract ParamBuild payload();

    public void loadMore() {
        // A null payload sends no request and leaves the paging state unchanged.
        ParamBuild params = payload();
        if (params != null) {
            params.add("pageIndex", mPageIndex);
            params.add("pageNum", PAGE_NUM);
            BaseApi.requestApi(params, this, getCacheTime());
            // Marks this as a load-more, so the response is appended rather than replacing the
            // list.
            mRecycler.setLoadingMore(true);
        }
    }

    public void loadNew()
    {
        ParamBuild params = payload();
        if (params != null) {
            // Resets to page 1; setLoadingMore(false) below marks the response as a refresh.
            mPageIndex = 1;
            params.add("pageIndex", mPageIndex);
            params.add("pageNum", PAGE_NUM);
            BaseApi.requestApi(params, this, getCacheTime());
            mRecycler.setLoadingMore(false);
        }
    }

    @Override
    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
        onBeforeSuccess(request, data);

        // onBeforeSuccess runs even when detached; the merge and indicator updates stop here.
        if (getActivity() == null) {
            return;
        }


        if (mAdapter == null) {
            mAdapter = getRecyclerAdapter();
            mRecycler.setAdapter(mAdapter);
        }

        if (data instanceof IResList) {
            List<T> tmps = (List<T>) ((IResList) data).getDatas();
            // A null data list is treated as empty.
            tmps = tmps == null ? new ArrayList<T>() : tmps;
            // The loading-more flag set by loadMore or loadNew decides between appending and
            // replacing.
            if (mRecycler.isLoadingMore()) {
                mRecycler.setLoadingMore(false);

                if (tmps.isEmpty()) {
                    hasNoMore = true;
                } else {
                    mDatas.addAll(tmps);
                    mAdapter.notifyDataSetChanged();
                }
            } else { //loadnew refresh
                mRecycler.setLoadingMore(false);
                // Differing counts re-enable paging, e.g. 10 items replacing 7; an equal count
                // leaves hasNoMore unchanged.
                if (mDatas.size() != tmps.size()) {
                    hasNoMore = false;
                }
                mDatas.clear();
                mDatas.addAll(tmps);
                mAdapter.notifyDataSetChanged();
            }
            // After a refresh this becomes 2; it also increments when an empty load-more sets
            // hasNoMore.
            mPageIndex++;
        }

        // Responses that are not lists skip the merge but still clear every indicator.
        mRecycler.hideMoreProgress();
        mRecycler.hideProgress();
        mRecycler.getSwipeToRefresh().setRefreshing(false);

        onAfterSuccess(request, data);
    }

    @Override
    public void onResponseError(ApiRequest request, ApiResponse data) {
        // The subclass hook runs before the indicators are reset.
        onErrorCallback(request, data);
        if (mRecycler.isLoadingMore()) {
            mRecycler.setLoadingMore(false);
        }

        mRecycler.hideProgress();
        mRecycler.hideMoreProgress();
        mRecycler.getSwipeToRefresh().setRefreshing(false);
    }

    @Override
    public void onError(ApiRequest request, String errMsg) {
        // Same cleanup as onResponseError without the hook; mPageIndex is unchanged, so the next
        // load-more asks for the same page.
        if (mRecycler.isLoadingMore()) {
            mRecycler.setLoadingMore(false);
        }

        mRecycler.hideProgress();
        mRecycler.hideMoreProgress();
        mRecycler.getSwipeToRefresh().setRefreshing(false);
    }

    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {}

    protected void onAfterSuccess(ApiRequest request, ApiResponse data) {}

    protected void onErrorCallback(ApiRequest request, ApiResponse data) {}

    @Override
    public abstract Type getApiResponseType();

    /**
     * 0 is passed to requestApi as the cache time; subclasses override it to change that.
     */
    protected long getCacheTime() {
        return 0;
    }

    private SparseItemRemoveAnimator mSparseAnimator;
    public boolean canDismiss(int position){
        return true;
    }
    /**
     * For each dismissed position, tells the sparse animator to skip its next animation when one
     * is set.
     */
    public void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions){
        for (int position : reverseSortedPositions) {
            if (mSparseAnimator != null) {
                mSparseAnimator.setSkipNext(true);
            }
        }
    }

}
