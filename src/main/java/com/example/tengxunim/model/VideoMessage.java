/*
 * Wraps a received TIMMessage as a video message whose summary is always the fixed label [视频].
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMMessage;

/**
 * 视频消息
 *
 */
public class VideoMessage extends Message{

    /**
     * 收到的视频消息
     */
    public VideoMessage(TIMMessage message){
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[视频]";
    }

    @Override
    public void save() {

    }

}
