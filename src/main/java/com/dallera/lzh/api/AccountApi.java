/*
 * Sends one background request for the user profile. Only when the answer reports success does it
 * replace the stored user through UserManager.
 */
package com.dallera.lzh.api;

import android.content.Context;

import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * Refreshes the signed-in user's profile from the server, so changes made elsewhere show; nothing
 * is asked when nobody is signed in, and a failed answer keeps the stored user.
 */
public class AccountApi {

    /**
     * Retrofit builds this interface; the single call posts to the profile path with no body.
     */
    interface Service {
        @POST("/user/info.do")
        Call<UserInfo> getUserInfo();
    }

    public static void refresh(Context context) {
        if (!UserManager.isLogin()) return;
        HttpClient.enqueue(new Callback<UserInfo>() {
            @Override
            public void onResponse(Call<UserInfo> call, Response<UserInfo> response) {
                // A null response or body counts as a failure, the same as an answer whose
                // success() is false.
                UserInfo info = response == null ? null : response.body();
                if (info != null && info.success()) UserManager.setUserInfo(info);
            }

            // Network errors are dropped; nothing is retried here.
            @Override
            public void onFailure(Call<UserInfo> call, Throwable t) {
            }
        }, HttpClient.create(Service.class).getUserInfo());
    }
}
