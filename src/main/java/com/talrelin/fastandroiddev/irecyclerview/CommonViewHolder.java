/*
 * Row holder of type RecyclerViewHolder that adds only a create factory returning its own type, so
 * CommonRecyclerAdapter subclasses get a holder without casting.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表的一行，同 CommonHolder，也可用于 ListView 的 Adapter
 */
public class CommonViewHolder extends RecyclerViewHolder {

    public CommonViewHolder(View itemView, Context context, boolean fromParent) {
        super(itemView, context, fromParent);
    }

    public static CommonViewHolder create(int layoutId, Context context, ViewGroup parent) {
        // Inflates without attaching, letting the parent supply layout params.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(view, context, true);
    }
}
