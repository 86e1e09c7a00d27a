/*
 * Reports share, follow and scroll-depth events for a brand web page, each tagged with the page's
 * brandId as the reference id.
 */
package com.dallera.lzh.track;

import com.dallera.analytics.EventBuilder;
import com.dallera.analytics.EventTracker;
import com.dallera.lzh.ui2.activity.WebViewForBrand;

/**
 * 品牌页面统计
 * */
public class WebViewBrandTrack {

    /**
     * Each method checks this holder for null before reading brandId, so every report uses the
     * value the page holds at call time.
     */
    private WebViewForBrand webView;

    public WebViewBrandTrack(WebViewForBrand activity){

        this.webView = activity;
    }

    public void trackShareClick(){

        if (webView == null) return;

        // Only the share event sets a target code. The follow and scroll-depth events differ from
        // it only in their last digit, 0 and 4.
        EventTracker.report(new EventBuilder().eventCode("b5358.a2048.1").pageCode("b5358").targetCode("s5658").refId(webView.brandId));
    }

    public void trackFollowClick(){

        if (webView == null) return;

        EventTracker.report(new EventBuilder().eventCode("b5358.a2048.0").pageCode("b5358").refId(webView.brandId));
    }

    public void trackScrollDepth(){

        if (webView == null) return;

        EventTracker.report(new EventBuilder().eventCode("b5358.a2048.4").pageCode("b5358").refId(webView.brandId));
    }
}
