/*
 * Relays contact events from the native contact manager to every listener in a shared synchronized
 * list. The constructor wraps the given manager and registers an inner forwarder on it. Each
 * callback runs through the listener list while holding its lock.
 */
package com.hyphenate.chat;

import com.hyphenate.ContactEventListener;
import com.hyphenate.chat.adapter.EMAContactListener;
import com.hyphenate.chat.adapter.EMAContactManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactEventHub {
    ChatClient client;
    /**
     * 联系人管理器
     */
    EMAContactManager contactManager;
    /**
     * 联系人操作监听
     */
    private List<ContactEventListener> listeners=Collections.synchronizedList(new ArrayList<ContactEventListener>());;


    /**
     * Initialized with the field, before the constructor body runs, so the registration in the
     * constructor gets a non-null forwarder.
     */
    private ContactForwarder forwarder=new ContactForwarder();

    /**
     * 构造函数
     * @param client 客户端控制器实例
     * @param contactManager 联系人管理器实例
     */
    ContactEventHub(ChatClient client,EMAContactManager contactManager){
        this.client=client;
        this.contactManager=new EMAContactManager(contactManager);
        // The forwarder is registered on the new wrapper held in contactManager, not on the
        // instance passed in.
        this.contactManager.registerContactListener(forwarder);
    }

    void setup(){

    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * A non-static inner class, so its callbacks read the enclosing hub's listener list.
     */
    class ContactForwarder extends EMAContactListener{

        @Override
        public void onContactAdded(String username){
            // Iterating a synchronized list still needs its lock held. A listener that adds or
            // removes listeners from inside this loop would cause a
            // ConcurrentModificationException.
            synchronized (listeners){
                for(ContactEventListener listener:listeners){
                    listener.onContactAdded(username);
                }
            }
        }

        @Override
        public void onContactAgreed(String username){
            synchronized (listeners){
                for(ContactEventListener listener:listeners){
                    listener.onContactAgreed(username);
                }
            }
        }

        @Override
        public void onContactDeleted(String username){
            // The cached entry for the deleted username is removed before any listener is
            // notified.
            ChatClient.getInstance().getChatManager().caches.remove(username);
            synchronized (listeners){
                for(ContactEventListener listener:listeners){
                    listener.onContactDeleted(username);
                }
            }
        }

        @Override
        public void onContactInvited(String username,String reason){
            synchronized (listeners){
                for(ContactEventListener listener:listeners){
                    listener.onContactInvited(username,reason);
                }
            }
        }

        @Override
        public void onContactRefused(String username){
            synchronized (listeners){
                for(ContactEventListener listener:listeners){
                    listener.onContactRefused(username);
                }
            }
        }
    }
}
