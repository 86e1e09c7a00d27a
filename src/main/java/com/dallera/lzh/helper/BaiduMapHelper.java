/*
 * Wraps one static Baidu LocationClient that every instance shares: each constructor reapplies the
 * same options and registers that instance as a listener. request() first serves a fix from memory
 * or from the PreferenceManager store if it is under ten minutes old and passes the coordinate
 * checks, and only otherwise starts the client. Fixes arriving in onReceiveLocation are cached
 * with a seconds timestamp when they are valid, and are forwarded to the instance's listener
 * either way. stopLocation clears the listener, stops the client and unregisters the instance.
 */
package com.dallera.lzh.helper;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dallera.lzh.AppApplication;
import com.dallera.lzh.utils.GsonUtil;
import com.dallera.lzh.utils.LogUtil;
import com.dallera.lzh.utils.PreferenceManager;

/**
 * 百度定位
 */

public class BaiduMapHelper implements BDLocationListener {
    /**
     * Created once in the static initializer with the application instance, so options set by any
     * instance apply to all instances.
     */
    private static LocationClient mLocationClient;
    private static final String LOCATION_KEY = "BaiduMapHelper::BDLocation";
    private LocationListener mListener;
    /**
     * Last valid fix, shared across instances and restored from storage by getValidCacheLocation.
     */
    public static BDLocation mBDLocation;
    /**
     * Time of mBDLocation in seconds since the epoch, the same unit as CacheLocation.mTime.
     */
    private static long mBDLocationTime;

    static {
        mLocationClient = new LocationClient(AppApplication.getInstance());

    }

    public BaiduMapHelper() {
        this(null);
    }

    public BaiduMapHelper(LocationListener mListener) {
        LocationClientOption option = new LocationClientOption();
        setLocOption(option);
        mLocationClient.setLocOption(option);
        if (mListener != null) {
            this.mListener = mListener;
        }
        // Each registration must be matched by stopLocation, or this instance keeps receiving
        // callbacks from the shared client.
        mLocationClient.registerLocationListener(this);
    }

    /**
     * 地图定位相关配置
     *
     * @param option
     */
    public void setLocOption(LocationClientOption option) {
        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // 坐标系类型gcj02
        option.setCoorType("gcj02");
        // 设置发起定位请求的间隔时间,单位ms;(大于1000时为连续定位)
        option.setScanSpan(1000 * 100);
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        // 不需要设备方向
        option.setNeedDeviceDirect(false);
        option.setPriority(2);
    }

    public void request() {
        request(false);

    }

    /**
     * Without force, a valid cached fix is delivered synchronously to the listener and the client
     * is not started; with force, the cache is skipped.
     */
    public void request(boolean isForceRequest) {
        if (!isForceRequest) {
            BDLocation location = getValidCacheLocation();
            if (location != null && isLocationValid(location)) {
                mBDLocation = location;
                if (mListener != null) {
                    mListener.onUpdateLocation(location);
                }
                return;
            }
        }

        // The result arrives later through onReceiveLocation.
        mLocationClient.start();
        mLocationClient.requestLocation();
        LogUtil.d("请求定位!!!!!!!!!!");
    }

    /**
     * 停止请求调用
     */
    public void stopLocation() {
        // Cleared first so that a callback still in flight is not forwarded.
        mListener = null;
        mLocationClient.stop();
        mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only valid fixes are cached, but every fix, valid or not, reaches the listener.
        cacheLocation(bdLocation);
        if (mListener != null) {
            mListener.onUpdateLocation(bdLocation);
        }
    }

    private void cacheLocation(BDLocation location) {
        if (isLocationValid(location)) {
            mBDLocation = location;
            CacheLocation cacheLocation = new CacheLocation();
            // Stored in seconds; readers multiply by 1000 before comparing with currentTimeMillis.
            cacheLocation.mTime = System.currentTimeMillis() / 1000;
            mBDLocationTime = cacheLocation.mTime;
            cacheLocation.mLocation = location;
            PreferenceManager.getInstance().putSharedString(LOCATION_KEY, GsonUtil.toJson(cacheLocation));

        }
    }

    /**
     * 获取最近十分钟内的定位
     */
    public static BDLocation getValidCacheLocation() {
        // The in-memory fix and the persisted copy are both limited to ten minutes.
        if (mBDLocation == null || !isLocationValid(mBDLocation)
                || (mBDLocationTime * 1000 + 10 * 60 * 1000) <= System.currentTimeMillis()) {
            // Reached when the memory copy is empty, invalid or stale; for example, a stored mTime
            // of 5000 s stays usable while the clock reads under 5,600,000 ms.
            String json = PreferenceManager.getInstance().getSharedString(LOCATION_KEY, "");
            if (!TextUtils.isEmpty(json)) {
                CacheLocation cache = GsonUtil.fromJson(json, CacheLocation.class);
                // mTime 以秒保存，换算为毫秒后比较
                if (cache != null && (cache.mTime * 1000 + 10 * 60 * 1000) > System.currentTimeMillis()
                        && cache.mLocation != null
                        && isLocationValid(cache.mLocation)) {
                    // Restoring both fields lets the next call return from memory without reading
                    // storage.
                    mBDLocation = cache.mLocation;
                    mBDLocationTime = cache.mTime;
                    return cache.mLocation;
                } else {
                    //如果发现旧的定位信息，清掉。
                    PreferenceManager.getInstance().removeShare(LOCATION_KEY);
                }
            }
            // Null when nothing is stored, or when the stored entry was stale or invalid and has
            // just been removed.
            return null;
        } else {
            return mBDLocation;
        }
    }

    /**
     * Rejects null and any fix whose longitude or latitude is exactly 0 or Double.MIN_VALUE.
     */
    public static boolean isLocationValid(BDLocation location) {
        return location != null
                && location.getLongitude() != 0
                && location.getLatitude() != 0
                && location.getLongitude() != Double.MIN_VALUE
                && location.getLatitude() != Double.MIN_VALUE;
    }

    public interface LocationListener {
        void onUpdateLocation(BDLocation location);
    }

    /**
     * Persisted record that pairs a fix with its mTime in seconds, written as JSON through
     * GsonUtil.
     */
    class CacheLocation {
        long mTime;
        BDLocation mLocation;
    }
}
