package com.ali.auth.third.core.util;

import android.content.Intent;

import com.ali.auth.third.core.env.SdkEnvironment;

/**
 * Stand-in for the sign-in SDK's task (the Alibaba/Taobao sign-in SDK, com.ali.auth.third, not served; the first commit holds some of its files) that announces an event topic: a broadcast with the
 * topic as its action, to the app's own receivers.
 */
public class MessagePostTask implements Runnable {
    private final String eventTopic;

    public MessagePostTask(String eventTopic) {
        this.eventTopic = eventTopic;
    }

    @Override
    public void run() {
        if (SdkEnvironment.context == null) {
            return;
        }
        Intent intent = new Intent(eventTopic);
        intent.setPackage(SdkEnvironment.context.getPackageName());
        SdkEnvironment.context.sendBroadcast(intent);
    }
}
