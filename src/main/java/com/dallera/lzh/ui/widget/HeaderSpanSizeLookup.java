/*
 * Makes the header and footer rows of a HeaderFooterRecyclerViewAdapter span the full width of a
 * GridLayoutManager, while list items take one span each; with a span count of 3, the header uses
 * all 3.
 */
package com.dallera.lzh.ui.widget;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final HeaderFooterRecyclerViewAdapter adapter;
    private final GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(HeaderFooterRecyclerViewAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.isHeaderPosition(position) || adapter.isFooterPosition(position) ?
                layoutManager.getSpanCount() : 1;
    }
}
