/*
 * Keeps a stack of the views the pager removed and hands the most recent one back as convertView
 * when a page is built.
 */
package com.dallera.lzh.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 复用页面的 PagerAdapter：移出的页面留作下一页的 convertView，子类只需像 ListView 那样实现
 * {@link #getView(int, View, ViewGroup)}。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ArrayList<View> recycled = new ArrayList<>();

    /**
     * 第 position 页的视图；convertView 是可复用的旧页面（没有时为 null）。
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taking from the end avoids shifting the list. The view taken may come from any earlier
        // position.
        View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        // The view itself is the key object, which is why isViewFromObject compares by identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        // Once removed from the container the view has no parent, so it can be added again later.
        recycled.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
