package com.talrelin.fastandroiddev.base;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * IntentService 基类；不需要处理 Intent 的子类可以只在 onCreate 中工作
 */
public class BaseIntentService extends IntentService {

    /** The service itself, as the subclasses' context, from onCreate on. */
    protected Context context;

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
