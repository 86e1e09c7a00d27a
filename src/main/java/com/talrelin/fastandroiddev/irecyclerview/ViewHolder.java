/*
 * Row holder with all of CommonHolder's lookup and setters; create inflates a layout and returns
 * the row typed as ViewHolder.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表的一行，同 CommonHolder
 */
public class ViewHolder extends CommonHolder {

    public ViewHolder(View itemView, Context context, boolean fromParent) {
        super(itemView, context, fromParent);
    }

    public static ViewHolder create(int layoutId, Context context, ViewGroup parent) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(view, context, true);
    }
}
