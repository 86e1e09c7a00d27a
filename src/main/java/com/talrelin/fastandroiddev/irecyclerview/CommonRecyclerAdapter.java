/*
 * Narrows RecyclerAdapter to CommonViewHolder rows: the inherited hooks onCreateViewHolder and
 * onBindItem forward to createViewHolder and to the overload createView(CommonViewHolder, T),
 * which subclasses implement.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以 CommonViewHolder 为行的 RecyclerAdapter：子类实现 createViewHolder 和 createView
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerAdapter<T> {

    public CommonRecyclerAdapter(List<T> dataList, Context context) {
        super(dataList, context);
    }

    @Override
    public abstract CommonViewHolder createViewHolder(Context context, ViewGroup parent);

    public abstract void createView(CommonViewHolder holder, T item);

    @Override
    public RecyclerViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return createViewHolder(context, parent);
    }

    @Override
    public void onBindItem(RecyclerViewHolder holder, T item) {
        // The cast holds for holders made by createViewHolder, whose return type here is
        // CommonViewHolder.
        createView((CommonViewHolder) holder, item);
    }
}
