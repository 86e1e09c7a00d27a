/*
 * Posts analytics events as form bodies over one shared OkHttp client. The public methods only
 * pick a path and a type. The private send copies the event's fields, appends type and device, and
 * enqueues the post, so the calling thread never waits for the network.
 */
package com.dallera.analytics;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the screens' events to the analytics paths of {@link AccessApi}'s host: clicks, opens and
 * plain events to click/access.do, exposures (a page or block seen) to flow/access.do. Each event
 * goes as a form post of its fields with its type and the device code 2, fire and forget: a failed
 * post is only logged.
 * The system property dallera.api.url, when set, replaces the host (e.g. a local stand-in).
 */
public class EventTracker {

    private static final String TAG = "EventTracker";
    private static final String HOST = "https://act.shop.example";
    /**
     * One client for all events, so every post shares its connection pool and dispatcher threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * track, trackClick, send and report make the same click post; trackOpen differs only in type,
     * and trackExposure in both path and type.
     */
    public static void track(EventBuilder event) {
        send("/click/access.do", "click", event);
    }

    public static void trackClick(EventBuilder event) {
        send("/click/access.do", "click", event);
    }

    public static void trackOpen(EventBuilder event) {
        send("/click/access.do", "open", event);
    }

    public static void send(EventBuilder event) {
        send("/click/access.do", "click", event);
    }

    public static void report(EventBuilder event) {
        send("/click/access.do", "click", event);
    }

    public static void trackExposure(EventBuilder event) {
        send("/flow/access.do", "exposure", event);
    }

    private static void send(String path, String type, EventBuilder event) {
        // A null event sends nothing.
        if (event == null) return;
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> field : event.fields().entrySet()) {
            form.add(field.getKey(), field.getValue());
        }
        // type and device go last, after the event's fields in their first-set order.
        form.add("type", type);
        form.add("device", "2");
        // The host property is read on every send, so changing it affects later posts only.
        Request request = new Request.Builder()
                .url(System.getProperty("dallera.api.url", HOST) + path)
                .post(form.build())
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, and both callbacks run there too,
        // never on the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "event not sent: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection back to the pool; the body is never
                // read.
                response.close();
            }
        });
    }
}
