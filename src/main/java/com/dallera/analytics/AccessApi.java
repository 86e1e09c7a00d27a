package com.dallera.analytics;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for click and flow analytics, sent as form posts. Both take the same fields,
 * and device is a numeric platform code.
 */
interface AccessApi {

    @FormUrlEncoded
    @POST(value = "https://act.shop.example/click/access.do")
    Call<Void> reportClick(@Field(value = "sFrom") String from,
                                @Field(value = "sType") String type, @Field(value = "sId") String id,
                                @Field(value = "view") String view, @Field(value = "itemId") String itemId,
                                @Field(value = "device") int device);

    @FormUrlEncoded
    @POST(value = "https://act.shop.example/flow/access.do")
    Call<Void> reportFlow(@Field(value = "sFrom") String from,
                               @Field(value = "sType") String type, @Field(value = "sId") String id,
                               @Field(value = "view") String view, @Field(value = "itemId") String itemId,
                               @Field(value = "device") int device);



}
