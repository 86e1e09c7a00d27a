package com.talrelin.fastandroiddev;

import android.app.Application;
import android.content.Context;

/**
 * 框架入口：保存应用的 Context，供工具类使用
 */
public class App {

    private static Application application;

    /**
     * 在 Application.onCreate 中调用
     */
    public static void init(Application app) {
        application = app;
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
