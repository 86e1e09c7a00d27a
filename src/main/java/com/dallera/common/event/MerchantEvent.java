/*
 * Message carrying a merchant id as text and a Bundle of extras, both null until set.
 */
package com.dallera.common.event;

import android.os.Bundle;

/**
 * Asks for a chat with the merchant merchantId; target holds the chat screen's extras.
 */
public class MerchantEvent {

    public String merchantId;
    public Bundle target;
}
