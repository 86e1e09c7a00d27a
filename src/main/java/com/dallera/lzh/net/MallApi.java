/*
 * Retrofit interface: each method sends its arguments as form fields to a fixed path and returns a
 * Call that the caller executes or enqueues.
 */
package com.dallera.lzh.net;

import com.dallera.common.bean.MerchantIdentifier;
import com.dallera.common.bean.OrderCreateDetail;
import com.dallera.common.model.BrandDetail;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.model.BrandList;
import com.dallera.lzh.model.CommercialDetailConfirmCouponModel;
import com.dallera.common.model.OrderDetail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商城接口：地址、品牌、订单、优惠券、意见反馈
 */
public interface MallApi {

    /**
     * Names and phone go as given, the region ids are numeric, and isdefault is sent as an int.
     */
    @FormUrlEncoded
    @POST("/user/address/add.do")
    Call<HttpResultModel> addAddress(@Field("consignee") String consignee, @Field("phone") String phone,
                                     @Field("address") String address, @Field("countryId") int countryId,
                                     @Field("provinceId") int provinceId, @Field("cityId") int cityId,
                                     @Field("regionId") int regionId, @Field("isdefault") int isdefault);

    /**
     * Takes the same fields as addAddress plus addressId, which picks the address to change.
     */
    @FormUrlEncoded
    @POST("/user/address/edit.do")
    Call<HttpResultModel> updateAddress(@Field("consignee") String consignee, @Field("phone") String phone,
                                        @Field("address") String address, @Field("countryId") int countryId,
                                        @Field("provinceId") int provinceId, @Field("cityId") int cityId,
                                        @Field("regionId") int regionId, @Field("isdefault") int isdefault,
                                        @Field("addressId") long addressId);

    /** 众筹订单详情 */
    @FormUrlEncoded
    @POST("/order/crowdfunding/view.do")
    Call<OrderDetail> getCrowdfundingOrderDetail(@Field("orderId") long orderId);

    /** 商家的客服账号 */
    @FormUrlEncoded
    @POST("/merchant/identifier.do")
    Call<MerchantIdentifier> getMerchantIdentifier(@Field("merchantId") long merchantId);

    /**
     * Takes the brand id as text, unlike the numeric ids of the other calls here.
     */
    @FormUrlEncoded
    @POST("/brand/detail.do")
    Call<BrandDetail> getBrandDetail(@Field("brandId") String brandId);

    /** updateTime 之后变动的品牌（秒） */
    @FormUrlEncoded
    @POST("/brand/list.do")
    Call<BrandList> getBrandList(@Field("updateTime") long updateTime);

    /** 购物车中勾选的商品下单；source 1 为购物车 */
    @FormUrlEncoded
    @POST("/order/create.do")
    Call<OrderCreateDetail> createOrder(@Field("addressId") long addressId, @Field("remark") String remark,
                                        @Field("source") int source);

    @POST("/user/coupon/list.do")
    Call<CommercialDetailConfirmCouponModel> getCouponList();

    /** 意见反馈：联系方式作 link，内容作 desc */
    @FormUrlEncoded
    @POST("/system/feedback.do")
    Call<HttpResultModel> sendFeedback(@Field("link") String contact, @Field("desc") String content);
}
