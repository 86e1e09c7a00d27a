/*
 * Each method builds a RequestBuilder against the base URL with the caller's tag, adds the page
 * index (and the keyword for goods), and hands it to NetworkExecutor. The boolean it returns is
 * passed back, and results reach the caller only through the ResultCallback.
 */
package com.dallera.lzh.request;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * The search page's requests: the hot search words, and a page of goods for a keyword; each
 * answers whether the request went out.
 */
public class SearchRequest {

    public static boolean loadHotTags(String tag, int pageIndex, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/search/hot/tag.do");
        request.add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }

    public static boolean searchGoods(String tag, int pageIndex, String keyword, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/commodity/list.do");
        // The keyword is passed as given; a null or empty keyword is not filtered here.
        request.add("keyword", keyword)
                .add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }
}
