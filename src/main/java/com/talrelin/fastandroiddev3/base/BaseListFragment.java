/*
 * Drives a paged list inside a fragment. onBound, run from BaseFragment.onViewCreated, finds the
 * list view and gives it a PageLoader and the row binding; onViewCreated then turns load-more off
 * when asked and requests page 1, and onResume may request it again. loadPage shows the refresh
 * spinner for page 1, enqueues the subclass call and passes the body to handleData. handleData
 * gives the rows to the list, records them in pageInfo, shows or hides the no-data view by whether
 * the list holds any rows, and calls onDataLoaded. Answers arriving after the fragment is no
 * longer added are dropped.
 */
package com.talrelin.fastandroiddev3.base;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.R;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment that shows one paged list, as {@link BaseListActivity} does for a screen: the
 * subclass gives the list view, how a row binds and the request for a page (pages counted from
 * 1); page 1 loads when the view is made, the next page when the list is scrolled to its end,
 * page 1 again on pull-to-refresh or {@link #refresh()}.
 */
public abstract class BaseListFragment<B extends ViewDataBinding, T, M extends ResponseData<T>> extends BaseFragment<B>
        implements IRecyclerView.Source {

    /** The list view; {@link #iRecyclerView} and {@link #listView} are the same object. */
    public IRecyclerView recyclerView;
    public IRecyclerView iRecyclerView;
    public IRecyclerView listView;
    /** The list view again, for helpers that anchor a popup to the list. */
    public IRecyclerView dataList;
    /** The page last shown: its number and its rows. */
    public PageInfo<T> pageInfo;
    /** The page last asked for. */
    public int page;
    public boolean autoLoad = true;
    public boolean singlePage;
    public boolean loadMoreEnabled = true;
    /** Whether a load shows the spinner; lists that fill themselves turn it off. */
    public boolean showLoading = true;
    private View emptyView;
    private CharSequence emptyText;
    private int emptyImage;

    /**
     * A fresh PageInfo is made for every page, so a reference a caller kept still holds the
     * earlier page's values.
     */
    public static class PageInfo<T> {
        public int currentPage;
        public ArrayList<T> items;
    }

    /** The common list layout, unless the subclass gives its own. */
    @Override
    public int getLayout() {
        // Routes BaseFragment's layout lookup to getLayoutResId, so overriding either name sets
        // the layout.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return R.layout.fastandroiddev3_fragment_list_common;
    }
    /** Whether the list loads page 1 again each time the fragment comes back (resumes). */
    public boolean autoRefresh = true;
    /**
     * False until the first onResume has run; it tells the first resume apart from later returns.
     */
    private boolean resumedOnce;

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // super.onViewCreated already ran onBound, so a null recyclerView here means no list view
        // was found and no load is made.
        if (recyclerView == null) return;
        if (!loadMoreEnabled || singlePage) recyclerView.setLoadMoreEnabled(false);
        if (autoLoad) loadPage(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // a list that does not load when its view is made loads on its first resume
        if (resumedOnce ? autoRefresh : !autoLoad) refresh();
        resumedOnce = true;
    }

    @Override
    void onBound() {
        recyclerView = getRecyclerView();
        iRecyclerView = recyclerView;
        listView = recyclerView;
        dataList = recyclerView;
        if (recyclerView == null) return;
        recyclerView.pageLoader = new IRecyclerView.PageLoader(this);
        BindingInfo info = createBindingInfo();
        if (info != null) recyclerView.setItemInfo(info);
    }

    /** The list view; by default {@link #getIRecyclerView()}. */
    public IRecyclerView getRecyclerView() {
        // getRecyclerView, getIRecyclerView and getListView chain in that order. The last reads
        // the list from the common layout's binding and is null for any other layout.
        return getIRecyclerView();
    }

    public IRecyclerView getIRecyclerView() {
        return getListView();
    }

    public IRecyclerView getListView() {
        return binding instanceof FragmentListCommonBinding ? ((FragmentListCommonBinding) binding).list : null;
    }

    /** How a row binds; by default {@link #createAdapter()}, whose default asks the next name. */
    public BindingInfo createBindingInfo() {
        return createAdapter();
    }

    public BindingInfo createAdapter() {
        return getAdapterBuilder();
    }

    public BindingInfo getAdapterBuilder() {
        return getItemBinding();
    }

    public BindingInfo getItemBinding() {
        return getItemConfig();
    }

    public BindingInfo getItemConfig() {
        return null;
    }

    /** The view shown when the list has no rows: by default {@link #getNoDataView()}. */
    public View getEmptyView() {
        return getNoDataView();
    }

    /** The common list layout's no-data view (made on first use), or null. */
    public View getNoDataView() {
        if (emptyView == null && binding instanceof FragmentListCommonBinding) {
            FragmentListCommonBinding common = (FragmentListCommonBinding) binding;
            ViewStub stub = common.noDataStub.getViewStub();
            // Reuses the stub's view if it was already inflated and otherwise inflates it now. A
            // ViewStub can be inflated only once, which is why both branches are needed.
            emptyView = common.noDataStub.isInflated() ? common.noDataStub.getRoot() : stub == null ? null : stub.inflate();
            // Hidden at first; handleData shows it only when the list holds no rows.
            if (emptyView != null) emptyView.setVisibility(View.GONE);
            // Applies any text or image that was set before the view existed.
            showEmptyContent();
        }
        return emptyView;
    }

    public void setEmptyText(CharSequence text) {
        emptyText = text;
        showEmptyContent();
    }

    public void setEmptyTextRes(int textRes) {
        setEmptyText(getString(textRes));
    }

    public void setEmptyImage(int imageRes) {
        emptyImage = imageRes;
        showEmptyContent();
    }

    public void setEmptyIcon(int imageRes) {
        setEmptyImage(imageRes);
    }

    private void showEmptyContent() {
        if (emptyView == null) return;
        TextView text = (TextView) emptyView.findViewById(R.id.fastandroiddev3_no_data_text);
        ImageView image = (ImageView) emptyView.findViewById(R.id.fastandroiddev3_no_data_image);
        if (text != null && emptyText != null) text.setText(emptyText);
        if (image != null && emptyImage != 0) image.setImageResource(emptyImage);
    }

    /** The request for a page, counted from 1; by default {@link #getCall(int)}, then the next name. */
    public Call<M> createCall(int page) {
        return getCall(page);
    }

    public Call<M> getCall(int page) {
        return fetchPage(page);
    }

    public Call<M> fetchPage(int page) {
        return requestData(page);
    }

    public Call<M> requestData(int page) {
        return null;
    }

    /** Loads page 1 again. */
    public void refresh() {
        // Does nothing before onBound has found a list view.
        if (recyclerView != null) recyclerView.refresh();
    }

    @Override
    public void loadPage(int p) {
        // A single-page list refuses page 2 or later at once, and the refusal is reported as a
        // failed load.
        if (singlePage && p > 1) {
            recyclerView.onLoadFailed();
            return;
        }
        page = p;
        // Only a request for page 1 turns on the pull-to-refresh spinner, and only while
        // showLoading is true.
        if (showLoading && p == 1 && recyclerView != null) recyclerView.refreshLayout.setRefreshing(true);
        if (!HttpClient.enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> c, Response<M> response) {
                // A fragment no longer added to its activity drops the answer and leaves the list
                // as it is.
                if (!isAdded()) return;
                if (!handleData(response == null ? null : response.body())) recyclerView.onLoadFailed();
            }

            @Override
            public void onFailure(Call<M> c, Throwable t) {
                if (!isAdded()) return;
                // Returns false for null; the failure is reported on the next line.
                handleData(null);
                recyclerView.onLoadFailed();
            }
        }, createCall(p))) {
            // No request was started, so no callback will arrive to end the load.
            recyclerView.onLoadFailed();
        }
    }

    /** Takes a page's response: shows its rows and tells {@link #onDataLoaded}. False when there was none. */
    public boolean handleData(M model) {
        if (model == null) return false;
        ArrayList<T> rows = model.getList();
        if (singlePage) recyclerView.setHasMore(false);
        recyclerView.onPageLoaded(page, rows);
        pageInfo = new PageInfo<>();
        pageInfo.currentPage = page;
        pageInfo.items = rows;
        View empty = getEmptyView();
        // Checks the list's whole data (pageData.list), not just this page, so an empty page 2
        // after a full page 1 keeps the no-data view hidden.
        if (empty != null) empty.setVisibility(recyclerView.pageData.list.isEmpty() ? View.VISIBLE : View.GONE);
        onDataLoaded(model);
        return true;
    }

    /** Called with each page's response once its rows are shown; by default {@link #onSuccess}, then the next name. */
    public void onDataLoaded(M model) {
        // onDataLoaded, onSuccess and onModelLoaded chain in that order; a subclass overrides one
        // of them.
        onSuccess(model);
    }

    public void onSuccess(M model) {
        onModelLoaded(model);
    }

    public void onModelLoaded(M model) {
    }
}
