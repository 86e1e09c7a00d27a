/*
 * An image-loading interceptor that blocks requests to the app's own image host while the device
 * is offline. It asks the system about connectivity at most once per minute.
 */
package com.dallera.lzh.util;

import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.AppApplication;

/**
 * 对是否能加载网络图片进行过滤
 */
public class NetworkStateFilter extends ImageLoader.Interceptor{

    /**
     * 两次检查网络状态的时间间隔
     */
    private final static long TIME_DURATION = 1000 * 60;
    private long lastCheckTime;

    private boolean connected;

    private NetworkStateFilter() {}

    /**
     * 单例模式
     */
    private static NetworkStateFilter instance;

    public static NetworkStateFilter getInstance() {
        if (instance == null) {
            synchronized (NetworkStateFilter.class) {
                if (instance == null) {
                    instance = new NetworkStateFilter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean matches(String imageUrl) {
        // Only URLs that begin with the configured image URL are subject to blocking.
        return imageUrl.startsWith(UrlUtils.getImageUrl());
    }

    @Override
    public boolean shouldBlock() {
        long time = System.currentTimeMillis();
        // The first call always checks, because lastCheckTime starts at 0. After a check at time
        // t, calls up to t plus 60000 ms reuse the cached connected flag.
        if (time > lastCheckTime + TIME_DURATION) {
            lastCheckTime = time;
            connected = !AppInfo.isNetworkUnavailable(AppApplication.getInstance());
        }
        // Returns true when the network is unavailable.
        return !connected;
    }
}
