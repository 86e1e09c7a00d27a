/*
 * Sends the brand id and page index to the brand goods path under the configured base URL through
 * the shared executor and passes on its result.
 */
package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 一页品牌的商品；返回请求是否发出
 */
public class BrandCommodityRequest {

    public static boolean requestBrandCommodities(String brandId, int pageIndex, String tag, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/brand/commodity.do");
        // The parameters are added in a chain, and brandId goes as text.
        request.add("brandId", brandId)
                .add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }
}
