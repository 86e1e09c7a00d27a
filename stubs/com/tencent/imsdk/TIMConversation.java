package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMConversation (the served imsdk does its work in native code): the
 * messages with one peer, oldest first, kept in memory, with the time up to which the user has
 * read them. Sending needs a signed-in user; a message sent is appended here.
 */
public class TIMConversation {
    static final int ERR_NOT_LOGGED_IN = 6014;

    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    /** Received messages at or before this index are read. */
    int readCount;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(final TIMMessage message, final TIMValueCallBack<TIMMessage> callback) {
        final String user = TIMManager.getInstance().getLoginUser();
        message.sent(this, user);
        if (user == null || user.isEmpty()) {
            message.setStatus(TIMMessageStatus.SendFail);
            TIMManager.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(ERR_NOT_LOGGED_IN, "not logged in");
                    }
                }
            });
            return;
        }
        synchronized (this) {
            messages.add(message);
        }
        // This stub reports success without any server round trip; the real SDK answers only after
        // Tencent's server accepts the message.
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                message.setStatus(TIMMessageStatus.SendSucc);
                if (callback != null) {
                    callback.onSuccess(message);
                }
            }
        });
    }

    synchronized void receive(TIMMessage message) {
        messages.add(message);
    }

    /** Up to count messages before last (the latest ones when last is null), newest first. */
    public synchronized List<TIMMessage> history(int count, TIMMessage last) {
        int end = last == null ? messages.size() : messages.indexOf(last);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            result.add(messages.get(i));
        }
        return result;
    }

    public synchronized long unread() {
        long unread = 0;
        for (int i = readCount; i < messages.size(); i++) {
            if (!messages.get(i).isSelf()) {
                unread++;
            }
        }
        return unread;
    }

    /** Marks everything up to and with message as read (all of it when message is null). */
    public synchronized void markRead(TIMMessage message) {
        int index = message == null ? -1 : messages.indexOf(message);
        readCount = index < 0 ? messages.size() : Math.max(readCount, index + 1);
    }
}
