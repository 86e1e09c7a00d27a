/*
 * Checks WebViewFragment hosted in ReusingActivity. It loads the URL passed as its "url" argument,
 * and the object it registers as "MMJSBridge" shows toasts and opens pages in a new
 * ReusingActivity. A WeChat pay result posted on the EventBus makes it load the payment result
 * page. A fresh StandIn is started before and stopped after each test, and NetConfig.host() is the
 * base of every URL.
 */
package com.dallera.lzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.dallera.lzh.R;
import com.dallera.lzh.event.PayEvent;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.order.StandIn;
import com.tencent.mm.opensdk.modelpay.PayResp;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The older web page (the brand story's): its JavaScript bridge opens a page and shows a toast; a WeChat pay result loads the result page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

    /**
     * A new instance per test, created in start and stopped in stop.
     */
    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void bridgeOpensAPageAndTellsAndPayResultLoadsTheResultPage() {
        Bundle args = new Bundle();
        args.putString("url", NetConfig.host() + "/brand/story/brand-story.html?isApp=1&brandId=1");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Activity page = Robolectric.buildActivity(ReusingActivity.class,
                ReusingActivityHelper.builder(host).setFragment(WebViewFragment.class, args).build()).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // Only the prefix is checked, so anything the fragment appends after the given URL does
        // not fail the test.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(NetConfig.host() + "/brand/story/brand-story.html?isApp=1&brandId=1"));

        // The bridge is taken from the WebView's registered interfaces, so its methods are called
        // directly, as page script would call them.
        WebViewFragment.MMJSBridge bridge = (WebViewFragment.MMJSBridge) shadowOf(web).getJavascriptInterface("MMJSBridge");
        bridge.showToast("已收藏");
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        bridge.go(NetConfig.host() + "/album/share/album-share.html?albumId=1");
        // go opens the page in a new ReusingActivity rather than in this WebView.
        assertEquals(ReusingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        PayResp resp = new PayResp();
        // errCode 0 is WeChat's success code, and extData carries the order id. Traced through, 0
        // and "77" become result=1 and orderId=77 in the expected URL.
        resp.errCode = 0;
        resp.extData = "77";
        EventBus.getDefault().post(new PayEvent(PayEvent.PayClassic_WX, resp));
        // The event's handling runs on the main looper, so it is idled before the last loaded URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetConfig.host() + "/assets/templates/epay-result.html?isApp=1&orderId=77&result=1", shadowOf(web).getLastLoadedUrl());
    }
}
