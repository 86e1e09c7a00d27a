package com.hyphenate;

/**
 * Stand-in for Hyphenate's contact listener (the Hyphenate/Easemob SDK is not served), under the
 * name that the first commit's com.hyphenate.chat.ContactEventHub uses: told of changes to the contact list.
 */
public interface ContactEventListener {
    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onContactAgreed(String username);

    void onContactRefused(String username);
}
