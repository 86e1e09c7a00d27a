/*
 * Starts version checks and a promotion-view report through NetworkExecutor. A version check sends
 * the formatted installed version and lets UpdateCallback choose between the update dialog and a
 * toast.
 */
package com.dallera.lzh.net;

import android.app.Activity;

import com.talrelin.fastandroiddev.network.NetworkExecutor;
import com.talrelin.fastandroiddev.network.RequestBuilder;
import com.talrelin.fastandroiddev.network.ResultCallback;
import com.talrelin.fastandroiddev3.base.util.AppInfo;
import com.talrelin.fastandroiddev3.base.util.VersionFormatter;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.AppApplication;

/**
 * 版本检查器
 */
public class VersionChecker {

    /**
     * 版本检查
     */
    public static boolean checkUpdate(Activity activity){
        // Passes false, so an up-to-date app shows no toast.
        return checkUpdate(activity, false);
    }

    /**
     * 版本检查
     * @param canShowEmptyResult 没有新版本时是否提示
     */
    public static boolean checkUpdate(Activity activity, boolean canShowEmptyResult){
        // The installed version is read from the application, not from the activity passed in.
        String version = VersionFormatter.format(AppInfo.getVersionName(AppApplication.getInstance()));
        final RequestBuilder builder = RequestBuilder.create("system",  UrlUtils.getBaseUrl() +  "/system/version.do");
        builder.add("version",version).add("type",1);
        builder.setTimeout(600);
        // A fresh UpdateCallback takes the reply. If activity is null, the request still goes out
        // but its result is ignored.
        return NetworkExecutor.execute(builder,new UpdateCallback(activity,canShowEmptyResult));
    }


    /**
     * Sends no parameters; the caller's tag and callback receive the reply.
     */
    public static boolean recordPromotionView(String tag, ResultCallback callback) {
        String url = UrlUtils.getBaseUrl() + "/promotion/view.do";
        RequestBuilder request = RequestBuilder.create(tag, url);
        return NetworkExecutor.execute(request,callback);
    }
}
