/*
 * HTTP result that carries a list of coupon entities reused from RedPacketModel.
 */
package com.dallera.lzh.model;

import com.dallera.common.model.HttpResultModel;

import java.util.ArrayList;

public class CommercialDetailConfirmCouponModel extends HttpResultModel{

    public ArrayList<RedPacketModel.CouponsEntity> coupons;
}
