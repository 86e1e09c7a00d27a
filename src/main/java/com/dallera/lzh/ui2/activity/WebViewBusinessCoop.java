/*
 * Shows a business-cooperation page in a WebView with no URL interception, since handleUrl reports
 * every URL as unhandled. Its only native action is the title bar's right button, which calls
 * openKefuChatChecked whenever the inherited sellerId is non-null, whatever its value.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.presenter.HeaderPresenter;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityWebviewBusinessCoopBinding;
import com.dallera.lzh.helper.LinkNavigator;

public class WebViewBusinessCoop extends BaseWebViewActivity<ActivityWebviewBusinessCoopBinding> {

    @Override
    public boolean handleUrl(WebView view, String url) {
        boolean handled = false;
        return handled;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_business_coop;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        if (binding != null && binding.titleBar != null) {
            // Attached only after super.initWebView() has run and only when the layout's title bar
            // is bound.
            binding.titleBar.setClickEvent(new HeaderPresenter(){

                @Override
                public void onRightClick(View v) {
                    super.onRightClick(v);
                    if (sellerId != null) {
                        Bundle bundle = new Bundle();
                        LinkNavigator.openKefuChatChecked(activity, bundle);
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
        return binding != null ? binding.webView : null;
    }
}
