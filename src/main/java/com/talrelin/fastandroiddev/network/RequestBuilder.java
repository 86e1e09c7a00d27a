/*
 * Describes one POST for NetworkExecutor; create sets the tag and url, and add and setTimeout
 * chain onto the same builder.
 */
package com.talrelin.fastandroiddev.network;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个 POST 请求：tag、地址、表单参数和超时
 */
public class RequestBuilder {

    final String tag;
    final String url;
    /**
     * Insertion order is kept, so form fields go out in the order added; adding a name again
     * replaces its value in place.
     */
    final Map<String, Object> params = new LinkedHashMap<>();
    /**
     * 超时，单位秒
     */
    int timeout = 15;

    private RequestBuilder(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public static RequestBuilder create(String tag, String url) {
        return new RequestBuilder(tag, url);
    }

    /**
     * 添加表单参数，null 值不发送
     */
    public RequestBuilder add(String name, Object value) {
        if (value != null) params.put(name, value);
        return this;
    }

    public RequestBuilder setTimeout(int seconds) {
        this.timeout = seconds;
        return this;
    }
}
