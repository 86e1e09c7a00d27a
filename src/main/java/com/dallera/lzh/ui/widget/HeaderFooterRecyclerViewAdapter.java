/*
 * Wraps a subclass's list in a RecyclerView adapter that can add one header view at position 0 and
 * one footer view at the last position. Header and footer get the view types VIEW_TYPE_HEADER and
 * VIEW_TYPE_FOOTER and are wrapped in DummyViewHolder. Every other position is created and bound
 * through the abstract item methods, and getItemCount adds one to getListItemCount for each extra
 * view present.
 */
package com.dallera.lzh.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class HeaderFooterRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Integer.MIN_VALUE and the value after it mark the header and footer, so subclass item view
     * types must avoid both.
     */
    public static final int VIEW_TYPE_HEADER = Integer.MIN_VALUE;

    public static final int VIEW_TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private View headerView;
    private View footerView;

    /**
     * Replaces any current header; a full notifyDataSetChanged is used because every item position
     * shifts by one.
     */
    public void addHeaderView(View header) {
        if (header == null) {
            throw new RuntimeException("header is null");
        }
        headerView = header;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        headerView = null;
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footer == null) {
            throw new RuntimeException("footer is null");
        }
        footerView = footer;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean hasHeader() {
        return headerView != null;
    }

    public boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {

        // Header and footer holders wrap the stored views directly instead of inflating anything
        // into parent.
        return viewType == VIEW_TYPE_HEADER ? (VH) new DummyViewHolder(headerView) :
                viewType == VIEW_TYPE_FOOTER ? (VH) new DummyViewHolder(footerView) :
                        onCreateItemViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Header and footer are never bound. Positions reach onBindItemViewHolder unchanged, so
        // with a header the first list item arrives as position 1.
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            onBindItemViewHolder(holder, position);
        }
    }

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int position);

    protected abstract int getListItemCount();

    @Override
    public int getItemCount() {
        int itemCount = getListItemCount();
        if (hasHeader()) {
            itemCount++;
        }
        if (hasFooter()) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // List items fall back to the base adapter's type, 0, unless a subclass overrides this
        // method.
        return isHeaderPosition(position) ? VIEW_TYPE_HEADER :
                isFooterPosition(position) ? VIEW_TYPE_FOOTER :
                        super.getItemViewType(position);
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader() && position == 0;
    }

    public boolean isFooterPosition(int position) {
        // The footer is the last adapter position: 3 list items plus a header and footer give 5
        // items, with the footer at 4.
        int lastPosition = getItemCount() - 1;
        return hasFooter() && position == lastPosition;
    }

    public static class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View itemView) {
            super(itemView);

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // A view with no layout params gets MATCH_PARENT in both directions.
            if (layoutParams == null) {
                ViewGroup.LayoutParams newParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                itemView.setLayoutParams(newParams);
            }

        }
    }
}
