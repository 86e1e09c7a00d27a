/*
 * Opens NewOrderDetailActivity as the order list does, with the order id as a string extra and an
 * isParent flag, for orders placed on the StandIn backend. Each test waits until statusView is
 * set, then reads its observable fields or clicks buttons of orderDetailBinding. Results are
 * checked on the backend through stateOf, on the status fields, or in the intents the screens
 * start. Goods rows are found by walking the window's view tree for ItemGoodsListBinding
 * instances.
 */
package com.dallera.order.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.pay.demo.PayDemoActivity;
import com.dallera.backend.ShopState;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.WebViewApplyAfterSale;
import com.dallera.lzh.ui2.activity.WebViewApplyRefund;
import com.dallera.order.binding.ItemGoodsListBinding;
import com.google.gson.Gson;
import org.robolectric.shadows.ShadowDialog;

import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** An order's detail, opened as the order list opens it: the stand-in's order, cancel, pay, refund and after-sale. */
@RunWith(RobolectricTestRunner.class)
public class NewOrderDetailActivityTest {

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
    public void theUnpaidOrderShowsItsStateAddressAndThePaymentCountdown() {
        // Two units of goods 101, left unpaid, so the detail shows the payment countdown.
        long orderId = shop.placeOrder(101, 2, "10101");
        NewOrderDetailActivity detail = open(orderId);

        // statusView is still null until the detail has loaded, so every test waits for it first.
        await(() -> detail.statusView != null);
        assertEquals("待付款", detail.statusView.status.get());
        assertEquals("支付时间剩余", detail.statusView.label.get());
        assertTrue(detail.statusView.showTime.get());
        // 30 minutes to pay: 0 hours and 29 (or 30) minutes left, never the hour's minutes past 59
        assertEquals(0, detail.statusView.hour.get());
        assertTrue(detail.statusView.minute.get() >= 29);
        // The text 张三 has to appear somewhere in the window as part of the order shown.
        assertNotNull(StandIn.text(detail.getWindow().getDecorView(), "张三"));
        // its one goods line is listed once, also after the list has been laid out to its end
        View decor = detail.getWindow().getDecorView();
        // Twenty rounds of measure and layout at 1080 by 1920 pixels, each followed by an await on
        // an always-true condition, so a goods line bound twice during layout would show up as an
        // extra row.
        for (int i = 0; i < 20; i++) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            StandIn.await(() -> true);
        }
        // The count is of bound goods rows in the view tree, not of items held by an adapter.
        assertEquals(1, goodsRows(decor));
    }

    @Test
    public void cancellingTheUnpaidOrderCancelsItOnTheStandIn() {
        long orderId = shop.placeOrder(101, 2, "10101");
        NewOrderDetailActivity detail = open(orderId);
        await(() -> detail.statusView != null);
        // On an unpaid order deleteOrderText cancels, with no dialog clicked; the wait checks the
        // backend state first and the screen's status text after.
        detail.orderDetailBinding.deleteOrderText.performClick();
        await(() -> shop.stateOf(orderId) == ShopState.ORDER_CANCELLED);
        await(() -> "已取消".equals(detail.statusView.status.get()));
    }

    @Test
    public void cancellingOneSubOrderLeavesItsSiblingUnpaid() {
        // With goods 104 already in the cart, placing an order for 101 gives a parent whose
        // childIds holds two sub-orders, first and second.
        shop.backend.state().cartAdd(shop.token, 104, 1, "10401");
        long parentId = shop.placeOrder(101, 1, "10101");
        long first = shop.backend.state().orderById(parentId).getAsJsonArray("childIds").get(0).getAsLong();
        long second = shop.backend.state().orderById(parentId).getAsJsonArray("childIds").get(1).getAsLong();
        // The first sub-order is opened on its own with isParent false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class)
                .putExtra("orderId", "" + first).putExtra("isParent", false);
        NewOrderDetailActivity detail = Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
        // order as well as statusView must be set before the cancel click.
        await(() -> detail.statusView != null && detail.order != null);
        detail.orderDetailBinding.deleteOrderText.performClick();
        await(() -> "已取消".equals(detail.statusView.status.get()));
        // Only the opened sub-order is cancelled on the backend; its sibling stays unpaid.
        assertEquals(ShopState.ORDER_CANCELLED, shop.stateOf(first));
        assertEquals(ShopState.ORDER_UNPAID, shop.stateOf(second));
    }

    @Test
    public void payingWithAlipayThroughTheStandInLeavesTheOrderUnpaid() {
        long orderId = shop.placeOrder(101, 2, "10101");
        NewOrderDetailActivity detail = open(orderId);
        await(() -> detail.statusView != null);
        // On an unpaid order viewLogisticsText opens the payment dialog; rel_ali selects Alipay
        // and doPay submits.
        detail.orderDetailBinding.viewLogisticsText.performClick();
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pay.findViewById(R.id.rel_ali).performClick();
        pay.findViewById(R.id.doPay).performClick();
        // A one-element array lets the await lambda keep the intent it popped, since a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(PayDemoActivity.class.getName(), next[0].getComponent().getClassName());
        // Only create is run on PayDemoActivity; afterwards the dialog shows 订单尚未支付，请重新支付 and the
        // backend still has the order unpaid.
        Robolectric.buildActivity(PayDemoActivity.class, next[0]).create();
        await(() -> StandIn.text(pay, "订单尚未支付，请重新支付") != null);
        assertEquals(ShopState.ORDER_UNPAID, shop.stateOf(orderId));
    }

    @Test
    public void aPaidOrdersRefundAndItsGoodsAfterSaleOpenTheirPagesForThisOrder() {
        long orderId = shop.placeOrder(101, 2, "10101");
        shop.backend.state().markPaid(orderId);
        // The orderItemId of the order's first item is part of the after-sale page URL checked
        // below.
        String itemId = shop.backend.state().orderById(orderId).getAsJsonArray("item").get(0).getAsJsonObject().get("orderItemId").getAsString();
        // the signed-in user's main screen opens the pages the order screens ask for
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
        // The order screens start their pages from MainActivity; the empty loop after it drops the
        // intents its own setup started, so the next one read comes from the detail.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        NewOrderDetailActivity detail = open(orderId);
        // The goods row's after-sale button is only found once it is visible.
        await(() -> detail.statusView != null && afterSale(detail.getWindow().getDecorView()) != null);
        // For a paid order the logistics button is hidden and the refund button is shown.
        assertEquals(View.GONE, detail.orderDetailBinding.viewLogisticsText.getVisibility());
        assertEquals(View.VISIBLE, detail.orderDetailBinding.refundText.getVisibility());

        detail.orderDetailBinding.refundText.performClick();
        // The refund page is started from MainActivity, not from the detail, so the intent is read
        // from main.
        Intent refund = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewApplyRefund.class.getName(), refund.getComponent().getClassName());
        // The URL ends with the refund page, the order id and workOrderType=1, for example
        // orderId=7&workOrderType=1 for order 7.
        assertTrue(refund.getStringExtra("url").endsWith("aftersale-apply-service.html?isApp=1&orderId=" + orderId + "&workOrderType=1"));

        afterSale(detail.getWindow().getDecorView()).performClick();
        Intent service = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewApplyAfterSale.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getStringExtra("url").endsWith("aftersale-select-service.html?isApp=1&orderId=" + orderId + "&orderItemId=" + itemId));
    }

    /**
     * Sends the id as a string extra and isParent as true.
     */
    private static NewOrderDetailActivity open(long orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewOrderDetailActivity.class)
                .putExtra("orderId", "" + orderId).putExtra("isParent", true);
        return Robolectric.buildActivity(NewOrderDetailActivity.class, intent).setup().get();
    }

    /**
     * Counts every view in the subtree, the view itself included, whose data binding is an
     * ItemGoodsListBinding.
     */
    private static int goodsRows(View view) {
        int rows = DataBindingUtil.getBinding(view) instanceof ItemGoodsListBinding ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows += goodsRows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }

    /** The shown after-sale button of a goods row. */
    private static View afterSale(View view) {
        // Depth-first; returns the first goods row's actionButton that is VISIBLE, or null when
        // there is none.
        ViewDataBinding b = DataBindingUtil.getBinding(view);
        if (b instanceof ItemGoodsListBinding && ((ItemGoodsListBinding) b).actionButton.getVisibility() == View.VISIBLE) {
            return ((ItemGoodsListBinding) b).actionButton;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = afterSale(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
