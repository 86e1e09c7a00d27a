/*
 * Adds click tracking to the goods detail screen's actions. Each overridden action first returns
 * if shouldIgnoreClick() says so. It then forwards to the wrapped GoodsActions when there is one,
 * and only then reports a click to AccessReporter. The report carries a fixed from code, page type
 * c1375, a view code and the commodity id read from host.detailModel. An ignored click is neither
 * forwarded nor reported, and a forwarded action that throws is not reported.
 */
package com.dallera.lzh.presenter;

import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.lzh.goods.GoodsActions;
import com.dallera.lzh.presenter2.DelegatingPresenter;

public class CommodityDetailPresenter extends DelegatingPresenter {

    /**
     * The arguments reach DelegatingPresenter in swapped order: detail first, derived second.
     */
    public CommodityDetailPresenter(GoodsActions derived, GoodsDetailController detail) {

        super(detail, derived);
    }

    @Override
    public void openComments() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.openComments();

        // This report also passes the commodity id to setType after c1375, besides appending it to
        // from. Like every report here, it reads host.detailModel.commodity, so the detail must be
        // loaded before a click gets this far.
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.7")
                .setType("c1375")
                .setView("g1166")
                .appendFrom("" + host.detailModel.commodity.commodityId)
                .setType("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void buyOrAddToCart() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.buyOrAddToCart();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.8")
                .setType("c1375")
                .setView("u4413")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void addToCart() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.addToCart();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.11")
                .setType("c1375")
                .setView("p4006")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void share() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.share();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.1")
                .setType("c1375")
                .setView("j1829")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void scrollToSecondLast() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.scrollToSecondLast();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.2")
                .setType("c1375")
                .setView("e4658")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void contactSeller() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.contactSeller();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.4")
                .setType("c1375")
                .setView("x6663")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void buyGoods() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.buyGoods();

        // Shares the from code c1375.f2932.4 with contactSeller; only the view code tells the two
        // apart.
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.4")
                .setType("c1375")
                .setView("w3918")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void openShop() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.openShop();

        // Shop and customer-service clicks use d4502 from codes, while the other actions use
        // f2932.
        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.d4502.1")
                .setType("c1375")
                .setView("u1199")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void openCustomerService(int type) {

        if (shouldIgnoreClick())
            return;

        // The type argument goes only to the wrapped action; the report does not include it.
        if (wrapped != null)
            wrapped.openCustomerService(type);

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.d4502.0")
                .setType("c1375")
                .setView("c9804")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }

    @Override
    public void openMyMsg() {

        if (shouldIgnoreClick())
            return;

        if (wrapped != null)
            wrapped.openMyMsg();

        AccessReporter.reportClick(new AccessParams()
                .appendFrom("c1375.f2932.0")
                .setType("c1375")
                .setView("m4229")
                .appendFrom("" + host.detailModel.commodity.commodityId));
    }
}
