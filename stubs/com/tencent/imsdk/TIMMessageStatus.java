package com.tencent.imsdk;

/**
 * Stand-in for Tencent IM's TIMMessageStatus (the served imsdk does its work in native code).
 */
public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
