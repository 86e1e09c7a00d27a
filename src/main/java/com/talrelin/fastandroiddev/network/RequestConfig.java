/*
 * Holds headers and form parameters that NetworkExecutor adds to every request; the setters and
 * NetworkExecutor lock on this class.
 */
package com.talrelin.fastandroiddev.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每个请求都带上的公共请求头和参数
 */
public class RequestConfig {

    static final Map<String, String> headers = new LinkedHashMap<>();
    static final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * 同名的请求头会被替换；null 值删除
     */
    public static synchronized void addHeader(String name, String value) {
        if (value == null) headers.remove(name);
        else headers.put(name, value);
    }

    public static synchronized void addParam(String name, Object value) {
        // A request's own parameter of the same name overrides this global one when sent.
        if (value == null) params.remove(name);
        else params.put(name, value);
    }
}
