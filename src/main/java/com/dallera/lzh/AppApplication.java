/*
 * Application subclass that, when the process starts, sets up image loading, networking, the
 * shared app context and several SDK settings, then starts IM setup and user configuration. It
 * keeps process-wide static state that any class can read: location, the login and splash flags,
 * and a stream id. It also exposes the instance and a WeChat API object that is created on first
 * use.
 */
package com.dallera.lzh;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.example.tengxunim.presentation.operation.InitOperation;
import com.example.tengxunim.presentation.operation.UserConfig;
import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastkotlin.user.AppConfig;
import com.talrelin.fastkotlin.user.AppId;
import com.dallera.common.config.AppContext;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.jni.JniUtils;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.util.PushHelper;
import com.tencent.imsdk.TIMLogLevel;
import org.xutils.x;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppApplication extends IApplication {

    private static Application app;
    private static IWXAPI wxApi;
    public static double longitude = 0;
    public static boolean isLogIn = false;
    public static double latitude = 0;
    public static String streamId = null;
    public static boolean HAS_SHOW_SPLASH = false;//启动页是否展示
    public static boolean hasInited = false;//是否已经初始化

    public static boolean isDeal = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // app must be set before getCurProcessName or getWxApi runs, because both use it to reach
        // system services and the context.
        app = this;
        Fresco.initialize(this);
        x.Ext.init(this);
        top.talrator.ibase.BaseApplication.Companion.init(this);
        BridgeConfig.setAppContext(getApplicationContext());
        AppContext.application = app;
        com.talrelin.fastandroiddev.App.init(app);
        HttpClient.init(UrlUtils.getBaseUrl());
        AppConfig.appId = new AppId("YOUR_QQ_APP_ID", "YOUR_WEIXIN_APP_ID", "YOUR_SINA_APP_KEY");

        // 只在主进程中执行
        if ("com.dallera.lzh".equals(getCurProcessName())) {
            PushHelper.initPush();
        }

        // Unlike push setup, this runs in every process of the app.
        InitOperation.start(LinkNavigator.kefuSdkAppId, this.getApplicationContext(), TIMLogLevel.DEBUG, true);

       UserConfig.initUserConfig();

    }

    /**
     * Finds this process's name by matching its pid against ActivityManager's list of running app
     * processes, and returns null when none matches.
     */
    private String getCurProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Location, isLogIn, hasInited and isDeal are left unchanged.
     */
    public static void resetOnExit() {
        HAS_SHOW_SPLASH = false;
        streamId = null;
    }

    public static AppApplication getInstance() {
        return (AppApplication) app;
    }

    /**
     * Creates and registers the API with the JniUtils WeChat id on the first call, and later calls
     * return the cached object.
     */
    public static IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(app, JniUtils.getInstance().getWeiXinId());
            wxApi.registerApp(JniUtils.getInstance().getWeiXinId());
        }
        return wxApi;
    }

}
