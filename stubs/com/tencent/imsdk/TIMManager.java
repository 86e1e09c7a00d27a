package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent IM's TIMManager (the served imsdk 5.1.62 does its work in native code, which
 * the JVM cannot load). Tencent's IM server is not here: signing in needs init first and checks
 * only that an identifier and a signature are given; conversations and their messages are kept in
 * memory for this process. A message sent lands in its conversation; receiveMessage (the server's
 * side) appends a message from another user to the conversation with them and hands it to the
 * message listeners. Answers come on the main thread, after the call returns, as the SDK's do.
 */
public class TIMManager {
    static final int ERR_NOT_INIT = 6013;
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, TIMConversation>());
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    private TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        if (context == null || config == null) {
            return false;
        }
        // This stub only keeps the config and ignores the context, whereas the real init starts
        // the SDK's native engine.
        sdkConfig = config;
        return true;
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
    }

    public void login(final String identifier, String userSig, final TIMCallBack callback) {
        final int code;
        final String desc;
        synchronized (this) {
            if (sdkConfig == null) {
                code = ERR_NOT_INIT;
                desc = "sdk not initialized";
            } else if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
                code = ERR_INVALID_PARAMETERS;
                desc = "identifier or userSig is empty";
            } else {
                code = 0;
                desc = null;
                // No server checks the signature in this stub, so any non-empty userSig signs in;
                // the real SDK rejects one that is invalid.
                loginUser = identifier;
            }
        }
        final TIMUserConfig config = userConfig;
        post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    if (callback != null) {
                        callback.onError(code, desc);
                    }
                    return;
                }
                if (config.connectionListener != null) {
                    config.connectionListener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                if (config.refreshListener != null) {
                    config.refreshListener.onRefresh();
                }
            }
        });
    }

    public void logout(final TIMCallBack callback) {
        synchronized (this) {
            loginUser = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The conversation with this peer, made empty the first time it is asked for. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (conversations) {
            String key = type + "/" + peer;
            TIMConversation conversation = conversations.get(key);
            if (conversation == null) {
                conversation = new TIMConversation(type, peer);
                conversations.put(key, conversation);
            }
            return conversation;
        }
    }

    public List<TIMConversation> conversationList() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    public boolean deleteConversation(TIMConversationType type, String peer) {
        return conversations.remove(type + "/" + peer) != null;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The server's side: a C2C message from sender reaching the signed-in user. */
    public void receiveMessage(String sender, TIMMessage message) {
        TIMConversation conversation = getConversation(TIMConversationType.C2C, sender);
        message.received(conversation, sender);
        conversation.receive(message);
        final List<TIMMessage> messages = Collections.singletonList(message);
        post(new Runnable() {
            @Override
            public void run() {
                for (TIMMessageListener listener : messageListeners) {
                    listener.onNewMessages(messages);
                }
            }
        });
    }
}
