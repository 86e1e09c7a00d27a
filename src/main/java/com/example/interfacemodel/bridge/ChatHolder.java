/*
 * Static holder for the Hyphenate chat manager, plus the conversation and message currently in
 * use.
 */
package com.example.interfacemodel.bridge;

import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

public class ChatHolder {
    public static ChatManager chatManager;  // 聊天管理类
    public static EMConversation currentConversation;  // 当前会话
    public static EMMessage currentMessage;
}
