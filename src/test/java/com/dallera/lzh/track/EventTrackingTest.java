/*
 * Checks that OrderTrack.trackOrderClick sends one click report, with page, target, event and
 * object id, to ShopBackend's analytics path. A backend on a free port is started before each
 * test, and a system property points the app's requests at it. Both are undone after the test.
 */
package com.dallera.lzh.track;

import static org.junit.Assert.assertEquals;

import com.dallera.backend.ShopBackend;
import com.dallera.common.bean.MyOrderItem;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

/** The order list's click event reaches the analytics path of the stand-in with its fields. */
@RunWith(RobolectricTestRunner.class)
public class EventTrackingTest {

    private ShopBackend backend;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, and url() gives the address actually bound.
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
    }

    @After
    public void stop() {
        // The property is cleared before the server stops, so nothing later is sent to a closed
        // address.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void orderClickIsReported() throws InterruptedException {
        MyOrderItem item = new MyOrderItem();
        item.orderId = 77;
        new OrderTrack().trackOrderClick(item, 2);

        List<JsonObject> reports = backend.state().accessReports();
        // Reports arrive asynchronously, so the list is polled up to 50 times, 100 ms apart (about
        // 5 s), stopping as soon as one appears.
        for (int i = 0; i < 50 && reports.isEmpty(); i++) {
            Thread.sleep(100);
            reports = backend.state().accessReports();
        }
        // Exactly one report is required, so a duplicate send also fails the test.
        assertEquals(1, reports.size());
        JsonObject r = reports.get(0);
        assertEquals("click", r.get("kind").getAsString());
        assertEquals("o9955.d2001.2", r.get("event").getAsString());
        assertEquals("o9955", r.get("page").getAsString());
        assertEquals("o8306", r.get("target").getAsString());
        // The int orderId 77 is reported as the string "77".
        assertEquals("77", r.get("objectId").getAsString());
    }
}
