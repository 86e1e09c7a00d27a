/*
 * Reuses WebViewFragment with its own layout and adds one tappable view that hands the host
 * activity to LZHHelper.showMyOrdersPage. The base class's onViewCreated runs first, since super
 * is called before the extra view is looked up.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dallera.lzh.R;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;

public class MyOrderFragment extends WebViewFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View taobaoOrder = findViewById(R.id.taobao_order);
        taobaoOrder.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                LZHHelper.showMyOrdersPage(getActivity());
            }
        });
    }
}
