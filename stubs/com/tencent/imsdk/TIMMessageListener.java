package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMMessageListener (the served imsdk does its work in native code):
 * told of messages that reach the signed-in user.
 */
public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
