package com.tencent.imsdk.ext.message;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMConversationExt (the served imsdk does its work in native code):
 * reads a conversation that TIMManager keeps in memory (its history, newest first, and its unread
 * count) and marks it read. No drafts are kept.
 */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> callback) {
        final List<TIMMessage> messages = conversation.history(count, lastMsg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(messages);
            }
        });
    }

    public long getUnreadMessageNum() {
        return conversation.unread();
    }

    public void setReadMessage(TIMMessage lastRead, final TIMCallBack callback) {
        conversation.markRead(lastRead);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    public boolean hasDraft() {
        return false;
    }

    public TIMMessageDraft getDraft() {
        return null;
    }
}
