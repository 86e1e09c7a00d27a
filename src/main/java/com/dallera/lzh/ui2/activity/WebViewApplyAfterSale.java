/*
 * Hosts an after-sale application page in a WebView and turns its chat links into native chat
 * screens. When a navigation's path starts with the chat template, its sellerId query value is
 * parsed: id 1 goes to openKefuChatChecked and any other id goes to openMerchantChatById. The
 * title bar's right button routes the same way using the inherited sellerId field, so both entry
 * points reach the same two chats.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.WebviewApplyAfterSaleBinding;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.HashMap;

public class WebViewApplyAfterSale extends BaseWebViewActivity<WebviewApplyAfterSaleBinding> {

    @Override
    public boolean handleUrl(WebView view, String url) {
        // Only the path is compared, so a query string such as ?sellerId=42 doesn't affect the
        // match; the full url is still parsed below for its parameters.
        String tempUrl = StringUtils.getPath(url);
        boolean handled = false;
        if (tempUrl.startsWith("/assets/templates/txIm.html")) {
            HashMap<String, String> params = StringUtils.getParams(url);
            Bundle bundle = new Bundle();
            // The id is handed on as the decimal text of the parsed long, so sellerId=42 reaches
            // openMerchantChatById as "42".
            long userId = StringUtils.toLong(params.get("sellerId"));
            if(userId == 1){
                LinkNavigator.openKefuChatChecked(activity, bundle);
            } else {
                LinkNavigator.openMerchantChatById(userId + "", bundle, activity);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.webview_apply_after_sale;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        if (binding != null && binding.titleBar != null) {
            // The handler is attached only after super.initWebView() has run and only when the
            // layout's title bar is bound. The right button compares the raw sellerId string with
            // "1" instead of parsing it.
            binding.titleBar.setClickEvent(new HeaderPresenter(){
                @Override
                public void onRightClick(View v) {
                    super.onRightClick(v);
                    if (sellerId != null) {
                        Bundle bundle = new Bundle();
                        if(sellerId.equals("1")){
                            LinkNavigator.openKefuChatChecked(activity, bundle);
                        } else {
                            LinkNavigator.openMerchantChatById(sellerId, bundle, activity);
                        }
                    }
                }
            });
        }
    }
    /**
     * Returns null even though the layout has a title bar, because that bar is wired directly in
     * initWebView.
     */
    @Override
    public CommonTitleBar getTitleBar() {
        return null;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }
}
