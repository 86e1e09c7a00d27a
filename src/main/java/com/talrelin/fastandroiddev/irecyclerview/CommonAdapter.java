/*
 * Abstract list adapter that adds nothing to BaseRecyclerAdapter; its only constructor passes the
 * data list and context straight up.
 */
package com.talrelin.fastandroiddev.irecyclerview;

import android.content.Context;

import java.util.List;

/**
 * 列表 Adapter，同 BaseRecyclerAdapter
 */
public abstract class CommonAdapter<T> extends BaseRecyclerAdapter<T> {

    public CommonAdapter(List<T> dataList, Context context) {
        super(dataList, context);
    }
}
