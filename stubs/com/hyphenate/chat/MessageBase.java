package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's message base class (the Hyphenate/Easemob SDK is not served), which
 * the first commit's CmdMessage extends: holds the internal object the message wraps.
 */
public class MessageBase {
    protected Object emaObject;
}
