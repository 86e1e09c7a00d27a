/*
 * Opens the red packet screen in Robolectric against a fresh StandIn whose user starts with the
 * new-user coupon and has used none. The unused tab is checked by the coupon's shown name and the
 * list size, and the used tab by its empty first page.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dallera.lzh.ui2.fragment.RedPacketFragment;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** My red packets: the unused tab lists the user's coupons from the stand-in; the used tab has none. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketActivityTest {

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
    public void unusedTabListsTheNewUsersRedPacket() {
        RedPacketActivity screen = Robolectric.buildActivity(RedPacketActivity.class).setup().get();
        await(() -> text(screen.getWindow().getDecorView(), "新人红包") != null);
        RedPacketFragment unused = (RedPacketFragment) screen.tabHelper.getItem(0);
        // Exactly one coupon is listed.
        assertEquals(1, unused.recyclerView.pageData.list.size());

        screen.tabHelper.selectTab(1);
        RedPacketFragment used = (RedPacketFragment) screen.tabHelper.getItem(1);
        // An empty list is also the state before any load, so the wait also requires page 1 and a
        // visible no-data view, which show that the first page came back empty.
        await(() -> used.recyclerView.pageData.page == 1 && used.getNoDataView().getVisibility() == View.VISIBLE);
        assertEquals(0, used.recyclerView.pageData.list.size());
    }
}
