package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for Hyphenate's client (the Hyphenate/Easemob customer-service SDK is not served; the
 * app names it by its obfuscated name com.hyphenate.chat.e_2, the first commit's ContactEventHub
 * and ContactEventRelay by this name). Hyphenate's server is not here: signing in checks only
 * that a user name and password are given and then holds that user until sign-out; the chat
 * manager keeps conversations in memory.
 */
public class ChatClient {
    public static final int ERROR_INVALID_USER_NAME = 101;
    public static final int ERROR_INVALID_PASSWORD = 102;

    private static final ChatClient INSTANCE = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private Context context;
    private EMOptions options;
    private boolean debugMode;
    private String currentUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.context = context == null ? null : context.getApplicationContext();
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public ChatManager cacheManager() {
        return chatManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Signing in here only checks that both values are non-empty, stores the user name and calls
     * back on the calling thread before returning, unlike the Hyphenate SDK, which checks the
     * credentials with its server and reports the result to the callback later.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_USER_NAME, "user name is empty");
            }
            return;
        }
        if (password == null || password.isEmpty()) {
            if (callback != null) {
                callback.onError(ERROR_INVALID_PASSWORD, "password is empty");
            }
            return;
        }
        synchronized (this) {
            currentUser = username;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * unbindToken is ignored here and the result is always 0, whereas in the Hyphenate SDK,
     * passing true also unbinds the device's push token on its server.
     */
    public synchronized int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }
}
