/*
 * Bridges two sources into ImManager. A ChatClient message listener forwards each received message
 * to notifyMessage, and a connectivity broadcast receiver reports connected or not to
 * notifyNetworkChanged. init wires both once per process; both objects are static, so they stay
 * registered for as long as the process lives.
 */
package com.example.tengxunim.business.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.example.interfacemodel.im.ImManager;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 把客服消息和网络变化接到 ImManager 的监听上；只接一次
 */
public class ImSetup {

    /**
     * Read and set only inside the synchronized init, so concurrent first calls still register
     * once.
     */
    private static boolean inited = false;

    private static final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // A batch is split so that ImManager listeners see one message per call, in batch
            // order.
            for (EMMessage message : messages) {
                ImManager.notifyMessage(message);
            }
        }

        // Command, read, delivery and change events are not forwarded.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private static final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            // Worked out from the active network on each broadcast rather than read from the
            // intent, so true means connected at the moment of delivery.
            ImManager.notifyNetworkChanged(info != null && info.isConnected());
        }
    };

    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        ChatClient.getInstance().chatManager().addMessageListener(messageListener);
        // The network receiver needs the application context that AppApplication hands the bridge.
        if (BridgeConfig.appContext != null) {
            // If appContext is still null at the first init, the receiver is never registered,
            // because inited already blocks any later call.
            BridgeConfig.appContext.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }
}
