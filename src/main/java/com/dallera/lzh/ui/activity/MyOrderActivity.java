/*
 * Shows orders in five tabs, each an OrderCountdownFragment that receives a tab id string through
 * its arguments. Titles are added in the same order, so fragment i and title i match. afterCreate
 * adds a header whose back and cart views route to onClick, styles the tabs and opens the page
 * given in the intent. Between afterCreate and onDestroy the activity is registered on EventBus: a
 * FooterType event shows a progress dialog and a HeaderType event dismisses it.
 */
package com.dallera.lzh.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.Bind;

import com.talrelin.fastandroiddev.base.BaseTabActivity;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.R;
import com.dallera.lzh.events.PromotionTypes;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.order.OrderCountdownFragment;

public class MyOrderActivity extends BaseTabActivity implements View.OnClickListener {

    private final static String[] tabIds = {"0", "10", "20", "30", "40"};

    @Bind(R.id.label)
    TextView label;

    @Bind(R.id.appBar)
    AppBarLayout mAppBarLayout;

    @Override
    public void initFragments() {

        // The loop count matches both tabIds and the five titles. getTabId returns null for any
        // index outside tabIds.
        for (int i = 0; i < 5; i++) {
            OrderCountdownFragment fragment = new OrderCountdownFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", getTabId(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    private String getTabId(int index) {
        if (index >= 0 && index < tabIds.length) {
            return tabIds[index];
        }
        return null;
    }

    @Override
    public void initTitles() {
        titles.add("全部");
        titles.add("待支付");
        titles.add("已下定");
        titles.add("待发货");
        titles.add("待收货");
    }

    @Override
    public void afterCreate() {

        EventBus.getDefault().register(this);

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_my_order_new_head, null);

        view.findViewById(R.id.right_taoBao).setOnClickListener(this);

        view.findViewById(R.id.left_back).setOnClickListener(this);

        addHeaderView(view);

        label.setText("我的订单");
        mAppBarLayout.setVisibility(View.GONE);

        // Tab height scales with screen height at 108/1334. For a 1920-pixel screen, 1920*108 =
        // 207360, and integer division by 1334 gives 155.
        int height = ActivityCloser.getScreenHeight(mContext) * 108 / 1334;
        setTabHeight(height);

        setTabBackground(R.color.color_FFFFFF);

        setIndicatorColor(R.color.color_CE0410);

        setTabTextColors(R.color.color_999999, R.color.color_CE0410);

        setContentBackground(R.color.color_f5f5f6);

        Bundle bundle = getIntent() == null ? null : getIntent().getExtras();

        // The "page" extra selects the starting tab and defaults to 0. With no extras, the base
        // class's current page is left unchanged.
        if (bundle != null) {
            setCurrentPage(bundle.getInt("page", 0));
        }
    }

    public void onEvent(PromotionTypes.FooterType action) {
        showProcess("加载中...");
    }

    public void onEvent(PromotionTypes.HeaderType action) {
        dismiss();
    }

    @Override
    public void onDestroy() {

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.left_back:
                backPress();
                break;
            case R.id.right_taoBao:
                LinkNavigator.openBaichuanCart(this);
                break;
        }
    }

}
