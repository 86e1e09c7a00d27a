package com.tencent.imsdk;

import java.util.List;

/**
 * Stand-in for Tencent IM's TIMRefreshListener (the served imsdk does its work in native code):
 * told when the conversations were brought up to date, after a sign-in.
 */
public interface TIMRefreshListener {
    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
