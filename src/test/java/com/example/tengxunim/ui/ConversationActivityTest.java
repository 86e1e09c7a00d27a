/*
 * Tests the IM conversation list under Robolectric after signing in as buyer2 through the IM
 * library's init and login operations, then idles the main looper so posted work has run. The
 * first test seeds a profile and an incoming message, opens ConversationActivity with four sign-in
 * extras, and checks its data list, the mark-all-read action, the row click and the back arrow.
 * Other tests check that every ConversationAll in data can sit in a HashSet without merging. They
 * also check that a destroyed screen leaves the MessageEvent and RefreshEvent observer counts as
 * they were.
 */
package com.example.tengxunim.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.tengxunim.model.ConversationAll;
import com.example.tengxunim.model.HuanXinConversation;
import com.example.tengxunim.model.NomalConversation;
import com.example.tengxunim.model.TextMessage;
import com.example.tengxunim.presentation.event.MessageEvent;
import com.example.tengxunim.presentation.event.RefreshEvent;
import com.example.tengxunim.presentation.operation.InitOperation;
import com.example.tengxunim.presentation.operation.LoginOperation;
import com.example.tengxunim.presentation.operation.UserConfig;
import com.example.tengxunim.utils.LzhHelper;
import com.talrelin.fastandroiddev.App;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;

/**
 * The IM message centre: signed in to Tencent IM, with a merchant's message waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void signIn() {
        App.init(RuntimeEnvironment.getApplication());
        BridgeConfig.setAppContext(RuntimeEnvironment.getApplication());
        InitOperation.start(0, RuntimeEnvironment.getApplication(), TIMLogLevel.DEBUG, true);
        UserConfig.initUserConfig();
        // buyer2 is the same identifier the activity's extras carry below.
        LoginOperation.loginYunIm("buyer2", "sig");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsConversationWithUnreadMarksReadAndOpensIt() {
        // A profile for shop7 with a nickname, then one text message from shop7, give one
        // conversation with one unread message and a display name.
        TIMUserProfile shop = new TIMUserProfile("shop7");
        shop.setNickName("稻香村");
        TIMFriendshipManager.getInstance().setProfile(shop);
        TIMManager.getInstance().receiveMessage("shop7", new TextMessage("新品到了").getMessage());

        Bundle extras = new Bundle();
        extras.putString("huanXin_id", "u2");
        extras.putString("huanXin_pw", "pw");
        extras.putString("identifier", "buyer2");
        extras.putString("userSig", "sig");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtras(extras)).setup().get();
        // The looper is idled so work posted during setup has run before data is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the customer-service entry first, then the merchants' conversations
        assertTrue(activity.data.get(0) instanceof HuanXinConversation);
        // Picks the NomalConversation whose identify is shop7; if there is none, conversation
        // stays null and the first assert below fails with a NullPointerException.
        ConversationAll conversation = null;
        for (ConversationAll item : activity.data) {
            if (item instanceof NomalConversation && "shop7".equals(item.getIdentify())) {
                conversation = item;
            }
        }
        assertEquals("稻香村", conversation.getName());
        assertEquals(1, conversation.getUnreadNum());
        assertEquals("新品到了", conversation.getLastMessageSummary().toString());

        // "全部已读" marks every conversation read; the main screen's badge reads this sum
        long unread = LzhHelper.getConversationUnRead();
        activity.findViewById(com.example.tengxunim.R.id.right).performClick();
        assertEquals(0, conversation.getUnreadNum());
        assertEquals(unread - 1, LzhHelper.getConversationUnRead());

        // The row is the parent of the name's TextView; clicking it should start ChatActivity with
        // shop7 in the identify extra.
        View row = find(activity.getWindow().getDecorView(), "稻香村");
        assertNotNull(row);
        ((View) row.getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("shop7", opened.getStringExtra("identify"));

        // the title bar's back arrow leaves the message centre
        activity.findViewById(com.dallera.huanxin.R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsConversationsThatFitInASet() {
        // Built with the same extras through intent(), without seeding any message.
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent()).setup().get();
        // A HashSet drops entries that equal one another, so equal sizes mean no two entries in
        // data, the customer-service one included, compare equal.
        shadowOf(Looper.getMainLooper()).idle();

        // the customer-service entry can be kept in a set with the rest
        assertEquals(activity.data.size(), new HashSet<ConversationAll>(activity.data).size());
    }

    @Test
    public void closedScreenHearsNoMoreMessages() {
        // Observer counts are taken before the screen exists; after pause, stop and destroy they
        // must be back to these numbers, so what the screen registered it also removed.
        int messages = MessageEvent.getInstance().countObservers();
        int refreshes = RefreshEvent.getInstance().countObservers();
        ActivityController<ConversationActivity> screen = Robolectric.buildActivity(ConversationActivity.class, intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        screen.pause().stop().destroy();
        assertEquals(messages, MessageEvent.getInstance().countObservers());
        assertEquals(refreshes, RefreshEvent.getInstance().countObservers());
    }

    /**
     * The same four sign-in extras the first test builds inline.
     */
    private static Intent intent() {
        Bundle extras = new Bundle();
        extras.putString("huanXin_id", "u2");
        extras.putString("huanXin_pw", "pw");
        extras.putString("identifier", "buyer2");
        extras.putString("userSig", "sig");
        return new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class).putExtras(extras);
    }

    /**
     * Depth-first; returns the first TextView whose whole text equals text, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
