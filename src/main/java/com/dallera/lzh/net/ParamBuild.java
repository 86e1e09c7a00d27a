/*
 * Collects request parameters in a LinkedHashMap in the order they are added. Null values are
 * skipped and the rest become strings through String.valueOf. get() hands out that live map for
 * posting, and getCacheKey hashes the same ordered pairs, so two builders given the same pairs in
 * the same order give the same key.
 */
package com.dallera.lzh.net;

import com.dallera.lzh.utils.MD5;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one API request: NetConfig.CMD ("cmd") names the path on the API host, and
 * every parameter, cmd included, is posted as a form field. A null value is not sent.
 */
public class ParamBuild {

    /**
     * Insertion-ordered, so form fields and cache key follow the order of the add calls; adding a
     * key again replaces its value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public static ParamBuild create() {
        return new ParamBuild();
    }

    public ParamBuild add(String key, Object value) {
        if (value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public String get(String key) {
        return params.get(key);
    }

    public Map<String, String> get() {
        return params;
    }

    /**
     * The key that the answer is cached under: the MD5 of every parameter in the order added, so
     * the same request of the same user finds it again.
     */
    public String getCacheKey() {
        StringBuilder key = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Each pair is written as key=value& in map order, e.g. cmd=/a then page=2 gives
            // "cmd=/a&page=2&", which is what gets hashed.
            key.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        return MD5.md5Hex(key.toString());
    }
}
