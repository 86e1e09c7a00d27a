package com.example.tengxunim.presentation.viewfeatures;

import com.tencent.imsdk.ext.sns.TIMFriendStatus;

/**
 * 好友view
 */

public interface FriendshipManageView {
    /**
     * 添加好友的回调
     * @param result
     */
    void onAddFriend(TIMFriendStatus result);

    /**
     * 删除好友的回调
     * @param result
     */
    void onDelFriend(TIMFriendStatus result);

    /**
     * 好友分组变化的回调
     * @param result
     * @param name
     */
    void onChangeGroup(TIMFriendStatus result, String name);
}
