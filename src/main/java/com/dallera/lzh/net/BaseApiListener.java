/*
 * Default ApiListener that turns failures into short toasts and does nothing on success, leaving
 * that to subclasses. It parses replies into the base ApiResponse type.
 */
package com.dallera.lzh.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.utils.ToastUtil;

import java.lang.reflect.Type;

/**
 * ApiRequest请求的Listener
 */
public class BaseApiListener implements ApiListener {

    Context mContext;

    public BaseApiListener() {
        mContext = AppApplication.getInstance().getApplicationContext();
    }

    public BaseApiListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onError(ApiRequest apiRequest, String error) {
        // Toasts through the application instance whichever context the listener was built with.
        ToastUtil.shortToast(AppApplication.getInstance(), error);
    }

    @Override
    public void onResponseSuccess(ApiRequest apiRequest, ApiResponse data) {
    }

    @Override
    public void onResponseError(ApiRequest apiRequest, ApiResponse data) {
        // Server failures with an empty error text show nothing.
        if (data != null && !TextUtils.isEmpty(data.getError())) {
            ToastUtil.shortToast(AppApplication.getInstance(), data.getError());
        }
    }

    @Override
    public Type getApiResponseType() {
        return new TypeToken<ApiResponse>() {
        }.getType();
    }
}
