/*
 * Callback that receives each message on its own, as ImManager.notifyMessage hands them out.
 */
package com.example.interfacemodel.im;

import com.hyphenate.chat.EMMessage;

public interface ImMessageListener {
    /**
     * 收到客服消息时回调
     */
    void onMessage(EMMessage message);
}
