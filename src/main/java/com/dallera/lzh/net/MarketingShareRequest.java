package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 营销活动的分享内容；返回请求是否发出
 */
public class MarketingShareRequest {

    public static boolean requestMarketingShare(String tag, String marketingActivityId, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/marketing/share.do");
        request.add("marketingActivityId", marketingActivityId);
        return NetworkExecutor.execute(request, callback);
    }
}
