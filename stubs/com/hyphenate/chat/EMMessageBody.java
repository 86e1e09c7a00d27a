package com.hyphenate.chat;

/**
 * Stand-in for Hyphenate's EMMessageBody (the Hyphenate/Easemob customer-service SDK is not
 * served): what a message carries.
 */
public abstract class EMMessageBody {
}
