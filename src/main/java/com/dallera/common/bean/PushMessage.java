/*
 * Holds one pushed notice for the message list: title, text, image and time as text, the link it
 * opens, and pushId. Every field has a getter and none has a setter.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * A pushed notice in the message list, with the link it opens.
 */
public class PushMessage extends BaseViewModel {

    private String msgTitle;
    private String msgContent;
    private String msgImg;
    private String createTime;
    /**
     * linkId and linkType together name the page the notice opens, as in Banner and PushModel.
     */
    private String linkId;
    private int linkType;
    private int pushId;

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLinkId() {
        return linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getPushId() {
        return pushId;
    }
}
