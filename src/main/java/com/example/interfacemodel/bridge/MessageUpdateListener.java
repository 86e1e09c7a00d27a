package com.example.interfacemodel.bridge;

import com.hyphenate.chat.q;

public interface MessageUpdateListener {
    /**
     * BridgeConfig holds only one such listener; setting another replaces it.
     */
    void upDataMessage(q emMessage);

}
