/*
 * Links a TabLayout to a ViewPager of fragments. onBound, run during onCreate, makes a TabHelper,
 * which sets itself as the pager's adapter and ties the tabs to the pager, and it adds a listener
 * that forwards page selections to onPageChanged. The subclass later hands the fragments and
 * titles to setPages and may set colours or pick a tab. Without a pager no helper is made and
 * tabHelper stays null.
 */
package com.talrelin.fastandroiddev3.base;

import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of tabs over a pager of fragments: the subclass gives the tab layout and the pager;
 * {@link #tabHelper} (also {@link #tabAdapter}) takes the pages and their titles, colours the tabs
 * and selects one. {@link #onPageChanged} hears each page change.
 */
public abstract class BaseTabActivity<B extends ViewDataBinding> extends BaseActivity<B> {

    public TabHelper tabHelper;
    public TabHelper tabAdapter;

    public TabLayout getTabLayout() {
        return null;
    }

    /** The pager; by default {@link #getTabPager()}. */
    public ViewPager getViewPager() {
        return getTabPager();
    }

    public ViewPager getTabPager() {
        return null;
    }

    public void onPageChanged(int position) {
    }

    @Override
    void onBound() {
        ViewPager pager = getViewPager();
        if (pager == null) return;
        tabHelper = new TabHelper(getSupportFragmentManager(), getTabLayout(), pager);
        tabAdapter = tabHelper;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });
    }

    /** The pages of a tab screen and the look of its tabs. */
    public class TabHelper extends FragmentPagerAdapter {
        private final List<CharSequence> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();
        /**
         * May be null; every colour setter checks for it, and the pager then works without tabs.
         */
        private final TabLayout tabLayout;
        private final ViewPager pager;

        TabHelper(FragmentManager manager, TabLayout tabLayout, ViewPager pager) {
            super(manager);
            this.tabLayout = tabLayout;
            this.pager = pager;
            // The adapter is set before setupWithViewPager so the tab layout takes its tabs from
            // this adapter.
            pager.setAdapter(this);
            if (tabLayout != null) tabLayout.setupWithViewPager(pager);
        }

        /** The pages, with the title of each tab in the same order. */
        public void setPages(List<? extends CharSequence> titles, List<? extends Fragment> fragments) {
            // Both lists are replaced, not added to, and a null list leaves that side empty.
            this.titles.clear();
            this.fragments.clear();
            if (titles != null) this.titles.addAll(titles);
            if (fragments != null) this.fragments.addAll(fragments);
            // The fragment count decides the page count, so a title list shorter than it leaves
            // the later tabs without text.
            notifyChanged();
        }

        public void notifyChanged() {
            notifyDataSetChanged();
        }

        /** Tab text colours (colour resources) when not selected and when selected. */
        public void setTabTextColors(int normalColorRes, int selectedColorRes) {
            if (tabLayout != null) tabLayout.setTabTextColors(color(normalColorRes), color(selectedColorRes));
        }

        public void setTextColors(int normalColorRes, int selectedColorRes) {
            setTabTextColors(normalColorRes, selectedColorRes);
        }

        public void setIndicatorColor(int colorRes) {
            if (tabLayout != null) tabLayout.setSelectedTabIndicatorColor(color(colorRes));
        }

        public void setBackground(int colorRes) {
            if (tabLayout != null) tabLayout.setBackgroundColor(color(colorRes));
        }

        /** Shows the page of that index, when there is one. */
        public void selectTab(int index) {
            // An index out of range, such as 3 with three pages, is ignored.
            if (index >= 0 && index < fragments.size()) pager.setCurrentItem(index);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter tags each fragment by this id. Basing it on the fragment object
            // rather than the position keeps a replaced page from reusing the old fragment at the
            // same index.
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // A fragment still in the list keeps or moves to its index, while one removed by
            // setPages gets POSITION_NONE and is dropped.
            int index = fragments.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position < titles.size() ? titles.get(position) : null;
        }

        private int color(int res) {
            return ContextCompat.getColor(BaseTabActivity.this, res);
        }
    }
}
