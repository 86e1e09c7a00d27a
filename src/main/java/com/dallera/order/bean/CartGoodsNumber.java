/*
 * Response result whose cart count arrives in num as a String, not a number.
 */
package com.dallera.order.bean;

import com.dallera.common.model.HttpResultModel;

/**
 * 购物车购物数量
 **/
public class CartGoodsNumber extends HttpResultModel {
    public String num;
}
