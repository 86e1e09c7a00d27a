package com.hyphenate.chat;

import java.io.File;

/**
 * Stand-in for Hyphenate's EMVoiceMessageBody (the Hyphenate/Easemob customer-service SDK is not
 * served; the app names it by its obfuscated name com.hyphenate.chat.ab): a recording and its
 * length in seconds.
 */
public class EMVoiceMessageBody extends EMMessageBody {
    private final String localUrl;
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int length) {
        this.localUrl = voiceFile.getAbsolutePath();
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public int getLength() {
        return length;
    }
}
