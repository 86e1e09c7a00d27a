/*
 * Follows a marketing deep link through HandlerLinkActivity into WebViewForShare, then checks the
 * URL the page loads, the share parameters it builds and the coupon the share grants. A new
 * StandIn is made before each test and stopped after it, and the test reads that StandIn's backend
 * state and token to find the coupon.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.ui.activity.HandlerLinkActivity;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.order.StandIn;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** A marketing link opens the share web screen on the stand-in's page; its share takes the activity's share text and the share coupon. */
@RunWith(RobolectricTestRunner.class)
public class WebViewForShareTest {

    /**
     * Replaced before every test by start and stopped by stop; the test uses its backend and its
     * token.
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
    public void marketingPageSharesWithItsActivitysTextAndGetsTheShareCoupon() {
        HandlerLinkActivity link = Robolectric.buildActivity(HandlerLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("laozh://open?linkType=7&linkId=5"))).setup().get();
        Intent opened;
        // HandlerLinkActivity may start other screens first, so started intents are taken in turn
        // until the one for WebViewForShare appears.
        do opened = shadowOf(link).getNextStartedActivity();
        while (!WebViewForShare.class.getName().equals(opened.getComponent().getClassName()));
        // linkType 7 with linkId 5 must turn into the marketing URL with marketingActivityId=5,
        // passed on as the url extra.
        String url = UrlUtils.getApiUrl() + "/marketing?marketingActivityId=5&isApp=1";
        assertEquals(url, opened.getStringExtra("url"));

        WebViewForShare page = Robolectric.buildActivity(WebViewForShare.class, opened).setup().get();
        // The web view has to load exactly the URL it was handed, with nothing added.
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
        ViewGroup bar = page.getTitleBar();
        // the share text comes from /marketing/share.do; until then the share has no title
        await(() -> bar.getChildAt(2).performClick() && "夏日手作节".equals(ShareView.shareParams.getTitle()));
        assertEquals("手作好物，满100减20", ShareView.shareParams.getContent());
        // The share's effect on the backend: the loop ends only once couponId 1002 is among the
        // coupons the backend lists for shop.token.
        await(() -> {
            for (JsonElement c : shop.backend.state().coupons(shop.token, 0, 1).getAsJsonArray("coupons")) {
                if (c.getAsJsonObject().get("couponId").getAsInt() == 1002) return true;
            }
            return false;
        });
    }
}
