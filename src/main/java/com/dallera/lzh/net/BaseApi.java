/*
 * Static entry point for network calls: one OkHttp-backed Volley queue, an image loader, and a
 * registry of parameter sets that bypass the client cache for a while. Every API call first goes
 * through addParamExtra, which stamps app, device and token fields onto the ParamBuild, and
 * NetConfig.api then builds the URL from its cmd. requestApi can answer from DiskLruStringCache,
 * which ApiRequest fills on success, unless isCacheBlackEnable finds a matching entry registered
 * by cancelCacheBlack. Entries leave that registry through their timer, through enableCacheBlack,
 * or, for a zero duration, on their first match.
 */
package com.dallera.lzh.net;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.cache.BitmapCache;
import com.dallera.lzh.cache.DiskLruStringCache;
import com.dallera.lzh.utils.DeviceUtil;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.MD5;
import com.dallera.lzh.utils.ResUtil;
import com.squareup.okhttp.OkHttpClient;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class BaseApi {
    private static OkHttpClient mOkHttpClient;

    private static RequestQueue mRequestQueue;

    private static BitmapCache mBitmapCache;

    private static ImageLoader mImageLoader;

    /**
     * Keyed by the MD5 signature of an entry's ParamBuild, so registering the same pairs again
     * replaces the earlier entry.
     */
    private static ConcurrentHashMap<String, CacheBlackEntry> mCacheBlackMap;

    static {
        mOkHttpClient = new OkHttpClient();

        // Runs once, when BaseApi is first used, so the application instance must already exist;
        // all requests share this queue and OkHttp client.
        mRequestQueue = Volley.newRequestQueue(AppApplication.getInstance(), new OkHttpStack(mOkHttpClient));

        mBitmapCache = new BitmapCache();

        mImageLoader = new ImageLoader(mRequestQueue, mBitmapCache);

        mCacheBlackMap = new ConcurrentHashMap<>();
    }

    private BaseApi() {
    }

    public static OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    /**
     * Api Request 请求
     *
     * @param paramBuild
     * @param apiRequestListener
     */
    public static ApiRequest requestApi(ParamBuild paramBuild, ApiListener apiRequestListener) {
        return requestApi(paramBuild, apiRequestListener, 0);
    }

    /**
     * Api Request 请求
     *
     * @param paramBuild
     * @param apiRequestListener
     * @param clientCacheTime    in ms, 0表示不使用缓存
     */
    public static ApiRequest requestApi(ParamBuild paramBuild, ApiListener apiRequestListener, long clientCacheTime) {
        // Returns the same build it was given, or a new one when given null, now carrying the
        // common fields.
        paramBuild = addParamExtra(paramBuild);
        ResponseListener<ApiResponse> responseListener = new ResponseListener<>();
        responseListener.setApiListener(apiRequestListener);
        // Request and listener reference each other, so callbacks can report which request they
        // belong to.
        ApiRequest apiRequest = new ApiRequest(NetConfig.api(paramBuild), paramBuild, responseListener, clientCacheTime);
        responseListener.setApiRequest(apiRequest);
        boolean needRequest = true;
        // The cache is read only for a positive cache time and when no blacklist entry matches
        // these params. Example: a call with 60000 whose reply succeeded was stored with that
        // time; a later call with the same cache key that finds the entry is answered from it and
        // marked fromCache.
        if (clientCacheTime > 0 && isCacheBlackEnable(paramBuild)) {
            DiskLruStringCache cache = DiskLruStringCache.getInstance();
            String cacheKey = paramBuild.getCacheKey();
            ApiResponse apiResponse = null;
            if (cache != null && cache.containsKey(cacheKey)) {
                String cacheString = cache.getString(cacheKey);
                if (!TextUtils.isEmpty(cacheString)) {
                    // The listener is used here without a null check, so a caller giving a
                    // positive cache time must also give a listener.
                    apiResponse = ApiResultParser.parse(cacheString, apiRequestListener.getApiResponseType());
                }
            }
            if (apiResponse != null) {
                apiResponse.setFromCache(true);
                // Delivered synchronously on the caller's thread, before requestApi returns,
                // through the same success and error dispatch as a network reply.
                responseListener.onResponse(apiResponse);
                LogUtil.d("ApiResponse fromCache:" + apiResponse.isFromCache());
                needRequest = false;
            }
        }
        if (needRequest) {
            // Volley's own HTTP cache is switched off, leaving the disk string cache as the only
            // client cache.
            apiRequest.setShouldCache(false);
            mRequestQueue.add(apiRequest);
        }
        // null means the answer came from cache and there is no request to cancel.
        return needRequest ? apiRequest : null;
    }

    /**
     * Blocks the calling thread for up to 30 seconds, and must not run on the main thread, where
     * Volley delivers the future's result. It neither reads nor writes the cache and never calls
     * onResponseSuccess or onResponseError. The caller inspects the returned object, which is null
     * on timeout, interruption, failure or an unparsable body.
     */
    public static ApiResponse syncRequestApi(ParamBuild paramBuild, ApiListener apiRequestListener) {
        ApiResponse apiResponse = null;
        RequestFuture<String> future = RequestFuture.newFuture();

        paramBuild = addParamExtra(paramBuild);
        ApiStringRequest request = new ApiStringRequest(NetConfig.api(paramBuild),
                paramBuild, future);

        mRequestQueue.add(request);

        try {
            String response = future.get(30, TimeUnit.SECONDS);
            Type type;
            if (apiRequestListener != null) {
                type = apiRequestListener.getApiResponseType();
            } else {
                type = new TypeToken<ApiResponse>() {
                }.getType();
            }

            apiResponse = ApiResultParser.parse(response, type);
        } catch (InterruptedException e) {
            e.printStackTrace();
            if (apiRequestListener != null) {
                // Interruption and request failure give a null message; only a timeout supplies
                // one.
                apiRequestListener.onError(null, null);
            }
        } catch (ExecutionException e) {
            e.printStackTrace();
            if (apiRequestListener != null) {
                apiRequestListener.onError(null, null);
            }
        } catch (TimeoutException e) {
            e.printStackTrace();
            if (apiRequestListener != null) {
                apiRequestListener.onError(null, ResUtil.getString(R.string.timeout));
            }
        }
        return apiResponse;
    }

    /**
     * Posts the JSON to the bare host, because a null ParamBuild means no cmd path, and adds no
     * common fields. ResponseListener takes no action on JSONObject data, so only errors reach an
     * ApiListener set on it.
     */
    public static Request requestApi(JSONObject jsonObject, ResponseListener<JSONObject> responseListener) {
        JsonObjectRequest apiRequest = null;
        apiRequest = new JsonObjectRequest(Request.Method.POST, NetConfig.api(null), jsonObject, responseListener, responseListener);
        apiRequest.setShouldCache(false);
        mRequestQueue.add(apiRequest);

        return apiRequest;
    }

    /**
     * 显示图片
     *
     * @param imageUrl
     * @param imageView
     * @param defaultDrableId
     * @param errorDrawableId
     */
    public static void displayImage(String imageUrl, ImageView imageView, int defaultDrableId, int errorDrawableId) {
        // Volley's listener shows defaultDrableId until the bitmap arrives and errorDrawableId on
        // failure; decoded bitmaps are kept in BitmapCache.
        ImageLoader.ImageListener imageListener =
                ImageLoader.getImageListener(imageView, defaultDrableId, errorDrawableId);
        mImageLoader.get(imageUrl, imageListener);
    }

    /**
     * 为Api请求添加一些公共的参数
     *
     * @param paramBuild
     * @return
     */
    private static ParamBuild addParamExtra(ParamBuild paramBuild) {
        // A null build becomes a new one so the common fields always have a place to go.
        if (paramBuild == null) {
            paramBuild = ParamBuild.create();
        }

        String token = UserManager.getToken();

        paramBuild.add("_version", DeviceUtil.getAppVersionName(AppApplication.getInstance()));
        paramBuild.add("_verCode", DeviceUtil.getAppVersion(AppApplication.getInstance()));
        paramBuild.add("_sys", "android");
        paramBuild.add("_sysVersion", DeviceUtil.getSDKVersion());
        paramBuild.add("_channel", DeviceUtil.getMetaData(AppApplication.getInstance(), "UMENG_CHANNEL"));
        paramBuild.add("_api", "");
        paramBuild.add("_model", DeviceUtil.getDeviceModel());
        paramBuild.add("_lang", ResUtil.getLanguage());
        paramBuild.add("_country", ResUtil.getCountry());

        paramBuild.add("token", token);
        return paramBuild;
    }

    /**
     * Adds the parameter set to the blacklist, so matching requests skip the cache. A positive
     * duration schedules removal when the timer finishes; zero or less leaves removal to the first
     * matching isCacheBlackEnable call. Example: passing a build holding only cmd=a with 30000
     * sends every cached call whose params include cmd=a to the network for 30 s.
     */
    public static void cancelCacheBlack(final ParamBuild cacheKeys, long millisInBlack) {
        CacheBlackEntry cacheBlackEntry = new CacheBlackEntry(cacheKeys, millisInBlack);
        mCacheBlackMap.put(cacheBlackEntry.getSignature(), cacheBlackEntry);
        if (millisInBlack > 0) {
            // Only onFinish matters; the 5000 ms tick interval has no effect because onTick is
            // empty.
            new CountDownTimer(millisInBlack, 5000) {

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    enableCacheBlack(cacheKeys);
                }
            }.start();
        }
    }

    public static void enableCacheBlack(ParamBuild cacheKeys) {
        mCacheBlackMap.remove(CacheBlackEntry.getSignature(cacheKeys));
    }

    /**
     * Returns false when some entry's pairs all appear with equal values in paramBuild; true means
     * the cache may be used. The loop stops at the first match, and a matching entry without a
     * duration is removed right there, so it blocks exactly one cached lookup.
     */
    public static boolean isCacheBlackEnable(ParamBuild paramBuild) {
        boolean enable = true;
        if (!mCacheBlackMap.isEmpty()) {
            for (Entry<String, CacheBlackEntry> entry : mCacheBlackMap.entrySet()) {
                CacheBlackEntry cacheBlackEntry = entry.getValue();
                if (cacheBlackEntry.contained(paramBuild)) {
                    enable = false;
                    if (cacheBlackEntry.getMillisInBlack() <= 0) {
                        enableCacheBlack(cacheBlackEntry.getCacheKeys());
                    }
                    break;
                }
            }
        }

        return enable;
    }

    /**
     * Halts the queue's dispatcher threads; unlike cancelAll, it does not cancel pending requests.
     */
    public static void stopAll() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * 取消所有网络请求
     */
    public static void cancelAll() {
        if (mRequestQueue != null) {
            // The filter accepts every request, so the callbacks of all pending requests are
            // suppressed.
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    /**
     * A blacklisted parameter set and how long it stays; a duration of zero or less makes it
     * one-shot.
     */
    private static class CacheBlackEntry {
        ParamBuild mCacheKeys;
        long mMillisInBlack;

        public CacheBlackEntry(ParamBuild cacheKeys, long millisInBlack) {
            mCacheKeys = cacheKeys;
            mMillisInBlack = millisInBlack;
        }

        public ParamBuild getCacheKeys() {
            return mCacheKeys;
        }

        public long getMillisInBlack() {
            return mMillisInBlack;
        }

        /**
         * Concatenates each key and value in the order get() iterates, then takes the MD5 hex. The
         * pairs are not sorted here, so equal pairs give equal signatures only if get() yields
         * them in the same order; every null build shares one signature.
         */
        public static String getSignature(ParamBuild paramBuild) {
            StringBuilder sigBuilder = new StringBuilder();
            if (paramBuild != null) {
                for (Entry<String, String> param : paramBuild.get().entrySet()) {
                    sigBuilder.append(param.getKey());
                    sigBuilder.append(param.getValue());
                }
            }
            return MD5.md5Hex(sigBuilder.toString());
        }

        public String getSignature() {
            return getSignature(mCacheKeys);
        }

        /**
         * 判断指定的ParamBuild是否包含该实例
         *
         * @param paramBuild
         * @return
         */
        public boolean contained(ParamBuild paramBuild) {
            // 判断条件为指定paramBuild的集合包含实例的所有的Key-Value
            if (paramBuild != null && mCacheKeys != null) {
                Map<String, String> paramBuildMap = paramBuild.get();
                Map<String, String> sourceMap = mCacheKeys.get();
                // Extra keys in paramBuild are ignored, and an entry with no pairs matches any
                // non-null build. Example: an entry {cmd: a} matches {cmd: a, token: t} but not
                // {cmd: b}.
                for (Entry<String, String> entry : sourceMap.entrySet()) {
                    String sourceValue = entry.getValue();
                    String targetValue = paramBuildMap.get(entry.getKey());
                    if (!sourceValue.equals(targetValue)) {
                        return false;
                    }
                }
            } else {
                // A null on either side never matches.
                return false;
            }

            return true;
        }
    }
}
