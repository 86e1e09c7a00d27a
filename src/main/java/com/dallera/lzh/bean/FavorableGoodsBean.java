package com.dallera.lzh.bean;

import com.dallera.common.bean.CommonCommodity;

/**
 * 优惠券可用的商品：a goods row of the list of goods a coupon may be used on.
 */
public class FavorableGoodsBean extends CommonCommodity {
}
