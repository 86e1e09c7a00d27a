/*
 * Sets up a three-tab pager of collection lists. afterCreate gives the base tab helper the titles
 * and the fragments in matching order, then the background, indicator and text colors. It returns
 * early when the base has made no tabHelper, which leaves the pager empty.
 */
package com.dallera.lzh.ui2.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talrelin.fastandroiddev3.base.BaseTabActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityMyCollectionBinding;
import com.dallera.lzh.ui2.fragment.BrandCollectionFragment;
import com.dallera.lzh.ui2.fragment.DingzhiCollectionFragment;
import com.dallera.lzh.ui2.fragment.FlowCollectionFragment;

import java.util.ArrayList;

/**
 * 我的收藏：goods (with custom-made and crowdfunding), brands and flows, one tab each.
 */
public class MyCollectionActivity extends BaseTabActivity<ActivityMyCollectionBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding != null ? binding.tlTabLayout : null;
    }

    @Override
    public ViewPager getViewPager() {
        return binding != null ? binding.vpViewPager : null;
    }

    @Override
    public void afterCreate() {
        if (tabHelper == null) return;
        ArrayList<CharSequence> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("品牌");
        titles.add("文章");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragments pair with the titles by position, so reordering one list needs the same change
        // in the other.
        fragments.add(new DingzhiCollectionFragment());
        fragments.add(new BrandCollectionFragment());
        fragments.add(new FlowCollectionFragment());
        tabHelper.setPages(titles, fragments);
        tabHelper.setBackground(R.color.color_FFFFFF);
        tabHelper.setIndicatorColor(R.color.color_CE0410);
        tabHelper.setTextColors(R.color.color_999999, R.color.color_CE0410);
        // With three pages, a limit of 2 keeps every tab's fragment view alive while switching
        // tabs.
        binding.vpViewPager.setOffscreenPageLimit(2);
    }
}
