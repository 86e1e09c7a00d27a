/*
 * Reports the device's CPU ABIs as analytics events and flags devices without armeabi-v7a. init
 * fills a shared static parameter map and sets a flag. checkAbi does nothing until init has run;
 * it then sends one event per ABI through reportAbiEvent. When armeabi-v7a is absent,
 * reportUnsupportedAbi also posts a caught exception to Bugly and sends an extra event.
 */
package com.dallera.lzh.cpu;

import android.app.Activity;
import android.os.Build;

import com.analytics.sdk.StatAgent;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.AppApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

public class CpuAbiReporter {

    private static boolean initialized;
    private static HashMap<String, String> eventParams;

    public static void init(){
        initialized = true;
        eventParams = new HashMap<>();
        eventParams.put("model", android.os.Build.MODEL);
        eventParams.put("brand", android.os.Build.BRAND);
        eventParams.put("appVersion", ActivityCloser.getAppVersion(AppApplication.getInstance()));
        eventParams.put("version", "" + android.os.Build.VERSION.SDK_INT);
    }

    public static void checkAbi(Activity activity){

        // Before init runs, eventParams is still null, so the whole check is skipped.
        if (!initialized) return;
        if (Build.VERSION.SDK_INT >= 21) {

            String[] abis = Build.SUPPORTED_ABIS;
            boolean supportV7a = false;
            // Each listed ABI except plain armeabi gets its own event. The flag records whether
            // armeabi-v7a appears anywhere in the list.
            for (String abi : abis) {
                if (!"armeabi".equals(abi)) {
                    reportAbiEvent(abi, activity);
                }
                if ("armeabi-v7a".equals(abi)) {
                    supportV7a = true;
                }
            }

            if (!supportV7a) {
                reportUnsupportedAbi(activity);
            }

            // This return keeps API 21+ devices out of the single-ABI path below.
            return;
        }

        String abi = Build.CPU_ABI;
        reportAbiEvent(abi, activity);

        if (!"armeabi-v7a".equals(abi)) {
            reportUnsupportedAbi(activity);
        }
    }

    private static void reportUnsupportedAbi(Activity activity){
        CrashReport.postCatchedException(new RuntimeException("this phone not support abi..."));
        LogUtil.log("===cpu===", "this phone not support abi...");
        reportAbiEvent("cpu_unsupport_v7a", activity);
    }

    private static void reportAbiEvent(String abi, Activity activity){
        LogUtil.log("===cpu===", abi);
        // Hyphens become underscores under a cpu_ prefix. For example, arm64-v8a becomes
        // cpu_arm64_v8a, and the unsupported marker becomes cpu_cpu_unsupport_v7a.
        abi = "cpu_" + abi.replace("-", "_");
        LogUtil.log("===cpu===", "eventId " + abi);
        StatAgent.onEvent(activity, abi, eventParams);
    }
}
