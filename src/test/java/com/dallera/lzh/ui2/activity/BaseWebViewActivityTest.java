/*
 * Robolectric tests of WebViewActivity and DefaultWebActivity, each run against a fresh StandIn
 * that is started before every test and stopped after it. Each test builds the screen with a "url"
 * extra and checks that the WebView's last loaded URL is exactly that extra. It then calls the
 * shadow's chrome client with a title and reads that title back from the title bar's view model.
 * The first test also passes URLs to the WebViewClient: a laozh link must be consumed and start
 * the screen its link type names, and another page under the API base must open a new
 * WebViewActivity.
 */
package com.dallera.lzh.ui2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dallera.common.config.UrlUtils;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** The common web screens (WebViewActivity, DefaultWebActivity): it loads its URL on the stand-in; a page's laozh link opens its screen, a page title shows in the bar. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    /**
     * Recreated in start and stopped in stop, so no state on it carries from one test to the next.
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
    public void loadsItsUrlAndOpensTheScreensItsPageLinks() {
        // Built on UrlUtils.getApiUrl so the expected URL uses the same base the app resolves, and
        // it is compared verbatim with what the WebView loaded.
        String url = UrlUtils.getApiUrl() + "/brand/story/brand-info.html?isApp=1&brandId=201";
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", url)).setup().get();
        WebView web = page.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "品牌故事");
        assertEquals("品牌故事", page.getTitleBar().getViewModel().title.get());

        // A true result means the screen handled the link itself and the WebView does not load it.
        // Link type 3 with id 101 must start GoodsDetailActivity with 101 as its long "id" extra.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "laozh://open?linkType=3&linkId=101"));
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getLongExtra("id", 0));

        // another page of the shop opens in a new web screen
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getApiUrl() + "/assets/templates/policy.html"));
        // getNextStartedActivity removes the intent it returns, so this reads the screen started
        // by the second link, not the goods page again.
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDefaultWebScreenLoadsItsUrlUnderThePagesTitle() {
        String url = UrlUtils.getApiUrl() + "/assets/templates/policy.html";
        DefaultWebActivity page = Robolectric.buildActivity(DefaultWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DefaultWebActivity.class).putExtra("url", url)).setup().get();
        WebView web = page.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", page.getTitleBar().getViewModel().title.get());
    }
}
