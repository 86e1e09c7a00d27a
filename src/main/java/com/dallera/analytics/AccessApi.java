package com.dallera.analytics;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit endpoints for click and flow analytics, sent as form posts. Both take the same fields,
 * and device is a numeric platform code. The host is https://act.shop.example, or the system
 * property dallera.api.url when set (e.g. a local stand-in), as for EventTracker.
 */
interface AccessApi {

    @FormUrlEncoded
    @POST
    Call<Void> reportClick(@Url String url, @Field(value = "sFrom") String from,
                                @Field(value = "sType") String type, @Field(value = "sId") String id,
                                @Field(value = "view") String view, @Field(value = "itemId") String itemId,
                                @Field(value = "device") int device);

    @FormUrlEncoded
    @POST
    Call<Void> reportFlow(@Url String url, @Field(value = "sFrom") String from,
                               @Field(value = "sType") String type, @Field(value = "sId") String id,
                               @Field(value = "view") String view, @Field(value = "itemId") String itemId,
                               @Field(value = "device") int device);



}
