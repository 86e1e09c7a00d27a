/*
 * Robolectric tests of collecting on WebViewForFlow and WebViewForDingZhi, each against a fresh
 * StandIn whose token is set as the signed-in user's. The flow test taps the bottom bar's right
 * icon and waits until the StandIn's collect ids and LinkNavigator.isCollected agree, then taps
 * again and waits for both to clear. The crowdfunding test makes no server call. It passes the
 * page's callback URLs to the WebViewClient and checks that LinkNavigator's state follows
 * isCollection.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dallera.common.bean.UserInfo;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.order.StandIn;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Collecting from a flow's page and from a crowdfunding's page, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CollectOnPagesTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        // collected() looks up the StandIn's collects by this same token, so the app and the test
        // read the same user's state.
        UserManager.setUserInfo(new UserInfo().setToken(shop.token));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void theFlowPagesHeartCollectsAndUncollects() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewForFlow.class).putExtra("id", 303L)
                .putExtra("url", UrlUtils.getApiUrl() + "/album/share/album-share.html?isApp=1&flowId=303");
        WebViewForFlow page = Robolectric.buildActivity(WebViewForFlow.class, intent).setup().get();
        page.binding.bottomBar.ivRight.performClick();
        // Kind 6 in LinkNavigator pairs with the "flow" array on the StandIn, and both must turn
        // true. After that the subtitle must show the count 1.
        await(() -> collected("flow", 303) && LinkNavigator.isCollected(6, 303L));
        await(() -> "1".equals(page.binding.bottomBar.subtitleText.getText().toString()));

        // 600 leaves a margin over the window. With a shorter pause the second tap is dropped and
        // the wait below never ends.
        Thread.sleep(600); // one tap in 500 ms (DebouncedClickListener, on the wall clock)
        page.binding.bottomBar.ivRight.performClick();
        await(() -> !collected("flow", 303) && !LinkNavigator.isCollected(6, 303L));
    }

    @Test
    public void theCrowdfundingPagesCollectCallbackIsKept() {
        String url = UrlUtils.getApiUrl() + "/assets/templates/content.html?crowdfundingId=501";
        WebViewForDingZhi page = Robolectric.buildActivity(WebViewForDingZhi.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewForDingZhi.class).putExtra("url", url)).setup().get();
        // the page collects by its own script, then tells the app through its callback address
        shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(),
                UrlUtils.getApiUrl() + "/assets/templates/crowdfunding_gocol.html?isCollection=1");
        // Kind 4 holds crowdfundings. The id 501 comes from crowdfundingId in the page URL,
        // because the callback URL carries only isCollection.
        assertTrue(LinkNavigator.isCollected(4, 501L));
        shadowOf(page.getWebView()).getWebViewClient().shouldOverrideUrlLoading(page.getWebView(),
                UrlUtils.getApiUrl() + "/assets/templates/crowdfunding_gocol.html?isCollection=0");
        assertFalse(LinkNavigator.isCollected(4, 501L));
    }

    /**
     * Reads the StandIn's state directly. It is true only if the id, as a JSON number, is in the
     * given kind's array under "collects".
     */
    private boolean collected(String kind, long id) {
        return shop.backend.state().collectIds(shop.token).getAsJsonObject("collects").getAsJsonArray(kind).contains(new JsonPrimitive(id));
    }
}
