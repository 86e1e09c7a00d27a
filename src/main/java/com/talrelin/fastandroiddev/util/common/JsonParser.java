/*
 * Turns JSON text into an object of a given class with one shared Gson instance.
 */
package com.talrelin.fastandroiddev.util.common;

import com.google.gson.Gson;

/**
 * JSON 解析，解析失败返回 null
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    @SuppressWarnings("unchecked")
    public static <T> T parse(String json, Class<?> clazz) {
        if (json == null || clazz == null) return null;
        try {
            // The cast is unchecked: if T differs from clazz, the error surfaces as a
            // ClassCastException where the result is assigned.
            return (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJson(String json, Class clazz) {
        return JsonParser.<Object>parse(json, clazz);
    }
}
