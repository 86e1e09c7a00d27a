/*
 * One form-POST for a voice captcha. The caller must build _sign and the t timestamp itself, since
 * nothing here computes them.
 */
package com.dallera.common.api;

import com.dallera.common.model.HttpResultModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @FormUrlEncoded
    @POST("/user/voiceCaptcha.do")
    Call<HttpResultModel> sendVoiceCaptcha(@Field("phone") String phone, @Field("requestType") int type, @Field("_sign") String sign, @Field("t") String timestamp);
}
