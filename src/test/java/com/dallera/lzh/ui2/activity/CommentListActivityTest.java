/*
 * Robolectric tests of CommentListActivity against a fresh, signed-in StandIn for each test.
 * open() starts the screen with an int "type" code and a long "id". Tests act through the list
 * rows (row() recovers each item's data binding), the comment popup (submit() types and sends) and
 * the like icon. They then read the stored result back from the StandIn with comments(), using
 * await wherever the screen loads or posts in the background. Paging, empty input, replies and
 * praise toggling are each covered.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.databinding.ItemCommentBinding;
import com.dallera.order.StandIn;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The comment screen of each kind of subject, against the stand-in: its list, a new comment, a reply and a praise. */
@RunWith(RobolectricTestRunner.class)
public class CommentListActivityTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        UserManager.setUserInfo(new UserInfo().setToken(shop.token));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void eachKindListsAddsAndPraisesItsCommentsAndPagesOn() throws InterruptedException {
        // type codes of CommentType.fromCode, the stand-in's kind and a subject of it
        Object[][] kinds = {{1, "album", 201L}, {2, "brand", 1L}, {3, "commodity", 102L}, {4, "crowdfunding", 501L}, {6, "flow", 302L}, {11, "subject", 901L}};
        for (Object[] k : kinds) {
            String kind = (String) k[1];
            long id = (Long) k[2];
            // Added on the StandIn before the screen opens, so the screen's first load must
            // already list it.
            shop.backend.state().addComment(shop.token, kind, id, 0, "说" + kind, null, null);
            CommentListActivity list = open((Integer) k[0], id);
            await(() -> text(list.recyclerView, "说" + kind) != null);
            // The praise must reach the StandIn: the first comment's praise becomes "1" there.
            row(list, 0).likeIcon.performClick();
            await(() -> "1".equals(comments(kind, id).get(0).getAsJsonObject().get("praise").getAsString()));
            list.binding.addCommentView.performClick();
            submit(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "又说" + kind);
            // Two comments in all: the one added directly and the one sent through the popup.
            await(() -> comments(kind, id).size() == 2);
        }
        // Twelve comments on brand 2, more than the first page shows.
        for (int i = 0; i < 12; i++) shop.backend.state().addComment(shop.token, "brand", 2, 0, "第" + i + "条", null, null);
        CommentListActivity list = open(2, 2);
        // rows subtracts the one adapter item that is not a comment, so 10 counts comments only.
        await(() -> rows(list) >= 10); // page 1; page 2 comes once its end is on screen
        // Position rows(list) is the adapter's last index, so scrolling there puts the end of page
        // 1 on screen. After page 2 arrives, all 12 comments are listed.
        list.recyclerView.recyclerView.scrollToPosition(rows(list));
        await(() -> rows(list) == 12);
        assertEquals("最新评论", list.binding.tvCommentLabel.getText().toString());
        // The header shows the total number of comments, 12, not the number loaded so far.
        assertEquals("12", list.binding.tvCommentNumber.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefusedAndAWrittenOneIsSent() throws InterruptedException {
        // Flow 303 has no comments on the StandIn at first, as the zero count below relies on.
        CommentListActivity list = open(6, 303);
        list.binding.addCommentView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Whitespace alone counts as empty: a toast shows and nothing is stored. The same popup is
        // then used for the real comment.
        submit(popup, "  ");
        assertEquals("评论内容不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments("flow", 303).size());

        submit(popup, "木蜡油好用");
        await(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("木蜡油好用", comments("flow", 303).get(0).getAsJsonObject().get("comment").getAsString());
        // A successful send closes the popup.
        assertEquals(false, popup.isShowing());
    }

    @Test
    public void aTappedCommentIsRepliedTo() throws InterruptedException {
        CommentListActivity list = open(6, 301);
        await(() -> text(list.recyclerView, "原来木蜡油要半年上一次。") != null);
        // Tapping a row opens the popup as a reply to that comment's author, named in the hint.
        row(list, 0).getRoot().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("回复@小青", ((EditText) popup.getContentView().findViewById(R.id.et_comment)).getHint().toString());
        submit(popup, "是的");
        await(() -> comments("flow", 301).size() == 2);
        // The reply is listed first, so index 0 is the newest. The comment replied to, now at
        // index 1, counts one reply in totalLastComment.
        JsonObject reply = comments("flow", 301).get(0).getAsJsonObject();
        assertEquals("小青", reply.get("replyUserName").getAsString());
        assertEquals("1", comments("flow", 301).get(1).getAsJsonObject().get("totalLastComment").getAsString());
    }

    @Test
    public void aPraiseCountsOnTheStandInAndIsTakenBackOnTheScreen() {
        CommentListActivity list = open(6, 301);
        await(() -> text(list.recyclerView, "原来木蜡油要半年上一次。") != null);
        ItemCommentBinding row = row(list, 0);
        assertEquals("0", row.tvPraise.getText().toString());
        row.likeIcon.performClick();
        await(() -> "1".equals(comments("flow", 301).get(0).getAsJsonObject().get("praise").getAsString()));
        // Applies the changed praise to the row's views now rather than on a later frame, so the
        // text can be read.
        row.executePendingBindings();
        assertEquals("1", row.tvPraise.getText().toString());

        // The second tap takes the praise back. Only the screen's count is checked here, not the
        // StandIn.
        row.likeIcon.performClick();
        row.executePendingBindings();
        assertEquals("0", row.tvPraise.getText().toString());
    }

    private com.google.gson.JsonArray comments(String kind, long id) {
        return shop.backend.state().commentList(kind, id, 1).getAsJsonArray("comments");
    }

    /**
     * The sleep comes first, so two calls in a row still count as two separate taps on the send
     * button.
     */
    private static void submit(PopupWindow popup, String text) throws InterruptedException {
        Thread.sleep(600); // the send button takes one tap in 500 ms (DebouncedClickListener, on the wall clock)
        ((EditText) popup.getContentView().findViewById(R.id.et_comment)).setText(text);
        popup.getContentView().findViewById(R.id.comment_submit).performClick();
    }

    private static ItemCommentBinding row(CommentListActivity list, int i) {
        // findViewByPosition returns null for a row that is not laid out, so callers wait for its
        // text before calling this.
        View v = list.recyclerView.recyclerView.getLayoutManager().findViewByPosition(i);
        return android.databinding.DataBindingUtil.getBinding(v);
    }

    private static int rows(CommentListActivity list) {
        // The minus one leaves out the adapter item that is not a comment.
        return list.recyclerView.recyclerView.getAdapter().getItemCount() - 1;
    }

    /**
     * type is one of the codes in the first test's table, for example 6 for flows and 2 for
     * brands.
     */
    private static CommentListActivity open(int type, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("type", type).putExtra("id", id);
        return Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
    }
}
