/*
 * Checks the crowdfunding web activity in Robolectric: the URL it loads, the share built from the
 * StandIn's data, and how its WebViewClient handles the page's template links. Each link is fed
 * straight to shouldOverrideUrlLoading. Every handled link returns true, then starts an activity,
 * shows a dialog or finishes the page.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The crowdfunding web screen: its page on the stand-in, its share, and the page's calls: comments, pay, close. */
@RunWith(RobolectricTestRunner.class)
public class WebViewForDingZhiTest {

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
    public void pageSharesAndItsCallsOpenCommentsPayAndClose() {
        String url = LinkNavigator.getCrowdfundingUrl("501");
        WebViewForDingZhi page = Robolectric.buildActivity(WebViewForDingZhi.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewForDingZhi.class).putExtra("url", url)).setup().get();
        WebView web = page.getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The crowdfunding URL points at the API host's content template, with isApp=1 and the id
        // as its first parameters.
        assertTrue(url.startsWith(UrlUtils.getApiUrl() + "/assets/templates/content.html?isApp=1&crowdfundingId=501"));

        // The share button is tapped on every poll until the share data from the StandIn is set.
        // performClick is true when a listener ran, so the && goes on to check the params.
        await(() -> page.findViewById(R.id.share).performClick() && ShareView.shareParams != null);
        assertEquals("一套完整的木餐具", ShareView.shareParams.getTitle());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String templates = UrlUtils.getApiUrl() + "/assets/templates/";
        assertTrue(client.shouldOverrideUrlLoading(web, templates + "comment-list.html?crowdfundingId=501"));
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The id from the link's crowdfundingId reaches the comment list as a long extra.
        assertEquals(501, comments.getLongExtra("id", 0));

        // The deadline is in epoch seconds, set 900 seconds past now so that it lies in the
        // future.
        assertTrue(client.shouldOverrideUrlLoading(web, templates + "epay.html?orderId=77&price=99.00&deadline=" + (System.currentTimeMillis() / 1000 + 900)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The list template closes this screen.
        assertTrue(client.shouldOverrideUrlLoading(web, templates + "list.html"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void theOrderListLinkOpensTheOrdersOfItsState() {
        WebViewForDingZhi page = Robolectric.buildActivity(WebViewForDingZhi.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewForDingZhi.class).putExtra("url", LinkNavigator.getCrowdfundingUrl("501"))).setup().get();
        WebView web = page.getWebView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getApiUrl() + "/assets/templates/my-order-list.html?isApp=1&stateId=10"));
        // The link with stateId 10 opens the order list on page 1.
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("page", 0));
    }
}
