/*
 * Drives ChatActivity under Robolectric with the Hyphenate ChatClient running in the same process,
 * and reads the "kefu" conversation back from ChatClient between steps. The first test opens the
 * chat with a goods ChatInfo. It sends the goods card and a typed text, receives a reply, and
 * follows the unread count until the screen pauses. The second test receives an image and checks
 * that tapping it opens MatrixImageDialog. Both call App.init before building the activity. Both
 * idle the main looper after each send or receive, so the posted UI updates reach activity.data
 * before the assertions.
 */
package com.dallera.huanxin.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.huanxin.R;
import com.example.interfacemodel.bridge.BridgeConfig;
import com.hyphenate.chat.ChatClient;
import com.dallera.huanxin.matriximage.MatrixImageDialog;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talrelin.fastandroiddev.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.util.Collections;
import java.util.List;

/**
 * Customer service opened from a goods page, as LinkNavigator opens it, on the Hyphenate stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class KefuChatActivityTest {

    @Test
    public void sendGoodsCardAndTextThenReceiveReply() {
        App.init(RuntimeEnvironment.getApplication());
        // Clears earlier unread messages in this conversation, so the unread count checked later
        // counts only this test's reply.
        ChatClient.getInstance().chatManager().getConversation("kefu").markAllMessagesAsRead();
        BridgeConfig.setAppContext(RuntimeEnvironment.getApplication());
        ChatInfo goods = new ChatInfo();
        goods.title = "桂花糕";
        goods.linkType = 3;
        goods.linkId = "42";
        goods.url = "http://shop/goods/42";
        Bundle extras = new Bundle();
        extras.putParcelable("sendExtraInfo", goods);
        extras.putString("id", "u1");
        extras.putString("pw", "secret");
        extras.putString("kefu", "kefu");
        extras.putString("appKey", "org#app");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).setup();
        ChatActivity activity = controller.get();
        // the goods card waits at the end of the list until it is sent
        int shown = activity.data.size();
        // The card is the last entry of data and is marked cmdType "sendGoods". shown records the
        // list size with the card in it.
        assertEquals("sendGoods", activity.data.get(shown - 1).getStringAttribute("cmdType", null));

        ViewGroup list = activity.mIRecyclerView.getRecyclerView();
        // The last laid-out row of the RecyclerView holds the card. Clicking its sendExtraInfo
        // view sends it.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.sendExtraInfo).performClick();
        // The test treats the last element of this list as the newest message in the conversation.
        List<EMMessage> sent = ChatClient.getInstance().chatManager().getConversation("kefu").loadMoreMsgFromDB("", 10);
        // The card goes out as a plain text body of a title line and a link line, tagged cmdType
        // "goods" so it can be told apart from typed text.
        assertEquals("标题 桂花糕\n链接 http://shop/goods/42", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
        assertEquals("goods", sent.get(sent.size() - 1).getStringAttribute("cmdType", null));
        // Sending the card leaves the number of rows unchanged.
        assertEquals(shown, activity.data.size());

        ((EditText) activity.findViewById(R.id.edit)).setText("还有货吗");
        activity.findViewById(R.id.activity_chat_button_send).performClick();
        // Runs the tasks the send posted to the main looper, so the new row is in data before it
        // is counted.
        shadowOf(Looper.getMainLooper()).idle();

        sent = ChatClient.getInstance().chatManager().getConversation("kefu").loadMoreMsgFromDB("", 10);
        assertEquals("还有货吗", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
        // The typed message adds exactly one row: shown + 1.
        assertEquals(shown + 1, activity.data.size());

        EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        reply.addBody(new EMTextMessageBody("有的"));
        reply.setFrom("kefu");
        ChatClient.getInstance().chatManager().receiveMessages(Collections.singletonList(reply));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 2, activity.data.size());
        // Identity, not equality: the row holds the very EMMessage object that was received,
        // placed after the typed message.
        assertTrue(activity.data.get(shown + 1) == reply);
        // While the screen is resumed, the received reply stays unread.
        assertEquals(1, ChatClient.getInstance().chatManager().getConversation("kefu").getUnreadMsgCount());

        // leaving the screen marks the conversation read
        controller.pause();
        // Pausing the activity marks everything read, so the count falls from 1 to 0.
        assertEquals(0, ChatClient.getInstance().chatManager().getConversation("kefu").getUnreadMsgCount());
    }

    @Test
    public void receivedImageOpensLarge() throws IOException {
        App.init(RuntimeEnvironment.getApplication());
        // EMImageMessageBody needs a real file, so a bundled mipmap is copied into the cache
        // directory first.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "reply.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.mrt100x100);
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[4096];
            // Copies in chunks of up to 4096 bytes. read returns -1 at the end, which ends the
            // loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        Bundle extras = new Bundle();
        extras.putString("id", "u1");
        extras.putString("pw", "secret");
        extras.putString("kefu", "kefu");
        extras.putString("appKey", "org#app");
        // visible() attaches the window, so the list rows are laid out and the click below reaches
        // a real item view.
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extras)).setup().visible().get();

        EMMessage image = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        image.addBody(new EMImageMessageBody(picture));
        image.setFrom("kefu");
        ChatClient.getInstance().chatManager().receiveMessages(Collections.singletonList(image));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = activity.mIRecyclerView.getRecyclerView();
        // item_receive is the view inside the newest row. A click on it must open the picture
        // large.
        View row = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.item_receive);
        row.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MatrixImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
