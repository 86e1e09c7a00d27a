/*
 * Holds process-wide HTTP state in static fields: one Retrofit built lazily for the base URL set
 * by init, a cache of service proxies per interface, and the header and parameter maps that an
 * OkHttp interceptor copies into every outgoing request. Callers call init first, then create a
 * service and pass its Call to enqueue. enqueue lets the optional Interceptor decide when the call
 * is sent. send wraps the callback so the global response callback sees each result before the
 * caller's. Retrofit delivers both callbacks on the main thread through a Handler executor.
 */
package com.talrelin.fastandroiddev3.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's HTTP client: Retrofit services on one base URL, whose JSON answers Gson parses into
 * the services' models. Every request carries the common headers and query parameters set here;
 * an interceptor may look at each call before it is sent, and a response callback sees every
 * answer before the caller's callback does.
 */
public class HttpClient {

    /** Looks at a call before it is sent; the call goes out when it calls {@link Chain#proceed()}. */
    public interface Interceptor {
        <T> void intercept(Call<T> call, HttpClient.Chain chain);
    }

    /** Sends the intercepted call. */
    public interface Chain {
        void proceed();
    }

    /**
     * Guarded by the HttpClient.class lock, which both the synchronized static methods and the
     * OkHttp interceptor hold, so a change shows in every request built after it.
     */
    private static final Map<String, String> headers = new LinkedHashMap<>();
    private static final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Service proxies keyed by interface; init empties it so that proxies bound to the old base
     * URL are not handed out again.
     */
    private static final Map<Class<?>, Object> services = new LinkedHashMap<>();
    private static String baseUrl;
    /**
     * Built on demand by retrofit() and reset to null by init.
     */
    private static Retrofit retrofit;
    /**
     * enqueue and send read these into a local once per use, so each call works with one value
     * even if the field is replaced meanwhile.
     */
    private static Interceptor interceptor;
    private static Callback<Object> responseCallback;

    /** Sets the base URL of every service; services made before are made again. */
    public static synchronized void init(String url) {
        // Retrofit requires the base URL to end in a slash, so one is appended when missing: "api"
        // becomes "api/". A null url throws NullPointerException here.
        baseUrl = url.endsWith("/") ? url : url + "/";
        // Dropping the Retrofit and the cached services makes the next create build both again on
        // the new base URL.
        retrofit = null;
        services.clear();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized void addHeader(String name, String value) {
        // A null value removes the header instead of storing null, so the header stops being sent.
        if (value == null) headers.remove(name);
        else headers.put(name, value);
    }

    public static synchronized String getHeader(String name) {
        return headers.get(name);
    }

    /** A query parameter sent with every request. */
    public static synchronized void addParam(String name, String value) {
        // As with headers, a null value removes the parameter from later requests.
        if (value == null) params.remove(name);
        else params.put(name, value);
    }

    public static void setInterceptor(Interceptor i) {
        interceptor = i;
    }

    public static void setResponseCallback(Callback<Object> callback) {
        responseCallback = callback;
    }

    /** The service for that Retrofit interface, made once per base URL. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T create(Class<T> service) {
        // A call before init fails here rather than inside Retrofit.
        if (baseUrl == null) throw new IllegalStateException("HttpClient.init(baseUrl) has not been called");
        T made = (T) services.get(service);
        if (made == null) {
            // retrofit() is only reached under this method's lock, so the lazy build happens once
            // per base URL.
            made = retrofit().create(service);
            services.put(service, made);
        }
        return made;
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }

    public static <T> T fastGet(Class<T> service) {
        return create(service);
    }

    /**
     * Sends the call and hands its answer to the callback (which may be null) on the main thread.
     * Returns false when there is no call to send.
     */
    public static <T> boolean enqueue(final Callback<T> callback, final Call<T> call) {
        // A null call sends nothing and returns false. Otherwise the method returns true even when
        // an interceptor never calls proceed, in which case the call is never sent.
        if (call == null) return false;
        // Read once so that the choice between sending now and intercepting rests on a single
        // value.
        Interceptor i = interceptor;
        if (i == null) {
            send(call, callback);
        } else {
            // The call goes out only when the interceptor calls proceed, from whatever thread it
            // chooses.
            i.intercept(call, new Chain() {
                @Override
                public void proceed() {
                    send(call, callback);
                }
            });
        }
        return true;
    }

    /**
     * Public alias; its parameter order (callback, call) tells it apart from the private
     * send(call, callback) that actually enqueues.
     */
    public static <T> boolean send(Callback<T> callback, Call<T> call) {
        return enqueue(callback, call);
    }

    public static <T> boolean request(Callback<T> callback, Call<T> call) {
        return enqueue(callback, call);
    }

    public static <T> boolean sendRequest(Callback<T> callback, Call<T> call) {
        return enqueue(callback, call);
    }

    /**
     * Enqueues on OkHttp's threads. The wrapping callback runs on the main thread through the
     * executor set in retrofit(); it calls the global response callback first and then the
     * caller's, and either may be null.
     */
    private static <T> void send(Call<T> call, final Callback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponse(Call<T> c, retrofit2.Response<T> response) {
                Callback<Object> all = responseCallback;
                // The double cast through a wildcard type lets one Callback<Object> receive calls
                // of every result type.
                if (all != null) all.onResponse((Call<Object>) (Call<?>) c, (retrofit2.Response<Object>) (retrofit2.Response<?>) response);
                if (callback != null) callback.onResponse(c, response);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onFailure(Call<T> c, Throwable t) {
                Callback<Object> all = responseCallback;
                if (all != null) all.onFailure((Call<Object>) (Call<?>) c, t);
                if (callback != null) callback.onFailure(c, t);
            }
        });
    }

    private static Retrofit retrofit() {
        if (retrofit == null) {
            // The connect timeout of 15 seconds and read timeout of 20 seconds apply to every
            // service.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new okhttp3.Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl.Builder url = request.url().newBuilder();
                            Request.Builder builder = request.newBuilder();
                            // Takes the same lock as addHeader and addParam so the maps are never
                            // read mid-change; the values are copied into the builders before the
                            // lock is released.
                            synchronized (HttpClient.class) {
                                for (Map.Entry<String, String> p : params.entrySet()) {
                                    // A parameter the request already carries is left as it is, so
                                    // a per-call value wins over the common one.
                                    if (request.url().queryParameter(p.getKey()) == null) url.addQueryParameter(p.getKey(), p.getValue());
                                }
                                for (Map.Entry<String, String> h : headers.entrySet()) {
                                    // header() replaces any same-named header already on the
                                    // request, so here the common value wins over a per-call one.
                                    builder.header(h.getKey(), h.getValue());
                                }
                            }
                            return chain.proceed(builder.url(url.build()).build());
                        }
                    })
                    .build();
            // Retrofit hands callbacks to this executor, which posts them to the main looper, so
            // every response callback runs on the UI thread.
            final Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
