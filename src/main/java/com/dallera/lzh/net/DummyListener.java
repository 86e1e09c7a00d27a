/*
 * ApiListener that ignores every outcome, for requests whose reply nobody needs; it still returns
 * the base ApiResponse type because ApiRequest parses with it.
 */
package com.dallera.lzh.net;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Dummy Api Request Listener
 * do not need any implement
 */
public class DummyListener implements ApiListener {

    @Override
    public void onResponseSuccess(ApiRequest apiRequest, ApiResponse data) {
    }

    @Override
    public void onResponseError(ApiRequest apiRequest, ApiResponse data) {
    }

    @Override
    public void onError(ApiRequest apiRequest, String error) {
    }

    @Override
    public Type getApiResponseType() {
        return new TypeToken<ApiResponse>() {
        }.getType();
    }
}
