package com.hyphenate.chat.adapter;

/**
 * Stand-in for Hyphenate's internal contact listener (the Hyphenate/Easemob SDK is not served),
 * which the first commit's ContactEventHub and ContactEventRelay extend: each change to the
 * contact list calls one of these; by default nothing happens.
 */
public class EMAContactListener {
    public void onContactAdded(String username) {
    }

    public void onContactDeleted(String username) {
    }

    public void onContactInvited(String username, String reason) {
    }

    public void onContactAgreed(String username) {
    }

    public void onContactRefused(String username) {
    }
}
