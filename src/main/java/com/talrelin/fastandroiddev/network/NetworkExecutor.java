/*
 * Sends form-encoded POST requests through OkHttp without blocking the caller. execute merges the
 * global RequestConfig headers and parameters with those of one RequestBuilder and queues the
 * call. Every result, success or failure, is posted to the main thread before ResultCallback sees
 * it.
 */
package com.talrelin.fastandroiddev.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.talrelin.fastandroiddev.App;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 发送 RequestBuilder 描述的请求，结果在主线程交给 ResultCallback
 */
public class NetworkExecutor {

    /**
     * One shared client; the newBuilder copies share its connection pool and threads, so a
     * per-request timeout opens no new pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @return 请求已发出返回 true；没有网络或地址为空时返回 false，回调不会被调用
     */
    public static boolean execute(RequestBuilder builder, final ResultCallback callback) {
        // On this early return no request is made and the callback is never called, so the caller
        // must handle false itself.
        if (builder == null || builder.url == null || builder.url.isEmpty() || !isConnected()) {
            return false;
        }
        FormBody.Builder form = new FormBody.Builder();
        Request.Builder request = new Request.Builder().url(builder.url);
        // Same lock as RequestConfig's static synchronized methods, so the shared maps cannot
        // change while they are read here.
        synchronized (RequestConfig.class) {
            for (Map.Entry<String, Object> param : RequestConfig.params.entrySet()) {
                // A request parameter wins over a global one of the same name: with global page=1
                // and request page=2, only page=2 is sent.
                if (!builder.params.containsKey(param.getKey())) {
                    form.add(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            for (Map.Entry<String, String> header : RequestConfig.headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        for (Map.Entry<String, Object> param : builder.params.entrySet()) {
            form.add(param.getKey(), String.valueOf(param.getValue()));
        }
        // callTimeout bounds the whole call, from connecting to reading the body, to
        // builder.timeout seconds.
        OkHttpClient requestClient = client.newBuilder()
                .callTimeout(builder.timeout, TimeUnit.SECONDS)
                .build();
        final String tag = builder.tag, url = builder.url;
        requestClient.newCall(request.post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverFailure(callback, -1, e.getMessage(), tag);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body;
                try {
                    // The body is read in full on the OkHttp thread, and the response is closed
                    // even if reading throws.
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    // For a non-2xx status, the code and the body text reach onFailure as code and
                    // msg.
                    deliverFailure(callback, response.code(), body, tag);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The url, not the request tag, is passed as the second argument.
                        if (callback != null) callback.onSuccess(body, url);
                    }
                });
            }
        });
        return true;
    }

    private static void deliverFailure(final ResultCallback callback, final int code, final String msg, final String tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFailure(code, msg, tag);
            }
        });
    }

    private static boolean isConnected() {
        Context context = App.getAppContext();
        // 框架未初始化时不做网络检查
        if (context == null) return true;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or no ConnectivityManager, counts as offline.
        return info != null && info.isConnected();
    }
}
