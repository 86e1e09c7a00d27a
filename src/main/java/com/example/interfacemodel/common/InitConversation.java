/*
 * Holds one public, mutable reference to a custom conversation source; it is null until assigned.
 */
package com.example.interfacemodel.common;

import com.example.interfacemodel.bridge.ConversationListProvider;

/**
 * 会话列表的自定义会话来源
 */
public class InitConversation {
    public ConversationListProvider customConversation;
}
