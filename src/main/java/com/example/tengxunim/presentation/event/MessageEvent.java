/*
 * Turns TIM SDK new-message callbacks into java.util.Observable notifications. The lazily created
 * singleton registers itself with TIMManager, and every message, whether received or sent locally,
 * goes to observers one at a time.
 */
package com.example.tengxunim.presentation.event;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息通知：收到的每条消息交给观察者
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object.
     */
    private static volatile MessageEvent instance;

    private MessageEvent() {
        //注册消息监听器
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // setChanged is needed before each notify, because notifyObservers clears the changed
            // flag and does nothing without it.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }

    /**
     * 本地发出的消息（或 null，只要求刷新）也交给观察者
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
