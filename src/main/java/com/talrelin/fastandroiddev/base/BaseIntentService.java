package com.talrelin.fastandroiddev.base;

import android.app.IntentService;
import android.content.Intent;

/**
 * IntentService 基类；不需要处理 Intent 的子类可以只在 onCreate 中工作
 */
public class BaseIntentService extends IntentService {

    public BaseIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
