/*
 * Carries no data; the event's type alone is the signal.
 */
package com.dallera.lzh.event;

/**
 * @func 聊天状态或消息变化，未读数需要刷新
 */
public class RefreshEvent {

    public RefreshEvent() {
    }

}
