package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Hyphenate's chat manager (the Hyphenate/Easemob customer-service SDK is not
 * served; the app names it by its obfuscated name com.hyphenate.chat.c_2, the first commit's
 * ContactEventHub by this name). Hyphenate's server is not here: conversations and their messages
 * are kept in memory for this process. A message sent is appended to the conversation with its
 * receiver; messages that reach the device (receiveMessages, the server's side) are appended to
 * the conversation with their sender and handed to every registered listener.
 */
public class ChatManager {
    /** The conversations, by the other side's user name. */
    final Map<String, EMConversation> caches = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
    /** The same map, under the name the first commit's ContactEventRelay reads. */
    final Map<String, EMConversation> cache = caches;
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    ChatManager() {
    }

    /** A listener already registered is kept once. */
    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Conversations live in memory, so there is nothing to load. */
    public void loadAllConversations() {
    }

    /** The conversation with this user, made empty the first time it is asked for. */
    public EMConversation getConversation(String username) {
        synchronized (caches) {
            EMConversation conversation = caches.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                caches.put(username, conversation);
            }
            return conversation;
        }
    }

    public Map<String, EMConversation> getAllConversations() {
        synchronized (caches) {
            return new LinkedHashMap<>(caches);
        }
    }

    public void markAllConversationsAsRead() {
        for (EMConversation conversation : getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /**
     * In this stub, the message is only appended to the receiver's conversation: nothing is sent
     * and no status callback runs, unlike the Hyphenate SDK, which sends it through its server.
     */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).appendMessage(message);
    }

    /** The server's side: messages arriving for the signed-in user. */
    public void receiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            getConversation(message.getFrom()).appendMessage(message);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
    }
}
