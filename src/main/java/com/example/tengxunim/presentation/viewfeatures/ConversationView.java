package com.example.tengxunim.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * 会话通知view
 */

public interface ConversationView extends MvpView{
    /**
     * 初始化列表
     * @param conversationList
     */
    void initView(List<TIMConversation> conversationList);
    /**
     * 更新最新消息显示
     * @param message
     */
    void updateMessage(TIMMessage message);

    /**
     * 更新好友关系链
     */
    void updateFriendshipMessage();

    /**
     * 刷新会话列表
     */
    void refresh();

    /**
     * 删除会话
     * @param identify
     */
    void removeConversation(String identify);

    /**
     * 更新群资料
     * @param info
     */
    void updateGroupInfo(TIMGroupCacheInfo info);
}
