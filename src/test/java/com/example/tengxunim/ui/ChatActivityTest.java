/*
 * Tests ChatActivity against the Tencent IM SDK after signing in as a buyer. Each test inits the
 * app and SDK, logs in, idles the main looper, and opens a chat for a merchant identifier given in
 * the intent. Text typed and sent is read back from the SDK conversation and from the activity's
 * data list. A goods card passed as ChatInfo is sent and parsed back with CustomGoodsMessage. An
 * image received before the chat opens is shown from history and opens MatrixImageDialog when
 * tapped. ImManager.inChat tracks whether a chat is in the foreground.
 */
package com.example.tengxunim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;

import com.dallera.huanxin.R;
import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.im.ImManager;
import com.dallera.huanxin.kefu.ChatInfo;
import com.dallera.huanxin.matriximage.MatrixImageDialog;
import com.example.tengxunim.model.CustomGoodsMessage;
import com.example.tengxunim.model.ImageMessage;
import com.example.tengxunim.model.TextMessage;
import com.example.tengxunim.presentation.operation.InitOperation;
import com.example.tengxunim.presentation.operation.LoginOperation;
import com.talrelin.fastandroiddev.App;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMConversationExt;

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

/**
 * A C2C chat with a merchant, as the message centre opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void sendAndReceiveText() {
        // App and bridge context must be set before the SDK start and the activity use them.
        App.init(RuntimeEnvironment.getApplication());
        BridgeConfig.setAppContext(RuntimeEnvironment.getApplication());
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        LoginOperation.loginYunIm("buyer3", "sig");
        // Login completes only after the main looper has run its callbacks.
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "shop9").putExtra("name", "商家客服");
        // setup takes the activity through create, start and resume, so inChat is already set when
        // checked.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity activity = controller.get();
        // Lets the history load and the other main-thread work from resume finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ImManager.inChat);
        // a chat with no history to load stops its refresh spinner
        assertFalse(((SwipeRefreshLayout) activity.mIRecyclerView.getChildAt(0)).isRefreshing());

        ((EditText) activity.findViewById(R.id.edit)).setText("发货了吗");
        // Sending reads the text from the edit field.
        activity.findViewById(R.id.activity_chat_button_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The message is read back from the SDK's own conversation, not only from the screen.
        TIMConversationExt conversation = new TIMConversationExt(
                TIMManager.getInstance().getConversation(TIMConversationType.C2C, "shop9"));
        // A one-element array lets the callback hand back the message it received.
        final TIMMessage[] last = new TIMMessage[1];
        // Asks for the single newest message; the callback runs only when the looper is idled
        // below.
        conversation.getMessage(1, null, new com.tencent.imsdk.TIMValueCallBack<java.util.List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(java.util.List<TIMMessage> messages) {
                last[0] = messages.get(0);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发货了吗", new TextMessage(last[0]).getSummary().toString());
        // The sent text is the only row and is marked as the user's own.
        assertEquals(1, activity.data.size());
        assertTrue(activity.data.get(0).isSelf());

        // A message from shop9 arrives while the chat is open and is appended as the second row.
        TIMManager.getInstance().receiveMessage("shop9", new TextMessage("今天发").getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.data.size());
        assertEquals("今天发", activity.data.get(1).getSummary().toString());
        // read while the chat is open
        assertEquals(0, conversation.getUnreadMessageNum());

        // Pausing leaves the chat, so inChat returns to false.
        controller.pause();
        assertFalse(ImManager.inChat);
    }

    @Test
    public void sendGoodsCardFromGoodsPage() {
        App.init(RuntimeEnvironment.getApplication());
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        LoginOperation.loginYunIm("buyer3", "sig");
        shadowOf(Looper.getMainLooper()).idle();
        // The goods card data comes in the intent, as a goods page would pass it.
        ChatInfo goods = new ChatInfo();
        goods.title = "桂花糕";
        goods.description = "桂花糕 500g";
        goods.price = "38";
        goods.linkType = 3;
        goods.linkId = "42";
        goods.url = "http://shop/goods/42";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "shop10").putExtra("sendExtraInfo", goods);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping the extra info view sends the card to the merchant.
        activity.findViewById(R.id.sendExtraInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The newest message in the shop10 conversation is the card just sent.
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, "shop10").history(1, null).get(0);
        // The card's fields are read back from the sent message to check nothing was lost.
        CustomGoodsMessage card = new CustomGoodsMessage(sent);
        assertEquals("桂花糕", card.title);
        assertEquals("38", card.price);
        assertEquals("42", card.linkId);
        assertEquals("http://shop/goods/42", card.url);
    }

    @Test
    public void receivedImageOpensLarge() throws IOException {
        App.init(RuntimeEnvironment.getApplication());
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        LoginOperation.loginYunIm("buyer3", "sig");
        // ImageMessage takes a file path, so a bundled picture is first copied into the cache
        // directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goods.png");
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.mipmap.mrt100x100);
             OutputStream out = new FileOutputStream(picture)) {
            // Copies in 4096-byte chunks; read returns -1 at the end of the stream, which ends the
            // loop.
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        // The image arrives before the chat exists, so the chat must show it from history.
        TIMManager.getInstance().receiveMessage("shop11", new ImageMessage(picture.getPath()).getMessage());
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("identify", "shop11");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // An image's summary is the image placeholder text, not a path.
        assertEquals("[图片]", activity.data.get(0).getSummary());
        // item_receive is the first received row's view; tapping it must open the large image
        // dialog.
        activity.findViewById(R.id.item_receive).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MatrixImageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
