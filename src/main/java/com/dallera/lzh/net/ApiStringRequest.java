/*
 * POST request that returns the raw body string, used with a RequestFuture for blocking calls;
 * like ApiRequest, it takes its form fields from the ParamBuild.
 */
package com.dallera.lzh.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class ApiStringRequest extends StringRequest {
    private ParamBuild mParams;

    public ApiStringRequest(String url, ParamBuild params, RequestFuture<String> future) {
        // The RequestFuture serves as both listener and error listener, so a failed request
        // surfaces as an ExecutionException from future.get.
        this(url, params, future, future);
    }

    public ApiStringRequest(String url, ParamBuild params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mParams = params;
    }

    /**
     * Returns "" when params are missing, have no cmd, or getParams throws.
     */
    public String getCmd() {
        Map<String, String> params = null;
        try {
            params = getParams();
            if (params != null && params.containsKey(NetConfig.CMD)) {
                return params.get(NetConfig.CMD);
            }
        } catch (AuthFailureError e) {
        }
        return "";
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams == null ? null : mParams.get();
    }
}
