package com.dallera.lzh.data;

import com.dallera.common.model.GetCouponModel;
import com.dallera.common.model.GoodsDetailModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.model.GoodsPromotionModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品详情页的接口：详情、可领的优惠券、促销
 */
public interface LzhService {

    /**
     * 商品详情
     */
    @FormUrlEncoded
    @POST("/commodity/view.do")
    Call<GoodsDetailModel> getGoodsDetail(@Field("commodityId") long commodityId);

    /**
     * 商品可领的优惠券，isGet 表示已领取
     */
    @FormUrlEncoded
    @POST("/commodity/coupon/list.do")
    Call<GetCouponModel> getCoupons(@Field("commodityId") Long commodityId);

    /**
     * 领取优惠券，result 538 表示已领到
     */
    @FormUrlEncoded
    @POST("/coupon/receive.do")
    Call<HttpResultModel> receiveCoupon(@Field("couponId") long couponId);

    /**
     * 商品参加的促销活动
     */
    @FormUrlEncoded
    @POST("/commodity/promotion/list.do")
    Call<GoodsPromotionModel> getPromotions(@Field("commodityId") String commodityId);
}
