/*
 * Collects static helpers around the global SdkEnvironment: formatting stack traces and hex,
 * broadcasting enum actions inside the app, and queuing callback and message tasks on the SDK
 * executor. Others query network state, the local IPv4 address and the current process name.
 * Methods that use SdkEnvironment.context or its executor rely on those being set first; only
 * isOffline and getCurrentProcessName check the context for null.
 */
package com.ali.auth.third.core.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.ali.auth.third.core.broadcast.BroadcastAction;
import com.ali.auth.third.core.request.ApiRequest;
import com.ali.auth.third.core.env.SdkEnvironment;
import com.ali.auth.third.core.error.ErrorInfo;
import com.ali.auth.third.core.model.ResultCode;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class SystemUtils {

    private static String unicodePrefix = "\\u";
    /**
     * Filled by the first successful getCurrentProcessName lookup and reused afterwards; a failed
     * lookup leaves it null, so later calls try again.
     */
    private static String cachedProcessName;

    public static String getStackTraceString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte yields two lowercase hex digits, high nibble first; the masks drop sign
            // extension, so byte -1 prints ff rather than a longer string.
            builder.append(Integer.toHexString((b >> 4) & 0x0F)).append(Integer.toHexString(b & 0x0F));
        }
        return builder.toString();
    }

    public static void reportSystemException() {
        postMessage("com_taobao_tae_sdk_system_exception");
    }

    public static void sendAction(BroadcastAction action) {
        Intent intent = new Intent();
        intent.setAction(action.name());
        // 设置包可见性
        intent.setPackage(SdkEnvironment.context.getPackageName());
        SdkEnvironment.context.sendBroadcast(intent);
    }

    public static void postCallbackError(ApiRequest request, int code, String message) {
        // These post methods only queue a task and return; the callback runs when the executor
        // runs that task.
        SdkEnvironment.executor.postTask(new CallbackErrorTask(request, code, message));
    }

    public static void postCallbackResult(ApiRequest request, ErrorInfo error) {
        SdkEnvironment.executor.postTask(new CallbackResultTask(request, error));
    }

    public static void postCallbackCode(ApiRequest request, ResultCode code) {
        SdkEnvironment.executor.postTask(new CallbackCodeTask(request, code));
    }

    public static void postMessage(String eventTopic) {
        SdkEnvironment.executor.postTask(new MessagePostTask(eventTopic));
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean netstatus = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] networkinfo = connectivity.getAllNetworkInfo();
            if (networkinfo != null) {
                for (int i = 0; i < networkinfo.length; i++) {
                    if (networkinfo[i] != null) {
                        // A network that is still CONNECTING counts as available, so this can
                        // report online before any link is up.
                        if (networkinfo[i].getState() == NetworkInfo.State.CONNECTED
                            || networkinfo[i].getState() == NetworkInfo.State.CONNECTING) {
                            netstatus = true;
                            break;
                        }
                    }
                }
            }
        }
        return netstatus;
    }

    /**
     * Returns true when no context is set, otherwise whether no network is available.
     */
    public static boolean isOffline() {
        // With no context the state cannot be checked, so it is treated as offline.
        if (SdkEnvironment.context == null) {
            return true;
        }
        return !isNetworkAvailable(SdkEnvironment.context);
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    // Returns the first non-loopback IPv4 address in interface enumeration order;
                    // IPv6 addresses are skipped, and null means none was found or the interfaces
                    // could not be listed.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("Error", ex.toString());
        }
        return null;
    }

    public static String getCurrentProcessName() {
        // The context check comes before the cache, so with no context null is returned even if a
        // name was cached.
        if (SdkEnvironment.context == null) {
            return null;
        }

        if (cachedProcessName != null) {
            return cachedProcessName;
        }

        try {
            android.app.ActivityManager am = (android.app.ActivityManager) SdkEnvironment.context.getSystemService(
                Context.ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes == null) {
                return null;
            }

            else {
                int pid = android.os.Process.myPid();
                Iterator<android.app.ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
                while (iterator.hasNext()) {
                    android.app.ActivityManager.RunningAppProcessInfo process = iterator.next();
                    // Matches this process by pid among the running app processes; no match, or
                    // any exception, gives null.
                    if (process.pid == pid) {
                        cachedProcessName = process.processName;
                        return process.processName;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

}
