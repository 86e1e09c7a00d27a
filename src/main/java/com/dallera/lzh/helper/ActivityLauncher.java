package com.dallera.lzh.helper;

import android.app.Activity;
import android.os.Bundle;

import com.dallera.lzh.UserManager;

public class ActivityLauncher {

    private Activity context;
    private Class<? extends Activity> targetActivity;
    private Bundle extras;

    public ActivityLauncher(Activity context) {
        this.context = context;
    }

    /** Opens the screen at once, logged in or not. */
    public static void start(Activity context, Class<? extends Activity> target) {
        start(context, target, null);
    }

    public static void start(Activity context, Class<? extends Activity> target, Bundle extras) {
        LinkNavigator.startActivityWithAnim(context, target, extras);
    }

    public ActivityLauncher setTarget(Class<? extends Activity> target) {
        this.targetActivity = target;
        return this;
    }

    public ActivityLauncher setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public void launch() {
        if (targetActivity == null) {
            return;
        }
        // 未登录时改为打开登录页
        if (UserManager.isLogin()) {
            launchTarget();
        } else {
            if (context != null) {
                UserManager.openLoginPage(context);
            }
        }
    }

    private void launchTarget() {
        if (context != null && targetActivity != null) {
            LinkNavigator.startActivityWithAnim(context, targetActivity, extras);
        }
    }
}
