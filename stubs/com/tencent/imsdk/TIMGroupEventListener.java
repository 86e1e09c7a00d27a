package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMGroupEventListener (the served imsdk does its work in native code):
 * told of group tips. The stand-in has no groups, so it is never called.
 */
public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
