/*
 * Puts each element of items on its own page of a ViewPager. onBound, run during onCreate, builds
 * a PagerAdapter that inflates the layout the BindingInfo picks for an item's view type, binds the
 * item to it and adds it to the pager. The subclass then changes items and calls
 * notifyPagesChanged to rebuild the pages.
 */
package com.talrelin.fastandroiddev3.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;

import java.util.ArrayList;

/**
 * A screen that shows a list of items one page each in a pager: the subclass gives the pager
 * and how a page binds its item ({@link #createPagerInfo()}); it fills {@link #items} (also
 * {@link #dataList}) and calls {@link #notifyPagesChanged()}.
 */
public abstract class BasePagerActivity<B extends ViewDataBinding, T> extends BaseActivity<B> {

    public final ArrayList<T> items = new ArrayList<>();
    /**
     * Same list object as items, so changes made through either name show in the pager.
     */
    public final ArrayList<T> dataList = items;
    public PagerAdapter pagerAdapter;

    public ViewPager getViewPager() {
        return null;
    }

    /** How a page binds its item; by default {@link #getPageItemConfig()}. */
    public BindingInfo createPagerInfo() {
        return getPageItemConfig();
    }

    public BindingInfo getPageItemConfig() {
        return null;
    }

    public void notifyPagesChanged() {
        if (pagerAdapter != null) pagerAdapter.notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyPagesChanged();
    }

    @Override
    void onBound() {
        ViewPager pager = getViewPager();
        final BindingInfo info = createPagerInfo();
        // Without a pager or a binding no adapter is made, and notifyPagesChanged then does
        // nothing.
        if (pager == null || info == null) return;
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = BindingInfo.inflate(LayoutInflater.from(container.getContext()), info.layoutOf(info.viewTypeOf(items.get(position))), container);
                // Looks up the binding attached to the inflated view; this is null if the view has
                // none.
                ViewDataBinding binding = DataBindingUtil.getBinding(view);
                info.bind(binding, items.get(position), position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page on
                // notifyDataSetChanged, so edited items get freshly bound views.
                return POSITION_NONE;
            }
        };
        pager.setAdapter(pagerAdapter);
    }
}
