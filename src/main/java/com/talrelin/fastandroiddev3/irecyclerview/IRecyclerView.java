/*
 * Wraps a RecyclerView in a SwipeRefreshLayout inside this FrameLayout and drives paging. A pull
 * or refresh() asks the PageLoader for page 1, and scrolling until the last row shows calls
 * loadMore for the next page. The owner reports back through onPageLoaded, onLoadFinished or
 * onLoadFailed, which clear the refreshing flag that keeps a second load from starting. Rows live
 * in pageData.list, which the CommonAdapter made by setItemInfo holds by reference. That adapter
 * sits inside a WrapperAdapter, which adds the header and footer views and is what the
 * RecyclerView actually shows.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A paged list view: a RecyclerView under pull-to-refresh, with header and footer views. It
 * shows {@link #pageData} through {@link #adapter}; pulling down asks its {@link PageLoader} for
 * page 1, and scrolling to the last row asks for the next page while there may be more.
 */
public class IRecyclerView extends FrameLayout {

    /** Loads the list's pages from its source, the list's owner. */
    public static class PageLoader {
        /**
         * Page requests go to this source; the pull-to-refresh path calls its refresh() directly,
         * bypassing loadPage.
         */
        public final Source source;

        public PageLoader(Source source) {
            this.source = source;
        }

        public void loadPage(int page) {
            source.loadPage(page);
        }
    }

    /** Loads one page; it calls {@link #onPageLoaded} or {@link #onLoadFailed} when the page is in. */
    public interface Source {
        void loadPage(int page);

        /** Pull-to-refresh; an owner with more to reload than its pages overrides it. */
        default void refresh() {
            loadPage(1);
        }
    }

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Its list is shared with the adapter made in setItemInfo. page is the last page taken by
     * onPageLoaded, and while it is 0 loadMore does nothing.
     */
    public final PageData<Object> pageData = new PageData<>();
    public CommonAdapter<Object> adapter;
    /**
     * Replaced by every setAdapter call, which sets adapterWrapper to the same object.
     */
    public WrapperAdapter wrapperAdapter;
    /** The same as {@link #wrapperAdapter}. */
    public WrapperAdapter adapterWrapper;
    /**
     * Without a loader, refresh only stops the spinner and loadMore does nothing.
     */
    public PageLoader pageLoader;
    /** True while a page is being loaded. */
    public boolean refreshing;
    /** Whether scrolling to the end loads the next page. */
    public boolean autoLoadMore = true;

