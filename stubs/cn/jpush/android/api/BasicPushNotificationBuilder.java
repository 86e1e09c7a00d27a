package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's notification style (JPush is not served): the icon that push
 * notifications show in the status bar.
 */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
