/*
 * Wraps a voice message, either received or built for sending with one TIMSoundElem. Its summary
 * is always the fixed label [语音].
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

/**
 * 语音消息
 *
 */
public class VoiceMessage extends Message {

    /**
     * 收到的语音消息
     */
    public VoiceMessage(TIMMessage message){
        this.message = message;
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }

    @Override
    public void save() {

    }

    /**
     * time is set as the element's duration, together with the raw audio bytes.
     */
    public VoiceMessage(long time, byte[] data) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setData(data);
        elem.setDuration(time);
        message.addElement(elem);
    }

    /**
     * Works like the byte constructor, but the element points at a path instead of carrying data.
     */
    public VoiceMessage(long time, String url) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(url);
        elem.setDuration(time);
        message.addElement(elem);
    }

}
