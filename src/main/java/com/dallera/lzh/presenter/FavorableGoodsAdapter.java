/*
 * Builds a type 3 Link from the goods' commodityId and lets LinkNavigator open it from the stored
 * activity. The list type from the constructor is kept on the ILogListener base.
 */
package com.dallera.lzh.presenter;

import android.app.Activity;

import com.dallera.common.bean.CommonCommodity;
import com.dallera.common.bean.Link;
import com.dallera.lzh.helper.LinkNavigator;

/**
 * The presenter that the rows of a coupon's goods list are bound with: a goods opens its page.
 * The type says which list the rows are on.
 */
public class FavorableGoodsAdapter extends ILogListener {

    public FavorableGoodsAdapter(Activity activity, int type) {
        super(activity);
        setType(type);
    }

    public void openGoods(CommonCommodity goods) {
        // Without goods or an activity no link is built.
        if (goods == null || activity == null) return;
        Link link = new Link();
        link.setLinkType(3);
        link.setLinkId(goods.commodityId);
        LinkNavigator.handleLink(activity, link);
    }
}
