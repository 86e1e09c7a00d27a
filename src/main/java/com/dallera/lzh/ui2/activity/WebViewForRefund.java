/*
 * Shows refund and work-order web pages. The base class loads the page, and handleUrl turns
 * customer-service links into a chat screen and work-order detail links into a new
 * WebViewForRefund. Because there is no title bar, page titles are never shown.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.common.model.WorkOrderModel;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityWebviewRefundBinding;
import com.dallera.lzh.events.PromotionPayload;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.HashMap;

public class WebViewForRefund extends BaseWebViewActivity<ActivityWebviewRefundBinding> {

    @Override
    public WebView getWebView() {
        return binding != null ? binding.webView : null;
    }

    @Override
    public CommonTitleBar getTitleBar() {
        // Returning null makes the base class's title updates do nothing.
        return null;
    }

    @Override
    public boolean handleUrl(WebView webView, String url) {
        String path = StringUtils.getPath(url);
        if (path != null && path.startsWith("/assets/templates/service.html")) {
            HashMap<String, String> params = StringUtils.getParams(url);
            Bundle bundle = new Bundle();
            String sellerId = params.get("sellerId");
            // A sellerId of 1 opens the customer-service chat; any other value opens a merchant
            // chat with that number as a string id.
            long sellerIdValue = StringUtils.toLong(sellerId);
            String workOrderData = params.get("workOrderData");
            // workOrderData is JSON in the query. Its fields fill a ChatInfo, passed to the chat
            // as sendExtraInfo along with the order state under stateOrder.
            if (workOrderData != null) {
                ChatInfo chatInfo = new ChatInfo();
                WorkOrderModel model = (WorkOrderModel) JsonUtils.fromJson(workOrderData, WorkOrderModel.class);
                chatInfo.title = model.title;
                chatInfo.linkType = 21;
                chatInfo.imageUrl = model.imgUrl;
                chatInfo.state = model.state;
                chatInfo.linkId = model.linkId;
                chatInfo.url = model.url;
                chatInfo.description = model.title;
                bundle.putParcelable("sendExtraInfo", chatInfo);
                bundle.putString("stateOrder", model.state);
            }
            if (sellerIdValue == 1) {
                LinkNavigator.openKefuChatChecked(WebViewForRefund.this, bundle);
            } else {
                LinkNavigator.openMerchantChatById("" + sellerIdValue, bundle, WebViewForRefund.this);
            }
            return true;
        }
        if (path != null && path.startsWith("/assets/templates/work-order-detail.html")) {
            PromotionPayload payload = new PromotionPayload();
            // Each detail link opens a new WebViewForRefund with "&isApp=1" appended instead of
            // loading in this page.
            payload.value = url + "&isApp=1";
            if (webView != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", payload.value);
                LinkNavigator.startActivityWithAnim(WebViewForRefund.this, WebViewForRefund.class, bundle);
            }
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_refund;
    }
}
