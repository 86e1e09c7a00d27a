/*
 * Adds click tracking to the goods order confirm screen. Each override lets GoodsConfirmPresenter
 * do its work first. It then reports a click with page code p3545, a view code for that action and
 * the selectedId kept by the parent. Both quantity buttons go through loadCoupons, which only
 * reports the quantity change.
 */
package com.dallera.lzh.presenter;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.presenter3.GoodsConfirmPresenter;
import com.dallera.lzh.ui2.activity.GoodsDetailConfirm;

public class GoodsDetailConfirmPresenter extends GoodsConfirmPresenter {

    public GoodsDetailConfirmPresenter(GoodsDetailConfirm context) {

        super(context);
    }

    @Override
    public void increaseQuantity() {

        super.increaseQuantity();
        loadCoupons();
    }

    @Override
    public void decreaseQuantity() {

        super.decreaseQuantity();
        loadCoupons();
    }

    /**
     * Uses view j6846 for either direction, so increases and decreases are not told apart in the
     * report.
     */
    private void loadCoupons() {

        //商品数量变化埋点
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("p3545")
                .setView("j6846")
                .setType("p3545")
                .setIdNumber(selectedId));
    }

    @Override
    public void openAddressList() {

        super.openAddressList();
        //点击展示选择收货地址列表埋点
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("p3545")
                .setView("d8273")
                .setType("p3545")
                .setIdNumber(selectedId));
    }

    @Override
    public void selectCoupon(RedPacketModel.CouponsEntity entity) {

        super.selectCoupon(entity);
        //点击展示选择优惠券埋点
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("p3545")
                .setView("g2844")
                .setType("p3545")
                .setIdNumber(selectedId));
    }

    @Override
    public void submitOrder() {

        // Sent whenever the parent's submitOrder returns normally, whatever that call went on to
        // do.
        super.submitOrder();
        //点击展示确认下单埋点
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("p3545")
                .setView("y8782")
                .setType("p3545")
                .setIdNumber(selectedId));
    }

    @Override
    public void cleanup() {

        // Reports whatever selectedId holds after the parent's cleanup has run.
        super.cleanup();
        //点击展示商品确认页删除埋点
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("p3545")
                .setView("t3823")
                .setType("p3545")
                .setIdNumber(selectedId));
    }

    /** The remark box was tapped: an open coupon popup gives way to the typing. */
    public void onRemarkClick() {
        dismissCouponPopup();
    }
}
