package com.dallera.lzh.goodsconfirm;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;

/**
 * Adds event logging to the order confirmation page. Each override runs the base behaviour first,
 * then logs an event under page "p3545" for the selected goods.
 */
public class GoodsConfirmPresenter extends com.dallera.lzh.presenter3.GoodsConfirmPresenter {

    public GoodsConfirmPresenter(GoodsDetailConfirm confirm) {
        super(confirm);
    }

    /**
     * The quantity event is logged on both increase and decrease.
     */
    @Override
    public void increaseQuantity() {
        super.increaseQuantity();
        trackPageView();
    }

    @Override
    public void decreaseQuantity() {
        super.decreaseQuantity();
        trackPageView();
    }

    /**
     * Increase and decrease share this one event, so they report the same position and code.
     */
    private void trackPageView() {
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("j6846")
                .setPageCode("p3545").setGoodsId(selectedId));
    }

    @Override
    public void openAddressList() {
        super.openAddressList();
        EventTracker.trackClick(new EventBuilder().setPosition("p3545").setEventCode("d8273")
                .setPageCode("p3545").setGoodsId(selectedId));
    }

    @Override
    public void selectCoupon(RedPacketModel.CouponsEntity entity) {
        super.selectCoupon(entity);
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("g2844")
                .setPageCode("p3545").setGoodsId(selectedId));
    }

    @Override
    public void submitOrder() {
        super.submitOrder();
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("y8782")
                .setPageCode("p3545").setGoodsId(selectedId));
    }

    @Override
    public void cleanup() {
        super.cleanup();
        EventTracker.trackExposure(new EventBuilder().setPosition("p3545").setEventCode("t3823")
                .setPageCode("p3545").setGoodsId(selectedId));
    }
}
