package com.dallera.lzh.presenter2;

import com.dallera.lzh.goods.GoodsActions;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * Keeps a second GoodsActions in wrapped, next to the GoodsDetailController handed to the parent
 * constructor.
 */
public class DelegatingPresenter extends GoodsActions {
    public GoodsActions wrapped;

    public DelegatingPresenter(GoodsDetailController goodsDetailPresenter, GoodsActions wrapped) {
        super(goodsDetailPresenter);
        this.wrapped = wrapped;
    }
}
