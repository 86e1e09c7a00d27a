/*
 * Gives the base web activity its title bar and WebView from the binding; both are null before the
 * binding exists. The screen claims no url itself, since handleUrl returns false for every one.
 */
package com.dallera.lzh.ui2.activity;

import android.webkit.WebView;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.databinding.ActivityWebviewBinding;

/**
 * The plain web page: opens the "url" of its intent with the common web view's handling (links the
 * app knows open their screens) and the page's title in the title bar.
 */
public class WebViewActivity extends BaseWebViewActivity<ActivityWebviewBinding> {

    @Override
    public boolean handleUrl(WebView view, String url) {
        return false;
    }

    @Override
    public CommonTitleBar getTitleBar() {
        return binding == null ? null : binding.titleBar;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }
}
