package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.dallera.backend.ShopState;
import com.dallera.lzh.R;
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

/** The order list by state, its cancel and its payment, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    private StandIn shop;
    private long orderId;
    private MyOrderActivity orders;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
        orderId = shop.placeOrder(101, 1, "10101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("page", 1);
        orders = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        await(() -> StandIn.text(orders.getWindow().getDecorView(), "待付款") != null);
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void anUnpaidOrderIsListedAndCancelledFromItsRow() {
        StandIn.text(orders.getWindow().getDecorView(), "取消订单").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_delete).performClick();
        await(() -> shop.stateOf(orderId) == ShopState.ORDER_CANCELLED);
    }

    @Test
    public void payingWithAlipayThroughTheStandInLeavesTheOrderUnpaid() {
        StandIn.text(orders.getWindow().getDecorView(), "付款").performClick();
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pay.findViewById(R.id.rel_ali).performClick();
        pay.findViewById(R.id.doPay).performClick();

        Intent alipay = await(orders);
        assertEquals(PayDemoActivity.class.getName(), alipay.getComponent().getClassName());
        Robolectric.buildActivity(PayDemoActivity.class, alipay).create();
        await(() -> StandIn.text(pay, "订单尚未支付，请重新支付") != null);
        assertEquals(ShopState.ORDER_UNPAID, shop.stateOf(orderId));
    }

    /** The next activity the screen started, once the payment request has been answered. */
    private static Intent await(MyOrderActivity orders) {
        Intent[] next = new Intent[1];
        StandIn.await(() -> (next[0] = shadowOf(orders).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }
}
