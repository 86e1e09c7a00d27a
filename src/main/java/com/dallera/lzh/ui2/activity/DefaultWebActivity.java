/*
 * Plain web page screen that hands the layout's title bar and WebView to BaseWebViewActivity and
 * handles no URLs itself.
 */
package com.dallera.lzh.ui2.activity;

import android.webkit.WebView;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.databinding.ActivityWebviewBinding;

public class DefaultWebActivity extends BaseWebViewActivity<ActivityWebviewBinding> {

    @Override
    public CommonTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public WebView getWebView() {
        return binding.webView;
    }

    @Override
    public boolean handleUrl(WebView view, String url) {
        // Returning false leaves every URL unhandled here.
        return false;
    }
}
