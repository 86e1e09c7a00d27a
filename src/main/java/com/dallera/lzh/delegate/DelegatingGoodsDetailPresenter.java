/*
 * This presenter and the wrapped one are each bound to a view, and subclasses reach the wrapped
 * one through the public delegate field.
 */
package com.dallera.lzh.delegate;

import com.dallera.lzh.goodsdetail.GoodsDetailPresenter;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * 包装另一个商品详情 presenter：子类在 delegate 上执行动作，再做自己的事（如埋点）。
 */
public class DelegatingGoodsDetailPresenter extends GoodsDetailPresenter {

    public GoodsDetailPresenter delegate;

    public DelegatingGoodsDetailPresenter(GoodsDetailController view, GoodsDetailPresenter delegate) {
        super(view);
        this.delegate = delegate;
    }
}
