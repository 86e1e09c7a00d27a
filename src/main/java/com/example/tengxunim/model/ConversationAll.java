/*
 * Base type for entries in the conversation list. Subclasses supply the name, avatar, summary,
 * unread count and last message time, while this class keeps identity and ordering. Two entries
 * are equal when they are the same class with the same identify and type, and hashCode uses the
 * same pair. Sorting uses only getLastMessageTime and puts the newest conversation first.
 */
package com.example.tengxunim.model;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;

/**
 * 会话列表中各类会话的基类
 */
public abstract class ConversationAll implements Comparable {

    protected TIMConversationType type;
    protected String identify;
    protected String name;
    protected String avatar;
    public boolean isVisible;

    /**
     * 获取对方的标识，单聊对方的id、群聊的群id
     * @return 对方标识
     */
    public String getIdentify(){
       return identify;
    }

    /**
     * 获取会话头像
     * @return 会话头像url
     */
    public abstract String getAvatar();

    /**
     * 获取会话名称
     * @return 会话名称
     */
    public abstract String getName();

    /**
     * 获取最后一条消息的时间
     * @return 最后一条消息的时间
     */
    public abstract long getLastMessageTime();
    public abstract String getLastMessageTimeStr();

    /**
     * 获取最新消息摘要
     * @return 最新消息摘要
     */
    public abstract CharSequence getLastMessageSummary();

    /**
     * 获取未读消息数
     * @return 未读消息数
     */
    public abstract long getUnreadNum();

    /**
     * 将某一会话下所有消息置为已读
     */
    public abstract void readAllMessage();

    /**
     * 点击会话，导航到聊天详情页面
     * @param context
     */
    public abstract void navToDetail(Context context);

    @Override
    public boolean equals(Object o) {

        // The exact-class test means instances of different subclasses are never equal, even with
        // the same identify and type.
        if(o == null || o.getClass() != this.getClass()){
            return false;
        }
        if (this == o){
            return true;
        }
        ConversationAll conversationAll = (ConversationAll) o;
        if (!identify.equals(conversationAll.identify)){
            return false;
        }
        if (type != conversationAll.type){
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = identify.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public int compareTo(Object o) {

        if (!(o instanceof ConversationAll)){
            throw new ClassCastException();
        }
        // Subtracting this time from the other's gives descending order: this at 100 and other at
        // 200 yields 1, so this entry sorts after the newer one.
        long dif = ((ConversationAll) o).getLastMessageTime() - getLastMessageTime();
        return dif > 0 ? 1 : ( dif < 0 ? -1 : 0 );
    }

    public void setVisibleReadNumber(boolean isVisible){

        this.isVisible = isVisible;
    }
}
