/*
 * Shows a common-questions page in a WebView with a native contact button, while handleUrl leaves
 * every URL to the page. Unlike the other screens here, the layout's title bar is handed out
 * through getTitleBar, and the button calls openKefuChat directly instead of the checked variant.
 */
package com.dallera.lzh.ui2.activity;

import android.view.View;
import android.webkit.WebView;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityWebviewCommonQuestionBinding;
import com.dallera.lzh.helper.LinkNavigator;

public class WebViewForCommonQuestion extends BaseWebViewActivity<ActivityWebviewCommonQuestionBinding> {

    @Override
    public boolean handleUrl(WebView view, String url) {
        boolean handled = false;
        return handled;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_webview_common_question;
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // The listener is set only when the layout provides a contact button.
        if(binding.contactButton != null){
            binding.contactButton.setOnClickListener(new DebouncedClickListener(){
                @Override
                public void onDebouncedClick(View v) {
                    LinkNavigator.openKefuChat(activity);
                }
            });
        }
    }

    @Override
    public CommonTitleBar getTitleBar() {
        // Returns null while binding isn't set; otherwise it returns the layout's own title bar.
        return binding == null ? null : binding.titleBar;
    }

    @Override
    public WebView getWebView() {
        return binding == null ? null : binding.webView;
    }
}
