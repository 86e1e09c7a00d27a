/*
 * Positions run headers first, then one position per list item, so every method subtracts
 * headers.size() to reach the item index. getItemViewType gives headers reserved types starting at
 * HEADER and gives rows the type chosen by the BindingInfo. onCreateViewHolder maps a type back to
 * a header view or to an inflated layout, and onBindViewHolder hands the row's binding to
 * BindingInfo.bind. The list is held by reference, so after mutating it a notify call (refresh,
 * addData) is needed before the rows change.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that shows each item of a list through a data-binding row, as its
 * {@link BindingInfo} describes (a plain layout gives rows without a binding); header views
 * added to it come before the rows. The list is shared: changes to it show after a notify call.
 */
public class CommonAdapter<T> extends RecyclerView.Adapter<CommonAdapter.Holder> {

    protected final Context context;
    /**
     * Never null after the constructor or setList, which replace null with an empty list and point
     * data at the same list.
     */
    protected List<T> list;
    /** The list again, under the name the older list screens read. */
    public List<T> data;
    protected BindingInfo info;
    private final List<View> headers = new ArrayList<>();
    /**
     * A header's view type is HEADER plus its index: with three headers they are HEADER, HEADER +
     * 1 and HEADER + 2.
     */
    private static final int HEADER = Integer.MIN_VALUE / 4;

    public static class Holder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public Holder(View view, ViewDataBinding binding) {
            super(view);
            this.binding = binding;
        }
    }

    public CommonAdapter(Context context, List<T> list, BindingInfo info) {
        this.context = context;
        this.list = list == null ? new ArrayList<T>() : list;
        data = this.list;
        this.info = info;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        data = this.list;
        notifyDataSetChanged();
    }

    public void setInfo(BindingInfo info) {
        this.info = info;
        notifyDataSetChanged();
    }

    /** The row of that position among the rows (headers not counted). */
    public T getItem(int position) {
        // A position out of range, including a negative one, gives null instead of throwing.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    /** Adds a view above the rows, below the headers added before. */
    public void addHeaderView(View view) {
        // A header with no layout params gets full width and wrap-content height from the
        // RecyclerView.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        notifyDataSetChanged();
    }

    /** Appends the page's rows and shows them. */
    public void addData(ResponseData<? extends T> page) {
        // A null page or a page with a null list still triggers the notify.
        if (page != null && page.getList() != null) list.addAll(page.getList());
        notifyDataSetChanged();
    }

    /** Makes this adapter the one that the list shows. */
    public void setRecyclerView(RecyclerView view) {
        if (view.getAdapter() != this) view.setAdapter(this);
    }

    /** Shows the rows again, as the list now holds them. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Without a BindingInfo only the headers are counted, so no row is created before setInfo.
        return headers.size() + (info == null ? 0 : list.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) return HEADER + position;
        // Example with two headers: position 4 asks the BindingInfo for the type of list item 2.
        return info.viewTypeOf(list.get(position - headers.size()));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types in the header range map to header views; any other type is treated as a row
        // layout.
        if (viewType >= HEADER && viewType < HEADER + headers.size()) {
            View header = headers.get(viewType - HEADER);
            // A view can have only one parent, so the header is removed from its previous parent
            // before it is reused.
            if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
            return new Holder(header, null);
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = BindingInfo.inflate(inflater, info.layoutOf(viewType), parent);
        // For a plain layout getBinding gives null, and the holder keeps no binding.
        return new Holder(view, DataBindingUtil.getBinding(view));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Headers are shown as given and never bound.
        if (position < headers.size()) return;
        // The row index is passed as the position, so the bind callback sees item positions, not
        // adapter positions.
        info.bind(holder.binding, list.get(position - headers.size()), position - headers.size());
    }
}
