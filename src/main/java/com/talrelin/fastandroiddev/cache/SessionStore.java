package com.talrelin.fastandroiddev.cache;

import com.google.gson.Gson;
import com.talrelin.fastandroiddev.storage.SpUtil;

/**
 * 保存当前会话；保存 null 即清除
 */
public class SessionStore {

    private static final String KEY = "session";

    public static void save(Object session) {
        SpUtil.put(KEY, session == null ? null : new Gson().toJson(session));
    }
}
