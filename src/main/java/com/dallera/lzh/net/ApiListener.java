/*
 * Callbacks a caller passes to BaseApi; getApiResponseType picks the class the reply JSON is
 * parsed into.
 */
package com.dallera.lzh.net;

import java.lang.reflect.Type;

public interface ApiListener {
    void onResponseSuccess(ApiRequest apiRequest, ApiResponse data);

    void onResponseError(ApiRequest apiRequest, ApiResponse data);

    void onError(ApiRequest apiRequest, String errMsg);

    Type getApiResponseType();
}
