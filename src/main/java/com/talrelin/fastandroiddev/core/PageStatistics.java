package com.talrelin.fastandroiddev.core;

import android.content.Context;
import android.util.Log;

/**
 * 页面统计：记下页面结束的时刻（写入日志，没有接入统计服务）
 */
public class PageStatistics {

    private static PageStatistics instance;

    public static synchronized PageStatistics getInstance(Context context) {
        if (instance == null) {
            instance = new PageStatistics();
        }
        return instance;
    }

    public void onPageEnd(String page) {
        Log.d("PageStatistics", "page end: " + page + " at " + System.currentTimeMillis());
    }
}
