/*
 * Drives the goods page's order confirm activity in Robolectric against a StandIn shop whose user
 * has an address and two coupons. Each test starts the activity with the same extras, waits for
 * the views the page fills from the StandIn's answers, then taps the controls and checks both the
 * screen and the StandIn's stored state. StandIn.await polls a condition, and every asynchronous
 * load in these tests is awaited that way. The coupon helper walks the popup's views through their
 * data bindings, so a coupon row can be found by the name it shows.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.backend.ShopState;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ActivityCommercialDetailConfirmBinding;
import com.dallera.lzh.databinding.ItemCommercialDetailConfirmCouponBinding;
import com.dallera.order.StandIn;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

/** The goods page's order confirm, opened as the goods page opens it: address, coupon, submit, WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailConfirmTest {

    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
        // The user info is the StandIn backend's own JSON for this token, parsed into UserInfo, so
        // the app's requests carry the token the backend issued.
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
        // The consignee checked on the stored order comes from this address.
        shop.addAddress();
        // the user holds the new-user coupon (10 off from 50) and takes the share coupon (5 off from 30)
        shop.backend.state().shareCoupon(shop.token, "http://share");
    }

    @After
    public void stop() {
        // A new StandIn is made before every test, so each test starts from its own state.
        shop.stop();
    }

    @Test
    public void theOrderTakesTheAddressAndTheChosenCouponAndWeChatLeavesItUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailConfirm.class)
                .putExtra("itemId", 10101L).putExtra("pItemId", 101L).putExtra("number", 2);
        GoodsDetailConfirm confirm = Robolectric.buildActivity(GoodsDetailConfirm.class, intent).setup().get();
        ActivityCommercialDetailConfirmBinding page = (ActivityCommercialDetailConfirmBinding) confirm.binding;
        // The footer names the new-user coupon without any tap. The totals fit two items at 88.00
        // each: 176 less 10 is 166.
        await(() -> "新人红包".equals(confirm.footerBinding.couponText.getText().toString()));
        assertNotNull(text(page.getRoot(), "张三"));
        assertNotNull(text(page.getRoot(), "166.00"));

        ((ViewGroup) confirm.footerBinding.getRoot()).getChildAt(1).performClick(); // the coupon row
        // The coupon list opens in a popup window, which is read back through the application
        // shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The coupons load after the popup shows, and coupon returns null until a bound row with
        // that name exists, so the wait polls.
        await(() -> coupon(popup, "分享红包") != null);
        coupon(popup, "分享红包").getRoot().performClick();
        // The share coupon takes 5 off instead of 10: 176 less 5 is 171.
        await(() -> text(page.getRoot(), "171.00") != null);

        text(page.getRoot(), "提交订单").performClick();
        // Submitting shows the pay dialog. The order itself is then read back from the StandIn,
        // not from the screen.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View pay = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // orderList with 0 and 1 asks for a single order. The orderId of its first entry is a
        // string, parsed here to look the full order up by id.
        JsonObject order = shop.backend.state().orderById(Long.parseLong(shop.backend.state().orderList(shop.token, 0, 1)
                .getAsJsonArray("order").get(0).getAsJsonObject().get("orderId").getAsString()));
        assertEquals("张三", order.getAsJsonObject("orderAddress").get("consignee").getAsString());
        // The stored actual amount matches the 171 on screen, so the chosen coupon reached the
        // backend.
        assertEquals(171.0, order.get("actual").getAsDouble(), 0.001);

        pay.findViewById(R.id.rel_wechat).performClick();
        pay.findViewById(R.id.doPay).performClick();
        // no WeChat app: after 15 seconds the dialog asks the stand-in, which has no payment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        await(() -> text(pay, "订单尚未支付，请重新支付") != null);
        // The order's state on the StandIn stays unpaid after the failed WeChat attempt.
        assertEquals(ShopState.ORDER_UNPAID, shop.stateOf(order.get("orderId").getAsLong()));
    }

    @Test
    public void theGoodsRowShowsTheGoodsAndItsPlusOrdersOneMoreAndBackClosesThePage() {
        GoodsDetailConfirm confirm = open();
        ActivityCommercialDetailConfirmBinding page = (ActivityCommercialDetailConfirmBinding) confirm.binding;
        await(() -> text(page.getRoot(), "胡桃木饭碗") != null);
        assertNotNull(text(page.getRoot(), "￥88.00"));

        ((ViewGroup) text(page.getRoot(), "+").getParent()).getChildAt(0).performClick(); // the + image under its word
        // The count goes from the intent's 2 to 3, both on the page and in the activity's number
        // field.
        await(() -> "3".equals(page.noticeText.getText().toString()));
        assertEquals(3, confirm.number);

        page.backImage.performClick();
        // The back image finishes the activity rather than starting another.
        assertTrue(confirm.isFinishing());
    }

    /**
     * Builds the page with the same extras as the first test: item 10101 of goods 101, two of
     * them.
     */
    private static GoodsDetailConfirm open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailConfirm.class)
                .putExtra("itemId", 10101L).putExtra("pItemId", 101L).putExtra("number", 2);
        return Robolectric.buildActivity(GoodsDetailConfirm.class, intent).setup().get();
    }

    /**
     * Depth-first search through the view tree. DataBindingUtil.getBinding returns a binding only
     * for a bound root view, so each view is tested first and then its children are searched. It
     * returns null when nothing matches, which lets await keep polling.
     */
    private static ItemCommercialDetailConfirmCouponBinding coupon(View view, String name) {
        ViewDataBinding b = DataBindingUtil.getBinding(view);
        if (b instanceof ItemCommercialDetailConfirmCouponBinding
                && name.equals(((ItemCommercialDetailConfirmCouponBinding) b).tvCouponName.getText().toString())) {
            return (ItemCommercialDetailConfirmCouponBinding) b;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ItemCommercialDetailConfirmCouponBinding found = coupon(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
