/*
 * Builds one request to the crowdfunding update path on the base URL, tagged with tag. It returns
 * whatever the executor returns when the request starts.
 */
package com.dallera.lzh.api;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 配置接口
 */
public class ConfigApi {

    /**
     * 众筹最后更新时间，回调得到 {"updatetime": ...} 的 json
     */
    public static boolean getCrowdfundingUpdate(String tag, ResultCallback callback) {
        RequestBuilder builder = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/crowdfunding/updatetime.do");
        return NetworkExecutor.execute(builder, callback);
    }
}
