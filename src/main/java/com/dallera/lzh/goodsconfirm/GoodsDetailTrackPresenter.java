/*
 * Logs analytics events for the goods detail page "c1375" by wrapping a GoodsDetailPresenter. Most
 * action overrides first forward the call to the wrapped delegate and then send a click or
 * exposure event. The two comment hooks only log and do not forward, and openBrandPage only
 * forwards. Every method starts with an isDetached check, so nothing is forwarded or logged while
 * detached.
 */
package com.dallera.lzh.goodsconfirm;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.delegate.DelegatingGoodsDetailPresenter;
import com.dallera.lzh.goodsdetail.GoodsDetailPresenter;
import com.dallera.lzh.presenter.GoodsDetailController;

public class GoodsDetailTrackPresenter extends DelegatingGoodsDetailPresenter {

    /**
     * The wrapped presenter and the controller go to the delegating base, which supplies the
     * delegate, view and isDetached used below.
     */
    public GoodsDetailTrackPresenter(GoodsDetailPresenter presenter, GoodsDetailController view) {
        super(view, presenter);
    }

    @Override
    public void onNoComments() {
        // The guard comes first because building the event reads view.detailModel.commodity.
        if (isDetached()) return;
        // The commodity id is sent as both goods id and target id. The no-comments and
        // has-comments events share event code g1166 and differ only in position, k4924 against
        // k4926.
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.d4503.k4924")
                .setPageCode("c1375").setEventCode("g1166")
                .setGoodsId(view.detailModel.commodity.commodityId)
                .setTargetId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void onHasComments() {
        if (isDetached()) return;
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.d4503.k4926")
                .setPageCode("c1375").setEventCode("g1166")
                .setGoodsId(view.detailModel.commodity.commodityId)
                .setTargetId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void showBuyDialog() {
        if (isDetached()) return;
        // A null delegate only skips the forwarded action. The exposure event is still logged
        // after it.
        if (null != delegate) delegate.showBuyDialog();
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.4")
                .setPageCode("c1375").setEventCode("u4413")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void showSkuForCart() {
        if (isDetached()) return;
        if (null != delegate) delegate.showSkuForCart();
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.6")
                .setPageCode("c1375").setEventCode("p4006")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void share() {
        if (isDetached()) return;
        if (null != delegate) delegate.share();
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.1")
                .setPageCode("c1375").setEventCode("j1829")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void scrollToLastItem() {
        if (isDetached()) return;
        if (null != delegate) delegate.scrollToLastItem();
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.2")
                .setPageCode("c1375").setEventCode("e4658")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void openThirdPartyDetail() {
        if (isDetached()) return;
        if (null != delegate) delegate.openThirdPartyDetail();
        // This uses the same position as showBuyDialog ("c1375.f2932.4"), so only the event code
        // x6663 versus u4413 tells the two apart.
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.4")
                .setPageCode("c1375").setEventCode("x6663")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void buyNow() {
        if (isDetached()) return;
        if (null != delegate) delegate.buyNow();
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.7")
                .setPageCode("c1375").setEventCode("w3918")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void openShop() {
        if (isDetached()) return;
        if (null != delegate) delegate.openShop();
        // Shop, customer chat, third-party click and messages are logged as clicks. The other
        // forwarded actions are logged as exposures.
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.d4502.1").setPageCode("c1375")
                .setEventCode("u1199").setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void openCustomerChat(int type) {
        if (isDetached()) return;
        // The chat type is passed through to the delegate but not recorded in the event.
        if (null != delegate) delegate.openCustomerChat(type);
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.d4502.0")
                .setPageCode("c1375").setEventCode("c9804")
                .setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void onThirdPartyClick() {
        if (isDetached()) return;
        if (null != delegate) delegate.onThirdPartyClick();
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.d4502.2").setPageCode("c1375")
                .setEventCode("k4923").setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void openMessages() {
        if (isDetached()) return;
        if (null != delegate) delegate.openMessages();
        EventTracker.trackClick(new EventBuilder().setPosition("c1375.f2932.0").setPageCode("c1375")
                .setEventCode("m4229").setGoodsId(view.detailModel.commodity.commodityId));
    }

    @Override
    public void openBrandPage() {
        if (isDetached()) return;
        // No event is built here, so this action forwards without logging anything of its own.
        if (null != delegate) delegate.openBrandPage();
    }

    @Override
    public void onShopEnter() {
        if (isDetached()) return;
        if (null != delegate) delegate.onShopEnter();
        // Unlike the other events, this one is built without an event code.
        EventTracker.trackExposure(new EventBuilder().setPosition("c1375.f2932.3")
                .setGoodsId(view.detailModel.commodity.commodityId).setPageCode("c1375"));
    }
}
