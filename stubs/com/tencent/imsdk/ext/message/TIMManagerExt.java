package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMManagerExt (the served imsdk does its work in native code): the
 * conversations TIMManager keeps in memory, listed and deleted.
 */
public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().conversationList();
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return TIMManager.getInstance().deleteConversation(type, peer);
    }
}
