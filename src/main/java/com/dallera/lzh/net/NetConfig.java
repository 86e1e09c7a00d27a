/*
 * Holds server constants and builds request URLs. host() and appHost() can both be redirected by
 * one system property, while cdnHost() always returns its constant.
 */
package com.dallera.lzh.net;

import android.text.TextUtils;

import com.dallera.common.config.UrlUtils;

public class NetConfig {
    /**
     * 网络缓存的时间60秒
     */
    public static final int CacheTime = 60000;

    /**
     * Key of the parameter that api() appends to the URL and getCmd() reads back.
     */
    public static final String CMD = "cmd";

    public static final String DEFAULT_HOST = "http://app.mall.example";

    public static final String TEST_DEFAULT_HOST = "http://www.test-mall.example";

    public static final String APP_HOST = "http://app.mall.example";

    public static final String DEFAULT_CDNHOST = "http://img.mall.example";

    public static final String TEST_DEFAULT_CDNHOST = "http://img.test-mall.example";

    public static final String DEFAULT_H5_HOST = "mall.example";

    public static final String TEST_DEFAULT_H5_HOST = "test-mall.example";

    /**
     * 用来接收/解析cookie
     */
    public static final String HOST_COOKIE_DOMAIN = "mall.example";

    /** The system property dallera.api.url, when set, replaces the app host (e.g. a local stand-in). */
    public static String host() {
        return System.getProperty("dallera.api.url", DEFAULT_HOST);
    }

    public static String appHost() {
        return System.getProperty("dallera.api.url", APP_HOST);
    }

    /**
     * Appends the cmd parameter to host(), adding a slash only when cmd lacks one. Example: cmd
     * "user/info" and "/user/info" both give host() + "/user/info"; a null build or empty cmd
     * gives host() alone.
     */
    public static String api(ParamBuild paramBuild) {
        String url = host();
        if (paramBuild != null) {
            String cmd = paramBuild.get(CMD);
            if (!TextUtils.isEmpty(cmd)) {
                if (cmd.startsWith("/")) {
                    url += cmd;
                } else {
                    url = url + "/" + cmd;
                }
            }
        }
        return url;
    }

    /**
     * Ignores the system property, unlike host().
     */
    public static String cdnHost() {
        return DEFAULT_CDNHOST;
    }

    /**
     * The H5 pages are served from the api host, as UrlUtils builds them.
     */
    public static String H5Host() {
        return UrlUtils.getApiUrl();
    }

}
