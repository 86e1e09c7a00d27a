/*
 * Holds process-wide static state shared between the app and the chat layer: the application
 * context, listener callbacks, account identifiers and notification switches. Any code can read or
 * overwrite these public fields directly, and the setters only assign. MessagePrefs reads
 * appContext, so setAppContext must run before preferences are available.
 */
package com.example.interfacemodel.bridge;

import android.content.Context;

// 接口桥梁
public class BridgeConfig {
    /**
     * Stays null until setAppContext is called, and MessagePrefs.getPrefs returns null while it
     * is.
     */
    public static Context appContext;
    public static boolean initialized = false;
    public static MessageUpdateListener messageListener;
    public static HaveMsgListener haveMsgListener;
    public static ReadAllListener readListener;
    public static StateListener stateListener;
    public static NewMessageListener newMessageListener;
    public static RefreshListener refreshListener;

    public static String kefuId;
    public static String peerId;
    public static String token;
    public static String appKey;
    public static String nickname;

    public static boolean notifyEnabled;
    public static boolean soundEnabled;
    public static boolean vibrateEnabled;
    /**
     * When set, a goods card sent to customer service is also handed to SentMessageHelper.
     */
    public static boolean notifySentMessage;

    public static void setMessageListener(MessageUpdateListener listener) {
        messageListener = listener;
    }

    public static void setHaveMsgListener(HaveMsgListener listener) {
        haveMsgListener = listener;
    }

    public static void setReadAllListener(ReadAllListener listener) {
        readListener = listener;
    }

    public static void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
