/*
 * Declares Retrofit form-post calls. Each method's fields become URL-encoded form pairs in the
 * request body, and the answer is parsed into the named model type.
 */
package com.dallera.lzh.api;

import com.dallera.common.bean.MerchantIdentifier;
import com.dallera.lzh.model.CommercialDetailConfirmModel;
import com.dallera.lzh.model.FavorableDingZhiModel;
import com.dallera.lzh.model.FavorableGoodsModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 优惠券可用的商品与定制、下单前的核对（所选优惠券与地址下的价格）、商家客服账号
 */
public interface FavorableApi {

    /**
     * Paged: pageIndex and pageSize pick one page of goods for couponId. getDingZhi takes the same
     * three fields for custom-made items.
     */
    @FormUrlEncoded
    @POST("/coupon/commodity/list.do")
    Call<FavorableGoodsModel> getGoods(@Field("pageIndex") int pageIndex, @Field("couponId") long couponId,
                                       @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/coupon/crowdfunding/list.do")
    Call<FavorableDingZhiModel> getDingZhi(@Field("pageIndex") int pageIndex, @Field("couponId") long couponId,
                                           @Field("pageSize") int pageSize);

    /** checkMessage: the goods to order as JSON; a null coupon id is not sent */
    @FormUrlEncoded
    @POST("/order/check.do")
    Call<CommercialDetailConfirmModel> checkOrder(@Field("addressId") long addressId,
                                                  @Field("checkMessage") String checkMessage,
                                                  @Field("couponUserId") String couponUserId,
                                                  @Field("platCouponUserId") String platCouponUserId);

    /**
     * Takes only the merchant's id, sent as one form field.
     */
    @FormUrlEncoded
    @POST("/merchant/identifier.do")
    Call<MerchantIdentifier> getMerchantIdentifier(@Field("merchantId") long merchantId);
}
