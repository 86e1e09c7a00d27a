/*
 * Hosts a refund application page in a WebView and sends its chat links to native chat screens. A
 * navigation whose path starts with the chat template has its sellerId parameter parsed: 1 opens
 * openKefuChatChecked and any other value opens openMerchantChatById. The title bar's right button
 * applies the same split to the inherited sellerId string, so the page link and the button lead to
 * the same chats.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityWebviewApplyRefundBinding;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.HashMap;

public class WebViewApplyRefund extends BaseWebViewActivity<ActivityWebviewApplyRefundBinding> {

    @Override
    public boolean handleUrl(WebView view, String url) {
        // The match is on the path alone, so extra query parameters such as ?sellerId=7&x=1 still
        // match; the parameters are read from the full url.
        String tempUrl = StringUtils.getPath(url);
        boolean handled = false;
        if (tempUrl.startsWith("/assets/templates/txIm.html")) {
            HashMap<String, String> params = StringUtils.getParams(url);
            Bundle bundle = new Bundle();
            // The parsed long is turned back into text for openMerchantChatById, so sellerId=7 is
            // passed on as "7".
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
        return R.layout.activity_webview_apply_refund;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        if (binding != null && binding.titleBar != null) {
            // The handler is set only after super.initWebView() and only when the bound title bar
            // exists. Here the button tests the sellerId string against "1" directly instead of
            // parsing a number.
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
     * Returns null although the layout has a title bar; that bar is wired directly in initWebView.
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
