package com.talrelin.fastandroiddev.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 为页、标题为 Tab 文字的 ViewPager Adapter
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<? extends CharSequence> titles;

    public BasePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<? extends CharSequence> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }

    /**
     * 清空页和标题
     */
    public void clear() {
        if (fragments != null) fragments.clear();
        if (titles != null) titles.clear();
        notifyDataSetChanged();
    }
}
