/*
 * Tabbed coupon screen with a goods tab and a custom tab, each a fragment that receives the coupon
 * id from the intent. isIntentInvalid reads couponId. afterCreate then builds the pages, wires the
 * back button, styles the tabs and selects the tab named by the "TAB" extra. Later tab taps are
 * forwarded to tabHelper.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev3.base.BaseTabActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.binding.FavorableAllBinding;
import com.dallera.lzh.ui2.fragment.DingZhiFragment;
import com.dallera.lzh.ui2.fragment.GoodsFragment;

import java.util.ArrayList;

public class FavorableAllActivity extends BaseTabActivity<FavorableAllBinding> {
    private GoodsFragment goodsFragment;
    private DingZhiFragment dingZhiFragment;
    /**
     * Read in isIntentInvalid before setupPager in afterCreate copies it into the fragments'
     * arguments; it stays 0 when the extra is absent.
     */
    private long couponId;
    private ImageView backButton;
    @Override
    public int getLayoutId() {
        return R.layout.activity_favorable_all;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding != null ? binding.tabLayout : null;
    }

    @Override
    public boolean isIntentInvalid() {
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) return true;
        if(bundle.containsKey("couponId")){
            couponId = bundle.getLong("couponId");
        }
        return super.isIntentInvalid();
    }

    @Override
    public ViewPager getViewPager() {
        return binding != null ? binding.viewPager : null;
    }

    @Override
    public void afterCreate() {

        setupPager();
        // findViewById returns null when no view with this id is in the tree, hence the check
        // before attaching the click listener.
        backButton = ((ImageView) findViewById(R.id.left_back));
        if(backButton != null){
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        // Styling and selection need tabHelper and the tab layout. Without them the pages are
        // still set up, but the tabs stay unstyled and unselected.
        if (tabHelper == null || binding == null || binding.tabLayout == null) return;

        tabHelper.setBackground(R.color.color_FFFFFF);
        tabHelper.setIndicatorColor(R.color.color_CE0410);
        tabHelper.setTextColors(R.color.color_999999, R.color.color_CE0410);

        Bundle bundle = getIntent().getExtras();
        // getInt yields 0 when "TAB" is missing, so the first tab is the default.
        int index = bundle == null ? 0 : bundle.getInt("TAB");
        tabHelper.selectTab(index);
        // Each tapped tab's position is passed to tabHelper.selectTab.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabHelper == null)return;
                tabHelper.selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupPager(){
        ArrayList<CharSequence> titles = new ArrayList<>();
        titles.add("商品");
        titles.add("定制");

        // The same Bundle instance becomes the arguments of both fragments, so both see one
        // couponId.
        Bundle bundle = new Bundle();
        bundle.putLong("couponId", couponId);

        ArrayList<Fragment> list = new ArrayList<>();
        goodsFragment = new GoodsFragment();
        goodsFragment.setArguments(bundle);

        dingZhiFragment = new DingZhiFragment();
        dingZhiFragment.setArguments(bundle);

        list.add(goodsFragment);
        list.add(dingZhiFragment);

        // Without tabHelper the fragments are created but handed to no pager.
        if (tabHelper != null){
            tabHelper.setPages(titles, list);
        }
    }
}
