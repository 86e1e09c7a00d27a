package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for Hyphenate's EMMessageListener (the Hyphenate/Easemob customer-service SDK is not
 * served; KefuChatManager names it by its obfuscated name com.hyphenate.g): told of incoming
 * messages and of changes to sent ones.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    void onMessageRead(List<EMMessage> messages);

    void onMessageDelivered(List<EMMessage> messages);

    void onMessageChanged(EMMessage message, Object change);
}
