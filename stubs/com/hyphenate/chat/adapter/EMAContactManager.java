package com.hyphenate.chat.adapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Hyphenate's internal contact manager (the Hyphenate/Easemob SDK is not served),
 * which the first commit's ContactEventHub and ContactEventRelay wrap: holds the contact
 * listeners; a manager made from another shares that one's listeners.
 */
public class EMAContactManager {
    private final List<EMAContactListener> listeners;

    public EMAContactManager() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public EMAContactManager(EMAContactManager other) {
        listeners = other == null ? new CopyOnWriteArrayList<EMAContactListener>() : other.listeners;
    }

    public void registerContactListener(EMAContactListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
