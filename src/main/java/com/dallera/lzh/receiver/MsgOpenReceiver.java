/*
 * Routes JPush broadcasts by their action. A registration broadcast stores the push ID under
 * "push_id", which the service classes later send as the guestName header. An opened notification
 * forwards all of its extras to HandlerLinkActivity. A received notification or custom message
 * increments the unread badge from its extra payload. Broadcasts without extras are ignored.
 */
package com.dallera.lzh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.ui.activity.HandlerLinkActivity;
import com.dallera.lzh.util.PushHelper;

/**
 * 消息体扩展消息的处理
 */
public class MsgOpenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle == null) return;
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            PreferenceStore.save("push_id", bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            Intent startSchema = new Intent(context, HandlerLinkActivity.class);
            startSchema.putExtras(bundle);
            // The receiver's context is not an activity, so starting an activity from here needs
            // the new-task flag.
            startSchema.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startSchema);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            PushHelper.handleNotificationIntent(intent);
            PushHelper.incrementUnreadBadge(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            PushHelper.incrementUnreadBadge(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
        }
    }
}
