/*
 * Adapts a TIMUserProfile to ProfileSummary and adds a local selection flag that is not stored in
 * the profile. Only the name and identifier come from the profile; the avatar URL and description
 * are null and the click handler does nothing.
 */
package com.example.tengxunim.model;

import android.content.Context;

import com.tencent.imsdk.TIMUserProfile;

public class FriendProfile implements ProfileSummary{

    private TIMUserProfile profile;
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }


    @Override
    public int getAvatarRes() {
        return android.R.drawable.alert_dark_frame;
    }

    /**
     * 获取好友头像
     * @return 头像
     */
    @Override
    public String getAvatarUrl() {

        return null;
    }

    /**
     * 获取好友名称
     * @return 备注>昵称>id
     */
    @Override
    public String getName() {
        // Picks remark, then nickname, then identifier, skipping empty strings: a remark of "" and
        // a nickname of "abc" yields "abc".
        if(!profile.getRemark().equals("")){
            return profile.getRemark();
        }
        else if(!profile.getNickName().equals("")){
            return profile.getNickName();
        }
        else{
            return profile.getIdentifier();
        }
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {

    }

    public boolean isSelected() {

        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {

        return profile.getIdentifier();
    }

    public String getRemark(){

        return profile.getRemark();
    }
}
