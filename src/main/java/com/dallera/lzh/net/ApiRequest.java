/*
 * Volley request that posts the built parameters, parses the body into the listener's response
 * type and, on success, stores the raw JSON in the disk string cache. Volley calls
 * parseNetworkResponse on a worker thread and then deliverResponse, which hands the parsed object
 * to the ResponseListener. The ResponseListener dispatches it as success or failure. A body that
 * cannot be parsed still reaches the listener, as a null response.
 */
package com.dallera.lzh.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.cache.DiskLruStringCache;
import com.dallera.lzh.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Api请求的Request
 */
public class ApiRequest extends Request<ApiResponse> {

    private final ResponseListener mListener;

    private ParamBuild mParams;

    private long mCacheTime;

    public ApiRequest(int method, String url, ParamBuild params, ResponseListener listener, long cacheTime) {
        super(method, url, listener);
        mListener = listener;
        mParams = params;
        mCacheTime = cacheTime;

        // 10 s timeout with one retry. With a multiplier of 1.0, Volley grows the timeout by
        // itself, so the retry waits 10000 + 10000 × 1.0 = 20000 ms.
        setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 1, 1.0f));
    }

    public ApiRequest(String url, ParamBuild params, ResponseListener listener, long cacheTime) {
        this(Method.POST, url, params, listener, cacheTime);
    }

    public ApiRequest(String url, ParamBuild params, ResponseListener listener) {
        this(Method.POST, url, params, listener, 0);
    }

    /**
     * Returns "" when there are no params or no cmd key, never null.
     */
    public String getCmd() {
        Map<String, String> params = getParams();
        if (params != null && params.containsKey(NetConfig.CMD)) {
            return params.get(NetConfig.CMD);
        }
        return "";
    }

    @Override
    public Map<String, String> getParams() {
        return mParams == null ? null : mParams.get();
    }

    @Override
    protected Response<ApiResponse> parseNetworkResponse(NetworkResponse response) {
        Response result;
        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));

            Type type;
            // Taking the type from the listener lets callers parse into a subclass of ApiResponse;
            // with no listener the base type is used.
            if (mListener != null && mListener.getApiListener() != null) {
                type = mListener.getApiListener().getApiResponseType();
            } else {
                type = new TypeToken<ApiResponse>() {
                }.getType();
            }

            // A null result from malformed JSON is still wrapped as success below.
            // ResponseListener.onResponse then reports it through onResponseError with null.
            ApiResponse apiRes = ApiResultParser.parse(jsonString, type);
            if (apiRes != null) {
                if (apiRes.success()) {
                    apiRes.setRawString(jsonString);
                    // Only replies with result 1 are cached, and only when a positive cache time
                    // was given, so error replies are never served from cache later.
                    if (mCacheTime > 0 && mParams != null) {
                        DiskLruStringCache.getInstance().putString(mParams.getCacheKey(), jsonString, mCacheTime);
                        LogUtil.d("ApiResponse saveCache:" + jsonString.length() + " cacheKey:" + mParams.getCacheKey());
                    }
                }
            }
            result = Response.success(apiRes, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // Reached when the header's charset is not supported; the ParseError goes to
            // onErrorResponse and shows the generic link error.
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(ApiResponse response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

}
