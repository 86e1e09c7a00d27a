/*
 * Wraps the shared Gson from top.talrator.utils.GsonUtil and turns parse failures into null, so
 * callers test the result instead of catching.
 */
package com.dallera.lzh.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * JSON 与对象的互转，用共用的 Gson；解析失败时返回 null
 */
public class GsonUtil {

    public static Gson gson() {
        return top.talrator.utils.GsonUtil.gson();
    }

    public static String toJson(Object object) {
        return gson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Gson also yields null for null or empty input, so a null result covers those cases
            // too.
            return gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * This overload takes a Type for generic targets such as a list of beans, which a Class cannot
     * express.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** 读 assets 下的 JSON 文件 */
    public static <T> T fromJsonByAssets(Context context, String fileName, Type type) {
        // try-with-resources closes the reader, and with it the asset stream, even when parsing
        // fails; a missing file raises IOException and ends as null.
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), "UTF-8")) {
            return gson().fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
