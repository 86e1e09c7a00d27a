/*
 * Base wrapper around one TIMMessage, which each subclass assigns in its constructors. Most
 * queries delegate to that message, while desc and the hasTime flag are kept locally. getHasTime
 * stays false until setHasTime is called with the preceding message or null.
 */
package com.example.tengxunim.model;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;

public abstract class Message {
    protected final String TAG = "Message";
    TIMMessage message;
    private String desc;
    private boolean hasTime;



    /**
     * 获取消息对象的TIMMessage对象
     * @return TIMMessage
     */
    public TIMMessage getMessage() {
        return message;
    }





    public abstract CharSequence getSummary();


    /**
     * 判断消息是否是自己发的
     * @return 消息是自己发的—true，否则—false
     */
    public boolean isSelf(){
        return message.isSelf();
    }

    public void remove(){
        if(message != null) {
        }
    }

    public boolean getHasTime() {
        return hasTime;
    }

    public void setHasTime(TIMMessage lastMessage) {
        if (lastMessage == null) {
            hasTime = true;
        } else {
            // True when this message is more than 1440 * 60 = 86400 timestamp units after the
            // previous one: 1000 followed by 90000 gives a gap of 89000, so the result is true.
            hasTime = message.timestamp() - lastMessage.timestamp() > 1440 * 60;
        }
    }


    public boolean isSendFail(){
        return message.status() == TIMMessageStatus.SendFail;
    }

    abstract public void save();

    /**
     * 获取消息发送方的id
     * @return 消息发送方的id
     */
    public String getSender(){
        return message.getSender() == null ? "" : message.getSender();
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
