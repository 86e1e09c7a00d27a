/*
 * Hosts the goods detail screen. The goods id read from the intent is used to build a
 * GoodsDetailController in afterCreate, which becomes the layout's view model. The activity's
 * resume, stop and destroy are forwarded to that controller, and on destroy it is released and
 * dropped.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.BaseActivity;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityGoodsDetailBinding;
import com.dallera.lzh.presenter.GoodsDetailController;

public class GoodsDetailActivity extends BaseActivity<ActivityGoodsDetailBinding> {

    private long goodsId;
    /**
     * Null until afterCreate runs and again after onDestroy, which is why each lifecycle callback
     * checks it.
     */
    public GoodsDetailController detailPresenter;

    @Override
    public void afterCreate() {
        detailPresenter = new GoodsDetailController(this, goodsId);
        dataBinding.setViewModel(detailPresenter);
    }

    @Override
    public boolean hasInvalidExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("id")) {
            return true;
        }

        goodsId = bundle.getLong("id");

        // Only negative ids are rejected; an id of 0 is accepted.
        return goodsId < 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detailPresenter != null) detailPresenter.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The controller is paused when the activity stops, not on the activity's own onPause.
        if (detailPresenter != null) detailPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) {
            detailPresenter.release();
            // Cleared after release so that no later callback reaches a released controller.
            detailPresenter = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }
}
