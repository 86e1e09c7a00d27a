package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以 ViewHolder 为行的 BaseRecyclerAdapter
 */
public abstract class BaseAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseAdapter(List<T> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public abstract ViewHolder createViewHolder(Context context, ViewGroup parent);

    public abstract void createView(ViewHolder holder, T item);

    @Override
    public final void createView(CommonHolder holder, T item) {
        createView((ViewHolder) holder, item);
    }
}
