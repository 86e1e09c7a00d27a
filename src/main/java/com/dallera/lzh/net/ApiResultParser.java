/*
 * Turns a JSON string into an ApiResponse of the given type, returning null on any failure.
 */
package com.dallera.lzh.net;

import com.dallera.lzh.utils.GsonUtil;
import com.dallera.lzh.utils.LogUtil;

import java.lang.reflect.Type;

/**
 * Api返回json数据解析
 */
public final class ApiResultParser {
    public static ApiResponse parse(String jsonString, Type type) {
        ApiResponse apiRes = null;
        try {
            // Every Throwable is caught and logged, so callers only need to check for null.
            apiRes = GsonUtil.fromJson(jsonString, type);
        } catch (Throwable e) {
            LogUtil.e("parse json error:" + jsonString);
            LogUtil.e(e.getMessage(), e);
        }
        return apiRes;
    }
}
