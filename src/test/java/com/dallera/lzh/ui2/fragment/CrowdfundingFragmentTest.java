/*
 * Hosts CrowdfundingFragment with a tagId argument through CollectionFragmentsTest.host, waits for
 * that tag's items, and checks that a tap starts WebViewForDingZhi and is recorded in the
 * backend's access reports. A new StandIn each test supplies the data, and no user is signed in.
 */
package com.dallera.lzh.ui2.fragment;

import static com.dallera.lzh.ui2.fragment.CollectionFragmentsTest.clickable;
import static com.dallera.lzh.ui2.fragment.CollectionFragmentsTest.host;
import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallera.lzh.ui2.activity.WebViewForDingZhi;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older crowdfunding list, hosted in the app's fragment screen: one tag's crowdfundings, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class CrowdfundingFragmentTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void aTagsCrowdfundingsAreListedAndOpenTheirPage() {
        Bundle args = new Bundle();
        // The fragment reads tagId as a string. With "2" it lists 老织机棉布 but not 一套完整的木餐具.
        args.putString("tagId", "2");
        Activity page = host(CrowdfundingFragment.class, args);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "老织机棉布") != null);
        assertNull(text(root, "一套完整的木餐具"));

        // clickable climbs from the title to the row that holds the click listener.
        clickable(text(root, "老织机棉布")).performClick();
        Intent crowdfunding = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewForDingZhi.class.getName(), crowdfunding.getComponent().getClassName());
        // The tapped item's crowdfundingId, 502, must appear in the page URL.
        assertTrue(crowdfunding.getStringExtra("url").contains("crowdfundingId=502"));
        // the tap is reported from the list's page
        await(() -> shop.backend.state().accessReports().toString().contains("c3209.z2918.1."));
    }
}
