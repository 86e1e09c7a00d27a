/*
 * Callback with no arguments; ImManager.notifyStateChanged calls it on every registered listener.
 */
package com.example.interfacemodel.im;

public interface ImStateListener {
    /**
     * 聊天页、会话列表或客服页进入或离开前台时回调
     */
    void onStateChanged();
}
