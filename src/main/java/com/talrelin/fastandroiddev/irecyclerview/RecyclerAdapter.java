/*
 * Adapts BaseRecyclerAdapter to RecyclerViewHolder rows: createViewHolder and createView forward
 * to the abstract onCreateViewHolder and onBindItem.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以 RecyclerViewHolder 为行的 BaseRecyclerAdapter：子类实现 onCreateViewHolder 和 onBindItem
 */
public abstract class RecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public RecyclerAdapter(List<T> dataList, Context context) {
        super(dataList, context);
    }

    public abstract RecyclerViewHolder onCreateViewHolder(Context context, ViewGroup parent);

    public abstract void onBindItem(RecyclerViewHolder holder, T item);

    @Override
    public CommonHolder createViewHolder(Context context, ViewGroup parent) {
        return onCreateViewHolder(context, parent);
    }

    @Override
    public void createView(CommonHolder holder, T item) {
        // The cast holds for holders built by createViewHolder, which returns what
        // onCreateViewHolder gives, always a RecyclerViewHolder.
        onBindItem((RecyclerViewHolder) holder, item);
    }
}
