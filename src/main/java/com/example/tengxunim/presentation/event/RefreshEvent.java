/*
 * Lazily created Observable singleton whose onRefresh notifies observers with a null argument.
 */
package com.example.tengxunim.presentation.event;

import java.util.Observable;

/**
 * 会话刷新通知
 */
public class RefreshEvent extends Observable {

    private static volatile RefreshEvent instance;

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        if (instance == null) {
            synchronized (RefreshEvent.class) {
                if (instance == null) {
                    instance = new RefreshEvent();
                }
            }
        }
        return instance;
    }

    public void onRefresh() {
        // Without setChanged, notifyObservers would skip every observer.
        setChanged();
        notifyObservers();
    }
}
