/*
 * Drives the order screens under Robolectric against a StandIn backend that each test builds in
 * start and stops in stop, with the signed-in user read from that backend's info. Each test places
 * orders through StandIn and moves them between states on the backend. It then opens
 * MyOrderActivity on a given page through open and waits, with await, until that page's
 * OrderCountdownFragment has loaded its dataList. The tests cover the me tab's order counts, the
 * per-state lists and the logistics link, an unpaid order's countdown running out, cancelling from
 * page 0, and confirming receipt of rows out of order.
 */
package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallera.common.bean.MyOrderItem;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ViewFragmentMeOrderBinding;
import com.dallera.lzh.ui.order.OrderCountdownFragment;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.fragment.MeFragment;
import com.dallera.order.StandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/** The order list by state, as the me tab (with its counts) opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    /**
     * Built anew in start and stopped in stop, so each test begins from its own StandIn.
     */
    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
        // The user info for the StandIn token is parsed into a UserInfo and set before any
        // activity is built, so the me tab and order screens run as a signed-in user.
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void theMeTabCountsTheOrdersAndEachTabListsItsStateWithTheShippedOnesLogistics() {
        // Three orders end in three states: the first stays unpaid, the second is paid, and the
        // third is paid and then shipped, so the me tab's first three counters each expect 1.
        shop.placeOrder(101, 1, "10101");
        long paid = shop.placeOrder(102, 1, "10201");
        shop.backend.state().markPaid(paid);
        long shipped = shop.placeOrder(103, 1, "10301");
        shop.backend.state().markPaid(shipped);
        shop.backend.state().markShipped(shipped);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking wode switches MainActivity to the me tab, whose counts arrive later; the await
        // covers that load before the plain asserts read the other counters.
        main.findViewById(R.id.wode).performClick();
        await(() -> "1".equals(counts(main).receiptCount.getText().toString()));
        assertEquals("1", counts(main).paymentCount.getText().toString());
        assertEquals("1", counts(main).deliveryCount.getText().toString());
        // The fourth counter has no matching order here and is asserted INVISIBLE rather than
        // holding a number.
        assertEquals(View.INVISIBLE, counts(main).fundraisingCount.getVisibility());

        // 待收货, as the me tab's entry opens it; 待发货 is the tab beside it
        MyOrderActivity orders = open(4);
        // fragments is indexed like the page extra: 4 is the page opened here and 3 is the page
        // beside it.
        OrderCountdownFragment toReceive = (OrderCountdownFragment) orders.fragments.get(4);
        OrderCountdownFragment toShip = (OrderCountdownFragment) orders.fragments.get(3);
        // Each fragment loads its own list, so the wait covers both before their first rows are
        // checked by order id.
        await(() -> toReceive.dataList.size() == 1 && toShip.dataList.size() == 1);
        assertEquals(shipped, ((MyOrderItem) toReceive.dataList.get(0)).orderId);
        assertEquals(paid, ((MyOrderItem) toShip.dataList.get(0)).orderId);

        // The logistics text on the shipped row should start WuliuDetailActivity with the order
        // id, as a string, in the extra named id.
        text(toReceive.getView(), "查看物流").performClick();
        // getNextStartedActivity returns the intent Robolectric recorded for the activity's last
        // startActivity and removes it from the queue.
        Intent logistics = shadowOf(orders).getNextStartedActivity();
        assertEquals(WuliuDetailActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals("" + shipped, logistics.getStringExtra("id"));
    }

    @Test
    public void anUnpaidOrderLeavesTheListWhenItsCountdownRunsOut() {
        // A single unpaid order, which page 1 lists with its payment countdown label.
        long unpaid = shop.placeOrder(101, 1, "10101");
        OrderCountdownFragment toPay = (OrderCountdownFragment) open(1).fragments.get(1);
        await(() -> toPay.dataList.size() == 1 && text(toPay.getView(), "支付时间剩余") != null);
        assertEquals(unpaid, ((MyOrderItem) toPay.dataList.get(0)).orderId);

        // the list may reload (and restart the countdown) meanwhile: run the clock until the row goes
        for (int i = 0; i < 40 && !toPay.dataList.isEmpty(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // The loop above advances the main looper one minute at a time, for at most 40 minutes,
        // and stops early once the row has gone; here both the row and its countdown label must be
        // gone.
        await(() -> toPay.dataList.isEmpty() && text(toPay.getView(), "支付时间剩余") == null);
    }

    @Test
    public void anOrderCancelledInTheAllTabShowsAsCancelled() throws InterruptedException {
        shop.placeOrder(101, 1, "10101");
        // Page 0 keeps orders in every state, so the cancelled order stays listed and only its
        // state text changes.
        OrderCountdownFragment all = (OrderCountdownFragment) open(0).fragments.get(0);
        await(() -> all.dataList.size() == 1 && text(all.getView(), "取消订单") != null);
        text(all.getView(), "取消订单").performClick();
        Thread.sleep(600); // one tap in 500 ms (DebouncedClickListener, on the wall clock)
        // The click opened a confirm dialog whose tv_delete button confirms; the await then waits
        // for the row to show 已取消.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        await(() -> text(all.getView(), "已取消") != null);
    }

    @Test
    @Config(qualifiers = "h2000dp") // all three rows on screen, so each is bound before the first goes
    public void receivingTheFirstThenTheLastShippedOrderLeavesTheMiddleOne() throws InterruptedException {
        // Commodities 101 to 103 each become a paid and shipped order with SKU id commodity
        // followed by 01, for example 10101, so all three are listed on page 4.
        for (long commodity = 101; commodity <= 103; commodity++) {
            long order = shop.placeOrder(commodity, 1, commodity + "01");
            shop.backend.state().markPaid(order);
            shop.backend.state().markShipped(order);
        }
        OrderCountdownFragment toReceive = (OrderCountdownFragment) open(4).fragments.get(4);
        // Waiting for the third goods title as well as the size makes sure the rows are bound in
        // the view, not only loaded into dataList.
        await(() -> toReceive.dataList.size() == 3 && text(toReceive.getView(), "胡桃木饭碗") != null);
        // newest first: 青瓷茶杯, 樱桃木茶盘, 胡桃木饭碗
        for (String goods : new String[] {"青瓷茶杯", "胡桃木饭碗"}) {
            Thread.sleep(600); // one tap in 500 ms (DebouncedClickListener, on the wall clock)
            // From the goods title, the loop climbs to the RecyclerView's direct child, so 确认收货 is
            // looked up inside that one row.
            View row = text(toReceive.getView(), goods);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            text(row, "确认收货").performClick();
            // The confirm dialog also waits past the 500 ms debounce before its tv_delete button
            // is clicked.
            Thread.sleep(600);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
            // The first row and then the last are removed in turn; the middle row has to survive
            // both removals.
            await(() -> text(toReceive.getView(), goods) == null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the removed row's animation
        }
        // Only the middle order, whose first goods item is titled 樱桃木茶盘, remains in the list.
        assertEquals(1, toReceive.dataList.size());
        assertEquals("樱桃木茶盘", ((MyOrderItem) toReceive.dataList.get(0)).getFirst().itemTitle);
    }

    /**
     * Each call builds a new MyOrderActivity through its full setup, with the page extra choosing
     * the starting tab, so a test that reads two pages uses one instance's fragments list.
     */
    private static MyOrderActivity open(int page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("page", page);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /**
     * Looks for the MeFragment among MainActivity's fragments and returns its order-count binding;
     * it throws if the me tab has not been created, which is why the test clicks wode first.
     */
    private static ViewFragmentMeOrderBinding counts(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return ((MeFragment) f).binding.orderBinding;
        }
        throw new IllegalStateException("no me tab");
    }
}
