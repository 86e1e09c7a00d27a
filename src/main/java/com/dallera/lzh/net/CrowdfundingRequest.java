/*
 * Every method follows one pattern: the caller's tag and the base URL plus a fixed path make the
 * request, its parameters are added, and NetworkExecutor's boolean is returned. The answer reaches
 * the callback. All ids are passed as text.
 */
package com.dallera.lzh.net;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.dallera.common.config.UrlUtils;

/**
 * 众筹与其订单的请求：订单列表、取消、确认收货、物流、众筹详情与拼团分享；
 * 每个方法返回请求是否发出
 */
public class CrowdfundingRequest {

    /** 一页众筹订单，state 为订单状态的筛选 */
    public static boolean requestCrowdfundingOrders(String tag, int pageIndex, String state, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/order/crowdfunding/list.do");
        // Both the page index and the state filter go out with every page request.
        request.add("pageIndex", pageIndex)
                .add("state", state);
        return NetworkExecutor.execute(request, callback);
    }

    public static boolean cancelOrder(String tag, String orderId, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/order/cancel.do");
        // Only the order id is sent.
        request.add("orderId", orderId);
        return NetworkExecutor.execute(request, callback);
    }

    /** 确认收货，带上订单当前的状态 */
    public static boolean confirmOrder(String tag, String orderId, int preStateId, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/order/comfirm.do");
        request.add("orderId", orderId)
                .add("preStateId", preStateId);
        return NetworkExecutor.execute(request, callback);
    }

    /**
     * Logistics for one order, looked up by its id.
     */
    public static boolean requestLogistics(String tag, String orderId, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/order/logistics.do");
        request.add("orderId", orderId);
        return NetworkExecutor.execute(request, callback);
    }

    /**
     * Crowdfunding detail by id, sent as text.
     */
    public static boolean getCrowdfundingView(String tag, String crowdfundingId, ResultCallback callback) {
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/crowdfunding/view.do");
        request.add("crowdfundingId", crowdfundingId);
        return NetworkExecutor.execute(request, callback);
    }

    /** 拼团的分享内容 */
    public static boolean getShareDetail(String tag, String streamId, ResultCallback callback) {
        // A group-buy stream is picked by streamId, not by an order or crowdfunding id.
        RequestBuilder request = RequestBuilder.create(tag, UrlUtils.getBaseUrl() + "/crowdfunding/stream/share.do");
        request.add("streamId", streamId);
        return NetworkExecutor.execute(request, callback);
    }
}
