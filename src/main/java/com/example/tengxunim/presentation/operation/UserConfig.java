/*
 * Builds one TIMUserConfig with listeners for user status, connection, group tips and refresh
 * events, wraps it to turn on read receipts, and registers it with TIMManager. These listeners
 * reach the SDK only through initUserConfig, so they receive nothing until it has run. Most of
 * them only log. A full refresh is forwarded to the RefreshEvent singleton, which
 * ConversationPresenter observes to redraw its view.
 */
package com.example.tengxunim.presentation.operation;

import android.util.Log;

import com.example.tengxunim.presentation.event.RefreshEvent;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;

public class UserConfig{
    private static final String TAG = UserConfig.class.getSimpleName();

    public static void initUserConfig(){

        // The setters can be chained because each returns the config, so all four listeners end up
        // on the same object.
        TIMUserConfig userConfig = new TIMUserConfig()
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        // A forced offline is only logged, and LoginOperation.isLoginYunIm is not
                        // changed here.
                        Log.i(TAG, "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
                        // An expired signature is only logged, and no new login is started from
                        // here.
                        Log.i(TAG, "onUserSigExpired");
                    }
                })
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i(TAG, "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        // Only the event name is logged, not the code or desc that come with it.
                        Log.i(TAG, "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i(TAG, "onWifiNeedAuth");
                    }
                })
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        // getTipsType identifies which group change happened, and only that type
                        // is logged.
                        Log.i(TAG, "onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Log.i(TAG, "onRefresh");
                        // ConversationPresenter registers with this same singleton and calls
                        // view.refresh() when it is notified.
                        RefreshEvent.getInstance().onRefresh();
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        // Per-conversation refreshes are only logged with their count and are not
                        // forwarded to RefreshEvent.
                        Log.i(TAG, "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });

        //开启已读回执 (imsdk 5 always stores messages; it has no storage switch)
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig).enableReadReceipt(true);
        // Registers the wrapper. It carries the listeners set on userConfig together with the
        // read-receipt flag.
        TIMManager.getInstance().setUserConfig(ext);
    }
}
