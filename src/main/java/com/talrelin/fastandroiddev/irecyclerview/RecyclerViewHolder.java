/*
 * Row holder with CommonHolder's behaviour whose create factory returns a RecyclerViewHolder, the
 * row type RecyclerAdapter casts to.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表的一行，同 CommonHolder
 */
public class RecyclerViewHolder extends CommonHolder {

    public RecyclerViewHolder(View itemView, Context context, boolean fromParent) {
        super(itemView, context, fromParent);
    }

    public static RecyclerViewHolder create(int layoutId, Context context, ViewGroup parent) {
        // Inflates against the parent without attaching to it.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(view, context, true);
    }
}
