/*
 * Checks that push intents sent to the app's package reach the app's push receiver. A received
 * notification is stored in preferences under "deal_data" and listed on the message screen. An
 * opened notification starts HandlerLinkActivity, which goes on to the goods screen. Each test
 * gets its own StandIn, created in start and stopped in stop. The push helper builds every intent
 * with the same title and alert, and the tests then look for those texts on screen.
 */
package com.dallera.lzh.receiver;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dallera.lzh.ui.activity.HandlerLinkActivity;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.lzh.ui2.activity.MyMsgActivity;
import com.dallera.lzh.ui2.activity.WebViewForRefund;
import com.dallera.lzh.util.PreferencesHolder;
import com.dallera.order.StandIn;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/** Push notifications as JPush broadcasts them to the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class MsgOpenReceiverTest {

    private StandIn shop;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws IOException {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    private void push(String action, String extra) {
        // setPackage keeps the broadcast inside this app, so the receiver declared in the manifest
        // gets it without naming a component; the JSON in the extra carries the link.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extra)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "售后进度")
                .putExtra(JPushInterface.EXTRA_ALERT, "您的工单已受理"));
    }

    @Test
    public void aWorkOrderNotificationIsListedAmongTheDealsAndOpensTheWorkOrder() {
        // This linkId and linkType pair is the one the assertions below expect to open the refund
        // web view with workOrderId=55.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"linkId\":\"55\",\"linkType\":17}");
        // The message screen is built only after the receiver has written deal_data; built
        // earlier, it could show an empty list.
        await(() -> PreferencesHolder.getPreferences().getString("deal_data", null) != null);
        MyMsgActivity screen = Robolectric.buildActivity(MyMsgActivity.class,
                new Intent(app, MyMsgActivity.class).putExtra("TAB", 2)).setup().get();
        await(() -> text(screen.getWindow().getDecorView(), "您的工单已受理") != null);
        ((android.view.View) text(screen.getWindow().getDecorView(), "售后进度").getParent()).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewForRefund.class.getName(), opened.getComponent().getClassName());
        assertEquals(true, opened.getStringExtra("url").endsWith("workOrderId=55"));
    }

    @Test
    public void anOpenedNotificationOpensItsScreen() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"linkId\":\"101\",\"linkType\":3}");
        // Idling the main looper delivers the broadcast, so the receiver's startActivity is
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HandlerLinkActivity.class.getName(), started.getComponent().getClassName());
        HandlerLinkActivity link = Robolectric.buildActivity(HandlerLinkActivity.class, started).setup().get();
        Intent[] goods = new Intent[1];
        // The link screen may start other activities first, so each recorded start is taken from
        // the queue and skipped until one is GoodsDetailActivity.
        await(() -> {
            Intent next = shadowOf(link).getNextStartedActivity();
            if (next != null && GoodsDetailActivity.class.getName().equals(next.getComponent().getClassName())) goods[0] = next;
            return goods[0] != null;
        });
        // The linkId string "101" from the push arrives as the long extra 101.
        assertEquals(101, goods[0].getLongExtra("id", 0));
    }
}
