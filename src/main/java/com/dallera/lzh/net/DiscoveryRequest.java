/*
 * Each method builds a request from the caller's tag and the base URL plus a path, adds its
 * parameters and returns NetworkExecutor's result; answers come through the callback.
 */
package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 发现页的请求：图标、图标下的分类与商品、商品详情、专题；每个方法返回请求是否发出
 */
public class DiscoveryRequest {

    public static boolean requestIconDetail(String tag, ResultCallback callback) {
        // The icon view takes no parameters.
        return NetworkExecutor.execute(RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/icon/view.do"), callback);
    }

    /** 发现页图标链接下的商品 */
    public static boolean requestIconSearch(String tag, int linkType, String linkId, String linkName, int pageIndex, ResultCallback callback) {
        // Uses the same path and link fields as DiscoveryCategoryApi.searchIconsByLink, but sends
        // them through the executor instead of Retrofit.
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/icon/search.do");
        request.add("linkType", linkType)
                .add("linkId", linkId)
                .add("linkName", linkName)
                .add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }

    /** 分类下的商品 */
    public static boolean requestIconCategory(String tag, int pageIndex, String categoryId, ResultCallback callback) {
        // Uses the same search path again with only a category id and a page, so no link or tag
        // fields go out.
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/icon/search.do");
        request.add("categoryId", categoryId)
                .add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }

    public static boolean requestCommodityView(String tag, String commodityId, ResultCallback callback) {
        // Fetches goods detail by an id given as text, while LzhService.getGoodsDetail takes a
        // long.
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/commodity/view.do");
        request.add("commodityId", commodityId);
        return NetworkExecutor.execute(request, callback);
    }

    /** 一页专题，type 为专题的类别（0 为全部） */
    public static boolean requestSubjectList(String tag, int pageIndex, int type, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/subject/list.do");
        // Both paging and type are sent every time.
        request.add("pageIndex", pageIndex)
                .add("type", type);
        return NetworkExecutor.execute(request, callback);
    }
}
