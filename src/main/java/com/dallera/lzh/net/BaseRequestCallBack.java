/*
 * xUtils string callback that parses the body into the ApiResponse type and dispatches by result
 * code. Result 1 goes to onResponseSucceed with the raw string attached; any other code, or an
 * unparsable body, goes to onResponseError.
 */
package com.dallera.lzh.net;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.utils.LogUtil;

import java.lang.reflect.Type;

import org.xutils.common.Callback;

public abstract class BaseRequestCallBack implements Callback.CommonCallback<String> {

    @Override
    public void onSuccess(String jsonString) {
        try {
            ApiResponse apiRes = ApiResultParser.parse(jsonString, getApiResponseType());
            if (apiRes != null) {
                if (apiRes.success()) {
                    apiRes.setRawString(jsonString);
                    onResponseSucceed(apiRes);
                } else {
                    onResponseError(apiRes);
                }
            } else {
                onResponseError(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

    }

    protected abstract void onResponseSucceed(ApiResponse apiResponse);

    protected void onResponseError(ApiResponse apiResponse) {
        if (apiResponse != null) {
            LogUtil.e(apiResponse.toString());
        } else {
            LogUtil.e("response null");
        }
    }

    /**
     * Override to parse into a subclass of ApiResponse.
     */
    public Type getApiResponseType() {
        return new TypeToken<ApiResponse>() {
        }.getType();
    }
}
