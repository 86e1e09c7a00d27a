/*
 * Callback that receives one Hyphenate EMMessage through upDataMessage.
 */
package com.example.interfacemodel.bridge;

import com.hyphenate.chat.EMMessage;

public interface MessageUpdateListener {
    void upDataMessage(EMMessage emMessage);

}
