package com.talrelin.fastandroiddev.core;

/**
 * 数据加载结果回调
 */
public interface ResultCallback {

    void onDataSuccess(String result, String url);

    void onDataFailure(int status, String resultCode, String errorMessage);
}
