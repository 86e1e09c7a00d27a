package com.tencent.imsdk.ext.sns;

/**
 * Stand-in for TIMFriendStatus of the older Tencent IM SDK (ext.sns), which the served imsdk
 * 5.1.62 no longer has: how a friendship request ended.
 */
public enum TIMFriendStatus {
    TIM_FRIEND_STATUS_SUCC,
    TIM_ADD_FRIEND_STATUS_ALREADY_FRIEND,
    TIM_FRIEND_PARAM_INVALID
}
