package com.example.interfacemodel.bridge;

import com.hyphenate.chat.i;
import com.hyphenate.chat.q;

/**
 * Process-wide static holders; each field starts null until some caller assigns it.
 */
public class ChatHolder {
    public static com.hyphenate.chat.c_2 chatManager;  // 聊天管理类
    public static i currentConversation;  // 当前会话
    public static q currentMessage;
}
