/*
 * Drives a chat screen for one TIM conversation. start subscribes to MessageEvent and loads the
 * latest 20 messages; update filters broadcast messages down to this conversation and hands them
 * to the ChatView; sendMessage publishes the outgoing message at once and a refresh on success.
 * stop must be called to unsubscribe, because MessageEvent is a process-wide singleton that would
 * otherwise keep the presenter and its view reachable.
 */
package com.example.tengxunim.presentation.presenter;

import android.util.Log;

import com.example.tengxunim.presentation.event.MessageEvent;
import com.example.tengxunim.presentation.viewfeatures.ChatView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面逻辑
 */
public class ChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";
    /**
     * Page size for both the first load and each load of older messages.
     */
    private static final int LAST_MESSAGE_NUM = 20;

    private ChatView view;
    private TIMConversation conversation;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        // type and identify together pick the conversation; every later call goes through this one
        // object.
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * 加载页面逻辑：监听新消息并读取最近的消息
     */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        // A null lastMessage asks for the newest page.
        getMessage(null);
    }

    /**
     * 中止页面逻辑
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * 发送消息：发送中的消息先显示，发送完成后再刷新
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // The original message, not an SDK copy, goes back so the view can mark the one it
                // already shows.
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                //发送消息成功,消息状态已在sdk中修改，此时只需更新界面
                view.onSendMessageSuccess(msg);
                // null asks every observer to refresh without a new message; update passes the
                // null through to the view.
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        //message对象为发送中状态
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 设置会话为已读
     */
    public void readMessages() {
        new TIMConversationExt(conversation).setReadMessage(null, null);
    }

    /**
     * 读取比 lastMessage 更早的消息
     */
    public void getMessageRefresh(TIMMessage lastMessage) {
        // Loads the page older than lastMessage, normally the oldest one shown; results go to
        // refreshData rather than showMessage, so the view can tell an older page from new ones.
        new TIMConversationExt(conversation).getMessage(LAST_MESSAGE_NUM, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.refreshData(messages);
            }
        });
    }

    private void getMessage(TIMMessage lastMessage) {
        new TIMConversationExt(conversation).getMessage(LAST_MESSAGE_NUM, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "get message error" + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                view.showMessage(messages);
                // Marking read after each display keeps unread counts in line with what the screen
                // shows.
                readMessages();
            }
        });
    }

    /**
     * 新消息：本会话的消息（或 null，只要求刷新）交给界面
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // MessageEvent only ever sends a TIMMessage or null, so this cast holds.
            TIMMessage msg = (TIMMessage) data;
            // null always passes. Otherwise both type and peer must match, so a group chat and a
            // single chat with the same peer id stay apart.
            if (msg == null || (msg.getConversation() != null
                    && msg.getConversation().getType() == conversation.getType()
                    && conversation.getPeer().equals(msg.getConversation().getPeer()))) {
                view.showMessage(msg);
                readMessages();
            }
        }
    }
}
