package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's EMTextMessageBody (the Hyphenate/Easemob customer-service SDK is not
 * served; the app names it by its obfuscated name com.hyphenate.chat.z): a text.
 */
public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
