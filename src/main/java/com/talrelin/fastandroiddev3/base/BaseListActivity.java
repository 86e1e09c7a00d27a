/*
 * Drives a paged list screen. onBound, run from BaseActivity.onCreate, finds the list view and
 * gives it a PageLoader over this source, the row binding and an optional footer view; onCreate
 * then turns scroll-to-load off when any switch forbids it and asks for page 1. loadPage records
 * the page, builds the subclass call and enqueues it. The callback passes the body to handleData,
 * which hands the rows to the list's onPageLoaded, then to showList and onDataLoaded. A missing
 * answer on a live screen ends in onLoadFailed.
 */
package com.talrelin.fastandroiddev3.base;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.R;
import com.talrelin.fastandroiddev3.header.ActivityListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen that shows one paged list. The subclass gives the list view ({@link #getRecyclerView()}),
 * how a row binds ({@link #createListInfo()}) and the request for a page ({@link #createCall(int)},
 * pages counted from 1); this class loads page 1 when the screen is made, the next page when the
 * list is scrolled to its end, page 1 again on pull-to-refresh, and appends each page's rows.
 *
 * @param <B> the screen's binding
 * @param <T> a row's item
 * @param <M> the response of one page
 */
public abstract class BaseListActivity<B extends ViewDataBinding, T, M extends ResponseData<T>> extends BaseActivity<B>
        implements IRecyclerView.Source {

    /** The list view; {@link #listView} and {@link #iRecyclerView} are the same object. */
    public IRecyclerView recyclerView;
    public IRecyclerView listView;
    public IRecyclerView iRecyclerView;
    /** The page last asked for. */
    public int page;
    /** Load page 1 when the screen is made. */
    public boolean autoLoad = true;
    /** The list has one page only: no next page is asked for. */
    public boolean singlePage;
    /** Scrolling to the end loads the next page; {@link #canLoadMore} and {@link #autoLoadMore} are the same switch. */
    public boolean loadMoreEnabled = true;
    public boolean canLoadMore = true;
    public boolean autoLoadMore = true;
    /** The view shown under the rows when the subclass gives one ({@link #getEmptyView()}). */
    public View emptyView;
    /**
     * Kept here and applied by showEmptyContent, which does nothing while emptyView is null.
     */
    private CharSequence emptyText;
    private int emptyImage;

    /** The list view; by default the common list layout's. */
    public IRecyclerView getRecyclerView() {
        // Null for any other layout, in which case onBound and onCreate skip all list setup.
        return binding instanceof ActivityListCommonBinding ? ((ActivityListCommonBinding) binding).includedBinding.list : null;
    }

    /** The common list layout (a title bar over the list), unless the subclass gives its own. */
    @Override
    public int getLayoutResId() {
        return R.layout.fastandroiddev3_activity_list_common;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run onBound, so recyclerView is set here unless the intent
        // checks closed the screen or no list view was found.
        if (isFinishing() || recyclerView == null) return;
        // All three load-more switches must be true and singlePage false for scroll-to-load to
        // stay on; for example, singlePage true alone turns it off.
        if (!loadMoreEnabled || !canLoadMore || !autoLoadMore || singlePage) recyclerView.setLoadMoreEnabled(false);
        if (autoLoad) loadPage(1);
    }

    /** Sets the list up before {@link #afterCreate()} runs. */
    @Override
    void onBound() {
        recyclerView = getRecyclerView();
        listView = recyclerView;
        iRecyclerView = recyclerView;
        if (recyclerView == null) return;
        // The PageLoader is given this screen as its Source, whose loadPage below makes the
        // requests.
        recyclerView.pageLoader = new IRecyclerView.PageLoader(this);
        BindingInfo info = createListInfo();
        if (info != null) recyclerView.setItemInfo(info);
        View empty = getEmptyView();
        if (empty != null) recyclerView.addFooterView(empty);
    }

    /** How a row binds; by default {@link #createItemConfig()}. */
    public BindingInfo createListInfo() {
        // The four names chain to each other, and a subclass overrides whichever one it uses. Null
        // leaves the list without a row binding.
        return createItemConfig();
    }

    public BindingInfo createItemConfig() {
        return getItemType();
    }

    public BindingInfo getItemType() {
        return buildItemRenderer();
    }

    public BindingInfo buildItemRenderer() {
        return null;
    }

    /** The request for a page, counted from 1; by default {@link #getCall(int)}. */
    public Call<M> createCall(int page) {
        // Chains through getCall to fetchPage; a subclass overrides one of the three.
        return getCall(page);
    }

    public Call<M> getCall(int page) {
        return fetchPage(page);
    }

    public Call<M> fetchPage(int page) {
        return null;
    }

    /** A view shown under the rows, or null. */
    public View getEmptyView() {
        return null;
    }

    /** The text of the no-data view (fastandroiddev3_no_data). */
    public void setEmptyText(CharSequence text) {
        emptyText = text;
        showEmptyContent();
    }

    /** The image of the no-data view (fastandroiddev3_no_data). */
    public void setEmptyImage(int imageRes) {
        emptyImage = imageRes;
        showEmptyContent();
    }

    private void showEmptyContent() {
        if (emptyView == null) return;
        TextView text = (TextView) emptyView.findViewById(R.id.fastandroiddev3_no_data_text);
        ImageView image = (ImageView) emptyView.findViewById(R.id.fastandroiddev3_no_data_image);
        if (text != null && emptyText != null) text.setText(emptyText);
        if (image != null && emptyImage != 0) image.setImageResource(emptyImage);
    }

    @Override
    public void loadPage(final int p) {
        // A single-page list never asks for page 2 or later, and such a request is ended at once
        // as a failed load. For example, p = 2 with singlePage true returns here without changing
        // page.
        if (singlePage && p > 1) {
            recyclerView.onLoadFailed();
            return;
        }
        // Set before the request so handleData reports the answer under the page that was asked
        // for.
        page = p;
        Call<M> call = createCall(p);
        if (!HttpClient.enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> c, Response<M> response) {
                // A screen that is closing ignores late answers and leaves the list untouched.
                if (isFinishing()) return;
                M body = response == null ? null : response.body();
                // A response whose body is null, such as an HTTP error answer in Retrofit, counts
                // as a failed load.
                if (!handleData(body)) recyclerView.onLoadFailed();
            }

            @Override
            public void onFailure(Call<M> c, Throwable t) {
                if (isFinishing()) return;
                // handleData(null) only returns false here; the list is told of the failure on the
                // next line.
                handleData(null);
                recyclerView.onLoadFailed();
            }
        }, call)) {
            // enqueue returned false, so no callback will come and the failure is reported now.
            recyclerView.onLoadFailed();
        }
    }

    /**
     * Takes a page's response: shows its rows and tells {@link #onDataLoaded}. Returns false when
     * there was no response.
     */
    public boolean handleData(M model) {
        if (model == null) return false;
        ArrayList<T> rows = model.getList();
        // Marks the list as having no next page before its rows are added.
        if (singlePage) recyclerView.setHasMore(false);
        recyclerView.onPageLoaded(page, rows);
        showList(rows);
        onDataLoaded(model);
        return true;
    }

    /** Called with each page's rows once they are shown. */
    public void showList(ArrayList<T> rows) {
    }

    /** Called with each page's response once its rows are shown. */
    public void onDataLoaded(M model) {
    }
}
