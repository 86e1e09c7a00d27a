/*
 * A three-tab message screen. afterCreate wires the back button, gives the base tab helper
 * matching titles and fragments plus the colors, then selects the tab named by the "TAB" extra.
 * Without a tabHelper it stops after wiring the back button.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseTabActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityNewMyMsgBinding;
import com.dallera.lzh.ui2.fragment.DealMessageFragment;
import com.dallera.lzh.ui2.fragment.MyMessageFragment;
import com.dallera.lzh.ui2.fragment.MyNotifyFragment;

import java.util.ArrayList;

/**
 * 我的消息：messages, notifications and deal messages; "TAB" (0, 1, 2) picks the tab it opens on.
 */
public class MyMsgActivity extends BaseTabActivity<ActivityNewMyMsgBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_msg;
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
        // Checked because the binding may leave this view null. When it is present, a tap runs
        // goBack.
        if (binding.leftImageView != null) {
            binding.leftImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }
        if (tabHelper == null) return;
        ArrayList<CharSequence> titles = new ArrayList<>();
        titles.add("消息");
        titles.add("通知");
        titles.add("交易");
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyMessageFragment());
        fragments.add(new MyNotifyFragment());
        fragments.add(new DealMessageFragment());
        tabHelper.setPages(titles, fragments);
        tabHelper.setBackground(R.color.color_FFFFFF);
        tabHelper.setIndicatorColor(R.color.color_CE0410);
        tabHelper.setTextColors(R.color.color_999999, R.color.color_CE0410);
        // With three pages, a limit of 2 keeps every fragment's view alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(2);

        Bundle bundle = getIntent().getExtras();
        // A missing bundle and a missing key both give 0, the first tab, since getInt returns 0
        // when the key is absent.
        int index = bundle == null ? 0 : bundle.getInt("TAB");
        // Out-of-range values such as 5 or -1 are ignored, and the pager keeps its current tab.
        if (index >= 0 && index < fragments.size()) tabHelper.selectTab(index);
    }
}
