/*
 * Bridges Volley callbacks to an ApiListener. Transport errors become a localized message passed
 * to onError, and parsed replies are split by result code into onResponseSuccess or
 * onResponseError. BaseApi.requestApi sets the ApiRequest it reports after construction; on other
 * paths it stays null. With no ApiListener set, every callback is dropped.
 */
package com.dallera.lzh.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dallera.lzh.R;
import com.dallera.lzh.utils.ResUtil;

import org.json.JSONObject;

/**
 * Volley ResponseListener
 *
 * @param <T>
 */
public class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

    private ApiListener mApiListener;

    private ApiRequest mApiRequest;

    public ApiListener getApiListener() {
        return mApiListener;
    }

    public void setApiListener(ApiListener apiListener) {
        this.mApiListener = apiListener;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Default message for any error not matched below, including NetworkError, ParseError and
        // AuthFailureError.
        int toastResId = R.string.link_error;
        // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested first
        // or it would keep the generic message.
        if (volleyError instanceof NoConnectionError) {
            // 未连接网络
            toastResId = R.string.no_connection;
        } else if (volleyError instanceof NetworkError) {
            // 网络错误
        } else if (volleyError instanceof ServerError) {
            // 服务器错误
            toastResId = R.string.server_error;
        } else if (volleyError instanceof TimeoutError) {
            // 连接超时
            toastResId = R.string.timeout;
        } else if (volleyError instanceof ParseError) {
            // 解析错误
        } else if (volleyError instanceof AuthFailureError) {
            // 认证失败
        }

        if (mApiListener != null) {
            mApiListener.onError(mApiRequest, ResUtil.getString(toastResId));
        }
    }

    @Override
    public void onResponse(T data) {
        if (mApiListener != null) {
            // Happens when ApiRequest could not parse the body; it is reported as a failed
            // response with no data.
            if (data == null) {
                mApiListener.onResponseError(mApiRequest, null);
                return;
            }

            if (data instanceof ApiResponse) {
                ApiResponse apiRes = (ApiResponse) data;
                // Example: result 205, where needLogin is true, goes to onResponseError; result 1
                // goes to onResponseSuccess.
                if (apiRes.fail()) {
                    mApiListener.onResponseError(mApiRequest, apiRes);
                    return;
                }
                mApiListener.onResponseSuccess(mApiRequest, apiRes);
            } else if (data instanceof JSONObject) {
            }
        }
    }

    public ApiRequest getApiRequest() {
        return mApiRequest;
    }

    public void setApiRequest(ApiRequest apiRequest) {
        this.mApiRequest = apiRequest;
    }
}