    /**
     * Shared by reference with every WrapperAdapter, so views added later show once the wrapper is
     * notified.
     */
    private final ArrayList<View> headers = new ArrayList<>();
    private final ArrayList<View> footers = new ArrayList<>();
    /**
     * While this is 0, no minimum height is given to footers added later.
     */
    private int footerHintHeight;
    private RecyclerView.ItemDecoration divider;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        // Starts with a vertical linear layout. isAtEnd only works while the manager is a
        // LinearLayoutManager; GridLayoutManager is one.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a loader, refresh() only stops the spinner that the pull started.
                if (pageLoader == null) {
                    refresh();
                    return;
                }
                // as a pull marks the list refreshing before its owner reloads (the home page reloads its head then)
                refreshing = true;
                pageLoader.source.refresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fires on every scroll step; loadMore's guards stop repeats while a page is
                // loading or when no more pages remain.
                if (autoLoadMore && isAtEnd()) loadMore();
            }
        });
    }

    /**
     * Variables kept for any BindingInfo set later, so it does not matter whether addVariable is
     * called before or after setItemInfo.
     */
    private final android.util.SparseArray<Object> variables = new android.util.SparseArray<>();
    private BindingInfo itemInfo;

    /** Pull-to-refresh, paging, and loading the next page on reaching the end, in one call. */
    public void configure(boolean refreshEnabled, boolean loadMoreEnabled, boolean autoLoadMore) {
        setRefreshEnabled(refreshEnabled);
        setLoadMoreEnabled(loadMoreEnabled);
        // Must come after setLoadMoreEnabled, which sets autoLoadMore to loadMoreEnabled; this
        // line then also requires the autoLoadMore argument to be true.
        this.autoLoadMore = loadMoreEnabled && autoLoadMore;
    }

    /** A variable that every row's binding gets, unless the row's info sets its own. */
    public void addVariable(int variableId, Object value) {
        variables.put(variableId, value);
        // An info already set gets the variable at once, replacing any value it holds under that
        // id.
        if (itemInfo != null) itemInfo.addVariable(variableId, value);
    }

    /** A child that took the touch (a pager in a header) hands on its touch-up: the pull ends. */
    public void onChildTouchUp() {
        // While a load is running the spinner stays, since the load's own callback will stop it.
        if (!refreshing) refreshLayout.setRefreshing(false);
    }

    /** Shows the rows of {@link #pageData} as the info describes. */
    public void setItemInfo(BindingInfo info) {
        itemInfo = info;
        for (int i = 0; i < variables.size(); i++) {
            // Only ids the info does not already hold are copied, so the info's own values win.
            if (info.variables.indexOfKey(variables.keyAt(i)) < 0) info.addVariable(variables.keyAt(i), variables.valueAt(i));
        }
        // The adapter holds pageData.list itself, so onPageLoaded's changes show on the next
        // notify.
        adapter = new CommonAdapter<>(getContext(), pageData.list, info);
        setAdapter(adapter);
    }

    /** Sets the adapter, wrapped so that the header and footer views show around its rows. */
    public void setAdapter(RecyclerView.Adapter inner) {
        // A new wrapper each time. It registers as an observer on the inner adapter, so the inner
        // adapter's change notices are shifted by the header count.
        wrapperAdapter = new WrapperAdapter(inner, headers, footers);
        adapterWrapper = wrapperAdapter;
        recyclerView.setAdapter(wrapperAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    /** A layout manager for a plain list that scrolls sideways. */
    public static LinearLayoutManager horizontalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    /** A layout manager for a plain list that scrolls up and down. */
    public static LinearLayoutManager verticalLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    /** Lays the rows out in a grid of that many columns; headers and footers take a whole row. */
    public void setGirdLayout(int columns) {
        GridLayoutManager manager = new GridLayoutManager(getContext(), columns);
        final int span = columns;
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Rows take one column, while headers, footers and any position before a wrapper
                // exists take all columns. With 3 columns and 1 header, position 0 spans 3 and
                // every row from position 1 spans 1.
                return wrapperAdapter != null && wrapperAdapter.isRow(position) ? 1 : span;
            }
        });
        recyclerView.setLayoutManager(manager);
    }

    /** A grid of that many columns; the lookup (may be null) gives each row's span. */
    public void setSpanCount(int columns, GridLayoutManager.SpanSizeLookup lookup) {
        setGirdLayout(columns);
        // A given lookup replaces the one setGirdLayout installed, so headers and footers then
        // span only what the new lookup says.
        if (lookup != null) ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(lookup);
    }

    /** Leaves height pixels between rows, painted with the drawable (none: the list's background); a later call replaces it. */
    public void setDivider(final int height, final Drawable drawable) {
        // Removing the previous decoration keeps repeated calls from stacking gaps.
        if (divider != null) recyclerView.removeItemDecoration(divider);
        divider = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every child, headers and footers included, gets the gap below it.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                if (drawable == null) return;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View row = parent.getChildAt(i);
                    // The drawable fills the gap below each child, from the child's left edge to
                    // its right edge.
                    drawable.setBounds(row.getLeft(), row.getBottom(), row.getRight(), row.getBottom() + height);
                    drawable.draw(canvas);
                }
            }
        };
        recyclerView.addItemDecoration(divider);
    }

    public void addHeaderView(View view) {
        headers.add(fullWidth(view));
        // Without a wrapper yet, the view shows once setAdapter builds one.
        if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        // Footers added later get the hint height set before; setFooterHintHeight covers footers
        // already added.
        if (footerHintHeight > 0) view.setMinimumHeight(footerHintHeight);
        footers.add(fullWidth(view));
        if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
    }

    /** The least height of the footer views, so that the last rows can be scrolled clear of what covers the list's bottom. */
    public void setFooterHintHeight(int height) {
        footerHintHeight = height;
        for (View footer : footers) footer.setMinimumHeight(height);
    }

    public void setHasMore(boolean hasMore) {
        pageData.hasMore = hasMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        refreshLayout.setEnabled(canRefresh);
    }

    public void setRefreshEnabled(boolean enabled) {
        setCanRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        autoLoadMore = enabled;
    }

    /** Loads page 1 again; the rows are replaced when it comes in. */
    public void refresh() {
        if (pageLoader == null) {
            // With nothing to load, the spinner that a pull may have started is stopped.
            refreshLayout.setRefreshing(false);
            return;
        }
        refreshing = true;
        pageLoader.loadPage(1);
    }

    /** Loads the page after the last one, unless a load is under way or there is no more. */
    public void loadMore() {
        // Returns without loading when there is no loader, while any load is running, when paging
        // has ended, or before page 1 has come in (page 0).
        if (refreshing || !pageData.hasMore || pageLoader == null || pageData.page == 0) return;
        refreshing = true;
        pageLoader.loadPage(pageData.page + 1);
    }

    /**
     * Takes a loaded page: page 1 replaces the rows, a later page is appended. A page with no rows
     * ends the paging, as does one shorter than the first page.
     */
    public void onPageLoaded(int page, ArrayList<?> rows) {
        refreshing = false;
        refreshLayout.setRefreshing(false);
        // Page 1, or any lower number, clears the rows before adding, so a refresh replaces them.
        if (page <= 1) pageData.list.clear();
        // The average size of the pages already held, computed before the new rows are added:
        // after pages 1 and 2 with 40 rows, page 3 gives 40 / 2 = 20. For page 1 it is -1, meaning
        // no comparison is made.
        int firstSize = page <= 1 ? -1 : pageData.list.size() / Math.max(1, page - 1);
        if (rows != null) pageData.list.addAll(rows);
        pageData.page = page;
        int count = rows == null ? 0 : rows.size();
        // Paging continues only if the page had rows, was not shorter than that average, and,
        // beyond page 1, paging had not already ended. For example, 15 rows for page 3 against an
        // average of 20 ends it.
        pageData.hasMore = (page <= 1 || pageData.hasMore) && count > 0 && (firstSize < 0 || count >= firstSize);
        // Notifying the wrapper redraws headers, rows and footers together.
        if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
    }

    /** Ends a load that the owner did itself: stops the spinner, says whether there is more, shows the rows. */
    public void onLoadFinished(boolean success, boolean hasMore, boolean refreshRows) {
        refreshing = false;
        refreshLayout.setRefreshing(false);
        // A failed load also ends paging, whatever hasMore says.
        pageData.hasMore = success && hasMore;
        if (refreshRows && wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Leaves pageData untouched, so hasMore and page stay as they were and a later scroll can ask
     * for the same page again.
     */
    public void onLoadFailed() {
        refreshing = false;
        refreshLayout.setRefreshing(false);
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager) || wrapperAdapter == null) return false;
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // True once the last row or a footer is visible: with 2 headers, 10 rows and 1 footer the
        // count is 13, and position 11, the last row, is enough.
        return last != RecyclerView.NO_POSITION && last >= wrapperAdapter.getItemCount() - 1 - footers.size();
    }

    private static View fullWidth(View view) {
        // Detaches the view from any former parent, since it will be added to the list as a row of
        // its own.
        WrapperAdapter.detach(view);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Shows the header views, then the inner adapter's rows, then the footer views. */
    public static class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reserved type ranges: a header gets HEADER plus its index and a footer gets FOOTER plus
         * its index. Inner view types must stay out of these ranges, or they would be taken for
         * headers or footers.
         */
        private static final int HEADER = Integer.MIN_VALUE / 2, FOOTER = HEADER + 100000;
        public final RecyclerView.Adapter inner;
        private final ArrayList<View> headers, footers;

        WrapperAdapter(RecyclerView.Adapter inner, ArrayList<View> headers, ArrayList<View> footers) {
            this.inner = inner;
            this.headers = headers;
            this.footers = footers;
            // Inner notices are forwarded with positions shifted by the header count: with 2
            // headers, an insertion at inner position 0 becomes an insertion at 2.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + WrapperAdapter.this.headers.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + WrapperAdapter.this.headers.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + WrapperAdapter.this.headers.size(), count);
                }
            });
        }

        boolean isRow(int position) {
            // True only for positions of inner rows, not for headers or footers.
            return position >= headers.size() && position < headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) return HEADER + position;
            int row = position - headers.size();
            if (row < inner.getItemCount()) return inner.getItemViewType(row);
            // Past the rows, the footer index is the row number minus the inner count.
            return FOOTER + row - inner.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header and footer views are reused as they are in a Plain holder, after being
            // detached from any old parent.
            if (viewType >= HEADER && viewType < HEADER + headers.size()) return new Plain(detach(headers.get(viewType - HEADER)));
            if (viewType >= FOOTER && viewType < FOOTER + footers.size()) return new Plain(detach(footers.get(viewType - FOOTER)));
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only inner rows are bound, with the position shifted back by the header count.
            if (isRow(position)) inner.onBindViewHolder(holder, position - headers.size());
        }

        private static View detach(View view) {
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return view;
        }

        static class Plain extends RecyclerView.ViewHolder {
            Plain(View view) {
                super(view);
            }
        }
    }
}
