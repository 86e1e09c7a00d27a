/*
 * Places an order for goods 103 through a StandIn, moves it to paid and then shipped directly on
 * the backend state, and opens WuliuDetailActivity for that order. It then checks that the parcel
 * and its trace line are drawn. A fresh StandIn is made before each test and stopped after it, so
 * no order carries over from one test to the next.
 */
package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** A shipped order's logistics, as the order list's "查看物流" opens them. */
@RunWith(RobolectricTestRunner.class)
public class WuliuDetailActivityTest {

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
    public void theShippedOrdersParcelAndItsTraceAreShown() {
        long orderId = shop.placeOrder(103, 1, "10301");
        shop.backend.state().markPaid(orderId);
        shop.backend.state().markShipped(orderId);
        // The order id goes as a String extra, built by concatenation, so order 7 is sent as "7"
        // under the key id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WuliuDetailActivity.class).putExtra("id", "" + orderId);
        WuliuDetailActivity logistics = Robolectric.buildActivity(WuliuDetailActivity.class, intent).setup().get();

        // The page loads asynchronously, so the test waits on the first expected text. Once that
        // is drawn, the tracking number ("SF" followed by the order id) and the trace line are
        // expected in the same render.
        await(() -> StandIn.text(logistics.getWindow().getDecorView(), "顺丰速运") != null);
        assertNotNull(StandIn.text(logistics.getWindow().getDecorView(), "SF" + orderId));
        assertNotNull(StandIn.text(logistics.getWindow().getDecorView(), "商家已发货，快件已揽收"));
    }
}
