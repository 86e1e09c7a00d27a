/*
 * Adds nothing to CommonAdapter; the constructor passes context, list and info straight through,
 * and a null list becomes an empty one there.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import android.content.Context;

import java.util.List;

/**
 * The list adapter {@link CommonAdapter} under the name that these callers use.
 */
public class BindingRecyclerAdapter<T> extends CommonAdapter<T> {

    public BindingRecyclerAdapter(Context context, List<T> list, BindingInfo info) {
        super(context, list, info);
    }
}
