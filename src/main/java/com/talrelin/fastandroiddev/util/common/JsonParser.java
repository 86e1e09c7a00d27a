package com.talrelin.fastandroiddev.util.common;

import com.google.gson.Gson;

/**
 * JSON 解析，解析失败返回 null
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> clazz) {
        if (json == null || clazz == null) return null;
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object fromJson(String json, Class clazz) {
        return parse(json, clazz);
    }
}
