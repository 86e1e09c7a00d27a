/*
 * Tests the messages screen in Robolectric. The replies tab pages through replies to the user's
 * comment, a reply opens what was commented, and the notifications tab lists notices whose rows
 * open their links. The replies come from a second user signed in by captcha on the StandIn. The
 * lists are read through each fragment's recyclerView paging data.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;

import com.dallera.lzh.model.New_MyMsgModel;
import com.dallera.lzh.presenter3.CommentHelper;
import com.dallera.lzh.ui2.fragment.MyMessageFragment;
import com.dallera.lzh.ui2.fragment.MyNotifyFragment;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** My messages: the replies to the user's comments page on, a reply opens what was commented; the notifications tab. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {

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
    public void repliesListPageOnAndOpenTheGoods() {
        // The user's own comment on goods 101, with parent 0. Its id becomes the parent of every
        // reply.
        long mine = shop.backend.state().addComment(shop.token, "commodity", 101, 0, "碗很好", null, null).get("commentId").getAsLong();
        shop.backend.state().sendCaptcha("13900000000");
        // A second user signs in by captcha so that the replies come from someone else.
        String other = shop.backend.state().loginByCaptcha("13900000000", shop.backend.state().lastCaptcha("13900000000")).get("token").getAsString();
        // Eleven replies, one more than the first page's ten, so a second page is needed.
        for (int i = 1; i <= 11; i++) shop.backend.state().addComment(other, "commodity", 101, mine, "回复" + i, null, null);

        MyMsgActivity screen = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        MyMessageFragment list = (MyMessageFragment) screen.tabHelper.getItem(0);
        // The first page holds 10 replies.
        await(() -> list.recyclerView.pageData.list.size() == 10);
        // Scrolling to the last loaded row, position 9, makes the list fetch the second page,
        // which holds the eleventh reply.
        list.recyclerView.recyclerView.scrollToPosition(9);
        await(() -> list.recyclerView.pageData.list.size() == 11);
        // Scrolling to the new row lets it bind, so its text can be found in the view tree.
        list.recyclerView.recyclerView.scrollToPosition(10);
        await(() -> text(screen.getWindow().getDecorView(), "回复1") != null);

        New_MyMsgModel.MsgListEntity first = (New_MyMsgModel.MsgListEntity) list.recyclerView.pageData.list.get(0);
        // The reply is opened through CommentHelper directly. It answers a goods comment, so it
        // starts the goods detail page.
        new CommentHelper(list, screen, null).openMsgLink(first);
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationsTabListsTheNoticesAndOneOpensItsLink() {
        MyMsgActivity screen = Robolectric.buildActivity(MyMsgActivity.class).setup().get();
        // Selecting the tab makes its fragment load its notices. Two notices are expected.
        screen.tabHelper.selectTab(1);
        Fragment notify = screen.tabHelper.getItem(1);
        await(() -> ((MyNotifyFragment) notify).recyclerView.pageData.list.size() == 2
                && text(screen.getWindow().getDecorView(), "夏至茶会") != null);
        // a notice opens its link: the brand's story
        android.view.View row = text(screen.getWindow().getDecorView(), "夏至茶会");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        // The notice row's tap starts the brand web page.
        row.performClick();
        assertEquals(WebViewForBrand.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
