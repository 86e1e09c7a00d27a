/*
 * Retrofit form-POST endpoints to pay an order and then report the result to the wechat or ali
 * sync path. In all three calls the order is named by its orderId string.
 */
package com.dallera.common.api;

import com.dallera.common.model.HttpResultModel;
import com.dallera.common.model.OrderPay;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderPayApi {
  @FormUrlEncoded
  @POST("/order/pay.do")
  Call<OrderPay> payOrder(@Field("orderId") String orderId, @Field("source") int source,
      @Field("payClassic") int payClassic);

  /**
   * appid and tradeType pass through as strings. If either is null, Retrofit drops it from the
   * form.
   */
  @FormUrlEncoded
  @POST("/order/pay/wechat/sync.do")
  Call<HttpResultModel> syncWechatPay(@Field("orderId") String orderId,
      @Field("tradeType") String tradeType, @Field("appid") String appid);

  @FormUrlEncoded
  @POST("/order/pay/ali/sync.do")
  Call<HttpResultModel> syncAliPay(@Field("orderId") String orderId);
}
