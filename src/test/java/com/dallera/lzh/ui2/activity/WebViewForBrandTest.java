/*
 * Opens the brand story web page in Robolectric with the URL LinkNavigator builds for brand 3,
 * then taps the bottom bar's like. The test waits for the StandIn to list brand 3 among the user's
 * collections and for the bar to show the count 1.
 */
package com.dallera.lzh.ui2.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A brand's story page, as a brand's link opens it: its like collects the brand. */
@RunWith(RobolectricTestRunner.class)
public class WebViewForBrandTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // Setting the token makes the like's collect request belong to the StandIn's user.
        UserManager.setUserInfo(new UserInfo().setToken(standIn.token));
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theLikeCollectsTheBrand() {
        WebViewForBrand page = Robolectric.buildActivity(WebViewForBrand.class,
                new Intent().putExtra("url", LinkNavigator.getBrandStoryUrl("3"))).setup().get();
        page.binding.bottomBar.ivRight.performClick();
        // collectIds returns the user's collections grouped by kind, and brand must be exactly the
        // one-element array holding 3.
        StandIn.await(() -> "[3]".equals(standIn.backend.state().collectIds(standIn.token).getAsJsonObject("collects").get("brand").toString()));
        StandIn.await(() -> "1".equals(page.binding.bottomBar.subtitleText.getText().toString()));
    }
}
