package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM's TIMMessage (the served imsdk does its work in native code): a message
 * of one or more elements, with its sender, time (seconds), status and conversation. A message
 * built by the app is the signed-in user's own until its conversation receives it from someone
 * else (TIMManager.receiveMessage, the server's side).
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private long timestamp = System.currentTimeMillis() / 1000;
    private String sender;
    private boolean self = true;
    private TIMConversation conversation;

    public TIMMessage() {
    }

    /** Adds an element; 0 on success, 1 for a null element. */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public boolean isSelf() {
        return self;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void sent(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = true;
        this.timestamp = System.currentTimeMillis() / 1000;
        for (TIMElem elem : elements) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).listSizes();
            }
        }
    }

    void received(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = false;
        this.status = TIMMessageStatus.SendSucc;
        this.timestamp = System.currentTimeMillis() / 1000;
        for (TIMElem elem : elements) {
            if (elem instanceof TIMImageElem) {
                ((TIMImageElem) elem).listSizes();
            }
        }
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }
}
