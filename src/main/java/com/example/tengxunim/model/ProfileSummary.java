package com.example.tengxunim.model;

import android.content.Context;

/**
 * 好友资料基本信息接口，包括获取名称、描述和头像的方法
 */
public interface ProfileSummary {
    
    /**
     * Key for the profile; FriendProfile returns the profile identifier here.
     */
    String getIdentify(); 
    /**
     * 获取好友名称
     * @return 好友名称
     */
    String getName();

    /**
     * 获取描述
     * @return 描述
     */
    String getDescription();

    /**
     * 获取头像资源
     * @return 头像
     */
    int getAvatarRes();

    /**
     * 获取好友头像
     * @return 头像
     */
    String getAvatarUrl();

    /**
     * 头像被点击
     * @param context 被点击的context
     */
    void onClick(Context context);
}
