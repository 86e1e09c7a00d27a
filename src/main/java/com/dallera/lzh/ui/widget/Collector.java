/*
 * A first-in, first-out pool of views: collect appends a view, and retrieve removes the oldest one
 * or returns null when the pool is empty.
 */
package com.dallera.lzh.ui.widget;

import android.view.View;

import java.util.ArrayList;

public class Collector {

    public ArrayList<View> mOldViews = new ArrayList<View>();

    protected void collect(View v) {
        mOldViews.add(v);
    }

    protected View retrieve() {
        return mOldViews.size() == 0 ? null : mOldViews.remove(0);
    }
}
