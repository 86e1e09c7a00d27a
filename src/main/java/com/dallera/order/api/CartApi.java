package com.dallera.order.api;

import com.dallera.common.model.GoodsSkuList;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.order.bean.CartGoodsNumber;
import com.dallera.order.model.NewMyOrderDetailModel;
import com.dallera.order.model.ShopCartModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 购物车相关接口
 **/

public interface CartApi {
    /**
     * 获取购物车列表
     */
    @POST("/cart/list.do")
    Call<ShopCartModel> getCartList();

    /**
     * 猜你喜欢列表
     */
    @FormUrlEncoded
    @POST("/commodity/like/list.do")
    Call<GuessYouLikeModel> getGuessYouLikeList(@Field("pageIndex") int pageIndex);

    /**
     * 商品skuId列表
     */
    @FormUrlEncoded
    @POST("/commodity/sku/list.do")
    Call<GoodsSkuList> getGoodsSkuList(@Field("commodityId") long commodityId);


    /**
     * 购物车全选商品
     */
    @FormUrlEncoded
    @POST("/cart/checkAll.do")
    Call<HttpResultModel> checkAllCart(@Field("isCheck") String isCheck);

    /**
     * 确定订单信息
     */
    @FormUrlEncoded
    @POST("/order/comfirm.do")
    Call<HttpResultModel> confirmOrder(@Field("orderId") String orderId, @Field("preStateId") int preStateId);

    /**
     * 加入购物车
     */
    @FormUrlEncoded
    @POST("/cart/add.do")
    Call<ShopCartModel> addToCart(@Field("commodityId") String commodityId, @Field("num") int num, @Field("skuId") String skuId);


    /**
     * 变更购物车商品sku
     *
     * @param skuId:当前SKUID
     * @param newSkuId:新的SKUID
     */
    @FormUrlEncoded
    @POST("/cart/updateSku.do")
    Call<ShopCartModel> updateCartSku(@Field("commodityId") String commodityId, @Field("num") int num, @Field("skuId") String skuId,
                                      @Field("newSkuId") String newSkuId);

    /**
     * 购物车删除
     */
    @FormUrlEncoded
    @POST("/cart/del.do")
    Call<ShopCartModel> deleteCartGoods(@Field("commodityId") String commodityId, @Field("skuId") String skuId);

    /**
     * 购物车选择单个商品
     *
     * @param isCheck     0未选中;1选中
     */
    @FormUrlEncoded
    @POST("/cart/checkCommodity.do")
    Call<HttpResultModel> checkCartCommodity(@Field("commodityId") String commodityId, @Field("skuId") String skuId, @Field("isCheck") int isCheck);

    /**
     * 购物车商品数量
     */
    @POST("/cart/num.do")
    Call<CartGoodsNumber> getCartGoodsNum();

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("/order/cancel.do")
    Call<HttpResultModel> cancelOrder(@Field("orderId") String orderId);

    /**
     * 移入收藏
     */
    @FormUrlEncoded
    @POST("/cart/moveToCollect.do")
    Call<ShopCartModel> moveCartToCollect(@Field("commodityId") String commodityId, @Field("skuId") String skuId);

    /**
     * 清空失效商品
     */
    @POST("/cart/clearInvalid.do")
    Call<ShopCartModel> clearInvalidCart();

    /**
     * 取消合并订单
     */
    @FormUrlEncoded
    @POST("/order/cart/cancle.do")
    Call<HttpResultModel> cancelCartOrder(@Field("parentOrderId") String parentOrderId);

    /**
     * 获取合并订单详情
     */
    @FormUrlEncoded
    @POST("/order/parent/view.do")
    Call<NewMyOrderDetailModel> getParentOrderDetail(@Field("parentOrderId") String parentOrderId);

    /**
     * 获取众筹订单详情
     */
    @FormUrlEncoded
    @POST("/order/crowdfunding/view.do")
    Call<NewMyOrderDetailModel> getCrowdfundingOrderDetail(@Field("orderId") String orderId);
}
