package com.dallera.lzh.goodsconfirm;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.presenter.GoodsConfirmBasePresenter;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;

/**
 * Adds event logging to the order confirmation page. Each override runs the base behaviour first,
 * then logs an event under page "p3545" for goodsId.
 */
public class GoodsConfirmPresenter extends GoodsConfirmBasePresenter {

    public GoodsConfirmPresenter(GoodsDetailConfirm confirm) {
        super(confirm);
    }

    /**
     * The page-view event is logged on both start and resume.
     */
    @Override
    public void onPageStart() {
        super.onPageStart();
        trackPageView();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        trackPageView();
    }

    /**
     * Start and resume share this one event, so they report the same position and code.
     */
    private void trackPageView() {
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("j6846")
                .setPageCode("p3545").setGoodsId(goodsId));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.trackClick(new EventBuilder().setPosition("p3545").setEventCode("d8273")
                .setPageCode("p3545").setGoodsId(goodsId));
    }

    @Override
    public void onCouponSelected(RedPacketModel.CouponsEntity entity) {
        super.onCouponSelected(entity);
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("g2844")
                .setPageCode("p3545").setGoodsId(goodsId));
    }

    @Override
    public void onCouponClick() {
        super.onCouponClick();
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("y8782")
                .setPageCode("p3545").setGoodsId(goodsId));
    }

    @Override
    public void onSubmit() {
        super.onSubmit();
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("t3823")
                .setPageCode("p3545").setGoodsId(goodsId));
    }
}
