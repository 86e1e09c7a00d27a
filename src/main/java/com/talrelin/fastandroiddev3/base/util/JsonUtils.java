package com.talrelin.fastandroiddev3.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * JSON to and from objects with Gson. A text that is empty or does not parse gives null.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /** The object as JSON, written as the given type; null gives "null". */
    public static String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }
}
