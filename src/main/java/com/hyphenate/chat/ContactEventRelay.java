/*
 * Relays contact events from the native contact manager to registered ContactObserver objects. The
 * constructor builds an EMAContactManager from the one passed in and registers a single
 * ForwardingContactListener on it. Each callback of that listener loops over the shared,
 * synchronized observer list and calls the matching observer method with the same arguments. A
 * deletion also evicts the username from the client's cache before the observers hear of it.
 */
package com.hyphenate.chat;

import com.hyphenate.ContactObserver;
import com.hyphenate.chat.adapter.EMAContactListener;
import com.hyphenate.chat.adapter.EMAContactManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactEventRelay {

    ChatClient client;
    
    /**
     * Iterating a Collections.synchronizedList is not atomic, so every loop below holds this
     * list's lock by hand to keep additions or removals from other threads out during delivery.
     */
    private List<ContactObserver> listeners = Collections.synchronizedList(new ArrayList<ContactObserver>());
    EMAContactManager contactManager;

    private ForwardingContactListener contactListener = new ForwardingContactListener();
    ContactEventRelay(ChatClient client, EMAContactManager contactManager) {
        this.client = client;
        this.contactManager = new EMAContactManager(contactManager);
        this.contactManager.registerContactListener(contactListener);
    }
    
    void release() {
    }
    
    class ForwardingContactListener extends EMAContactListener {
        @Override
        public void onContactAdded(String username) {
            synchronized (listeners) {
                try {
                    // The try encloses the whole loop, so an exception from one observer is
                    // printed and the remaining observers are not called for this event.
                    for (ContactObserver listener : listeners) {
                        listener.onContactAdded(username);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onContactDeleted(String username) {
            // This runs before the observers are notified, so they already see a cache without
            // this username.
            ChatClient.getInstance().cacheManager().cache.remove(username);
            synchronized (listeners) {
                try {
                    for (ContactObserver listener : listeners) {
                        listener.onContactDeleted(username);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onContactInvited(String username, String reason) {
            synchronized (listeners) {
                try {
                    for (ContactObserver listener : listeners) {
                        listener.onContactInvited(username, reason);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onContactAgreed(String username) {
            synchronized (listeners) {
                try {
                    for (ContactObserver listener : listeners) {
                        listener.onContactAgreed(username);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onContactRefused(String username) {
            synchronized (listeners) {
                try {
                    for (ContactObserver listener : listeners) {
                        listener.onContactRefused(username);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
