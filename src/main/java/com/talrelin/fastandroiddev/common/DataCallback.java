package com.talrelin.fastandroiddev.common;

import com.talrelin.fastandroiddev.network.ResultCallback;

/**
 * 网络请求结果回调
 */
public interface DataCallback extends ResultCallback {
}
