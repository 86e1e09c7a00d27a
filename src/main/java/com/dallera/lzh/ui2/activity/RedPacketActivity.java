/*
 * A three-tab red packet screen. afterCreate builds one RedPacketFragment per tab, each given its
 * type as an argument, and hands them with matching titles to the base tab helper. Without a
 * tabHelper it leaves the pager empty.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.talrelin.fastandroiddev3.base.BaseTabActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.RedPacketActivityBinding;
import com.dallera.lzh.ui2.fragment.RedPacketFragment;

import java.util.ArrayList;

/**
 * 我的红包：unused (1), used (2) and expired (3) red packets, one tab each.
 */
public class RedPacketActivity extends BaseTabActivity<RedPacketActivityBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_packet;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding != null ? binding.tabLayout : null;
    }

    @Override
    public ViewPager getViewPager() {
        return binding != null ? binding.viewPager : null;
    }

    @Override
    public void afterCreate() {
        if (tabHelper == null) return;
        ArrayList<CharSequence> titles = new ArrayList<>();
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // type runs 1 to 3 in tab order, so the first title gets type 1, the second type 2 and the
        // third type 3.
        for (int type = 1; type <= 3; type++) {
            RedPacketFragment fragment = new RedPacketFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("type", type);
            // The type is passed as an argument before the fragment is added, so it is still there
            // if the system recreates the fragment.
            fragment.setArguments(arguments);
            fragments.add(fragment);
        }
        tabHelper.setPages(titles, fragments);
        tabHelper.setBackground(R.color.color_FFFFFF);
        tabHelper.setIndicatorColor(R.color.color_CE0410);
        tabHelper.setTextColors(R.color.color_999999, R.color.color_CE0410);
        // With three pages, a limit of 2 keeps all three fragment views alive while switching
        // tabs.
        binding.viewPager.setOffscreenPageLimit(2);
    }
}
