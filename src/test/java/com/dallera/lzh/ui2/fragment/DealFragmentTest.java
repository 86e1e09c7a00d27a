/*
 * Hosts DealFragment in ReusingActivity and checks what it lists from the messages stored in
 * preferences. Setup signs in a user with id 7 and the StandIn's token, and sets
 * PreferencesHolder.preferences to null before each test. One test writes two messages, expects
 * only the user's own to show, and taps it open. The other writes nothing and expects the
 * empty-list text.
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
import android.view.View;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui2.activity.WebViewForRefund;
import com.dallera.lzh.util.PreferencesHolder;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older deal messages list (消息 -> 交易), hosted in the app's fragment screen, signed in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DealFragmentTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        UserInfo user = new UserInfo().setToken(shop.token);
        // The stored messages' token fields are compared with this id: the one with token 7 shows
        // and the one with token 8 does not.
        user.userId = 7;
        UserManager.setUserInfo(user);
        // The static holder is reset so that each test starts from getPreferences rather than a
        // value set earlier.
        PreferencesHolder.preferences = null;
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void theUsersStoredMessagesAreListedAndOpenTheirWorkOrder() {
        // Written before the fragment is hosted, so the messages are already stored when the
        // screen starts. The JSON holds two entries under tags, with workOrderIds 9 and 10.
        PreferencesHolder.getPreferences().edit().putString("deal_data1", "{\"tags\":["
                + "{\"title\":\"退款已受理\",\"content\":\"订单 88 的退款\",\"time\":\"06-01\",\"token\":\"7\",\"workOrderId\":\"9\"},"
                + "{\"title\":\"别人的消息\",\"token\":\"8\",\"workOrderId\":\"10\"}]}").commit();
        Activity page = host(DealFragment.class, null);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "退款已受理") != null && text(root, "订单 88 的退款") != null);
        // The message whose token 8 does not match userId 7 is left out.
        assertNull(text(root, "别人的消息"));

        clickable(text(root, "退款已受理")).performClick();
        Intent order = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewForRefund.class.getName(), order.getComponent().getClassName());
        // The tapped message's workOrderId, 9, ends the refund page URL.
        assertTrue(order.getStringExtra("url").endsWith("workOrderId=9"));
    }

    @Test
    public void withoutMessagesItSaysSo() {
        View root = host(DealFragment.class, null).getWindow().getDecorView();
        // With no messages stored, the empty text must exist and must also be visible, not just
        // present.
        await(() -> text(root, "您还没有收到任何消息~") != null && text(root, "您还没有收到任何消息~").isShown());
    }
}
