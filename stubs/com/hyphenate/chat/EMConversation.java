package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Hyphenate's EMConversation (the Hyphenate/Easemob customer-service SDK is not
 * served; the app names it by its obfuscated name com.hyphenate.chat.i): the messages with one
 * user, oldest first, kept in memory, and how many received ones are unread.
 */
public class EMConversation {
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private int unreadCount;

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    synchronized void appendMessage(EMMessage message) {
        messages.add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            unreadCount++;
        }
    }

    /**
     * Up to pageSize messages just before the one with startMsgId (the latest ones when startMsgId
     * is empty or unknown), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(startMsgId)) {
                    end = i;
                    break;
                }
            }
        }
        return new ArrayList<>(messages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized int getUnreadMsgCount() {
        return unreadCount;
    }

    /**
     * Only the unread counter is reset here, whereas the Hyphenate SDK also marks each stored
     * message as read.
     */
    public synchronized void markAllMessagesAsRead() {
        unreadCount = 0;
    }
}
