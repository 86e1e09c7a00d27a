/*
 * Static event hub for the chat module: three public flags record which chat screen is in front,
 * and three listener lists fan out state, message and network events. add ignores null and
 * duplicates. Listeners must be taken off with remove, because the lists keep strong references
 * for the life of the process.
 */
package com.example.interfacemodel.im;

import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天模块的全局状态：哪个聊天页在前台，以及状态、消息、网络变化的监听
 */
public class ImManager {
    /** 腾讯云单聊页在前台 */
    public static boolean inChat;
    /** 会话列表在前台 */
    public static boolean inConversation;
    /** 客服聊天页在前台 */
    public static boolean inCustomerService;

    /**
     * Copy-on-write lists let a listener remove itself, or another register, during a notify loop
     * without ConcurrentModificationException; each loop walks the snapshot taken when it began.
     */
    private static final List<ImStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static final List<ImMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private static final List<ImNetworkListener> networkListeners = new CopyOnWriteArrayList<>();

    public static void addStateListener(ImStateListener listener) {
        // contains compares with equals, so two listeners that are equal count as one.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public static void addMessageListener(ImMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public static void addNetworkListener(ImNetworkListener listener) {
        if (listener != null && !networkListeners.contains(listener)) {
            networkListeners.add(listener);
        }
    }

    public static void removeStateListener(ImStateListener listener) {
        stateListeners.remove(listener);
    }

    public static void removeMessageListener(ImMessageListener listener) {
        messageListeners.remove(listener);
    }

    public static void removeNetworkListener(ImNetworkListener listener) {
        networkListeners.remove(listener);
    }

    public static void notifyStateChanged() {
        // The call carries no data, so listeners must read the public flags themselves.
        for (ImStateListener listener : stateListeners) {
            listener.onStateChanged();
        }
    }

    public static void notifyMessage(EMMessage message) {
        for (ImMessageListener listener : messageListeners) {
            listener.onMessage(message);
        }
    }

    public static void notifyNetworkChanged(boolean connected) {
        for (ImNetworkListener listener : networkListeners) {
            listener.onNetworkChanged(connected);
        }
    }
}
