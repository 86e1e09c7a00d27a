/*
 * Builds a request to the album list path under the configured base URL, with the page index, and
 * hands it to the shared executor.
 */
package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 一页专辑；返回请求是否发出
 */
public class AlbumListRequest {

    public static boolean requestAlbumList(int pageIndex, String tag, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/album/list.do");
        // The page index is the only parameter.
        request.add("pageIndex", pageIndex);
        return NetworkExecutor.execute(request, callback);
    }
}
