/*
 * Shows a single-page logistics list for the id passed in the "id" intent extra. beforeCreate
 * stores that id and defers to the base class. afterCreate sets the header text and background.
 * getMoreData turns off paging and refresh, then requests the logistics data only on page 1.
 * LogisticsAdapter renders the WuLiuBean items.
 */
package com.dallera.lzh.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.dallera.lzh.R;
import com.dallera.lzh.adapter.LogisticsAdapter;
import com.dallera.lzh.bean.WuLiuBean;
import com.dallera.lzh.model.WuLiuModel;
import com.dallera.lzh.net.CrowdfundingRequest;

import java.util.List;

public class WuliuDetailActivity extends BaseListActivity<WuLiuBean> {
    private String wuliuId;

    @Bind(R.id.label)
    TextView label;
    @Bind(R.id.view)
    View view;

    @Override
    public boolean beforeCreate() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or no "id" key, this returns false without calling the base beforeCreate.
        if (bundle != null && bundle.containsKey("id")) {
            wuliuId = bundle.getString("id");
            return super.beforeCreate();
        }
        return false;
    }

    @Override
    public void afterCreate() {
        label.setText("物流详情");
        view.setBackgroundColor(getResources().getColor(R.color.color_f5f5f6));
    }

    @Override
    public Class getType() {
        return WuLiuModel.class;

    }

    @Override
    public boolean getMoreData() {
        // Called before every request, so the list has paging and pull-to-refresh disabled even
        // before the first response arrives. Any page after 1 returns false without sending a
        // request.
        afterSuccess();
        if (pageNo == 1) {
            return CrowdfundingRequest.requestLogistics(getTAG(), wuliuId, httpListener);
        } else {
            return false;
        }
    }

    @Override
    public void afterSuccess() {
           mIRecyclerView.setHasMore(false);
           mIRecyclerView.setCanRefresh(false);
    }

    @Override
    public BaseRecyclerAdapter<WuLiuBean> buildAdapter(Context mContext, List<WuLiuBean> mDatas) {
        return new LogisticsAdapter(mDatas, mContext);
    }
}
