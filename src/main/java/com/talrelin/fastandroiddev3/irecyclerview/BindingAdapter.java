/*
 * Only passes its arguments to CommonAdapter, which does all the work; a null list becomes an
 * empty one there.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

import android.content.Context;

import java.util.List;

/**
 * The list adapter {@link CommonAdapter} under the name that these callers use.
 */
public class BindingAdapter<T> extends CommonAdapter<T> {

    public BindingAdapter(Context context, List<T> list, BindingInfo info) {
        super(context, list, info);
    }
}
