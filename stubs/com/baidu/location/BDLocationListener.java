package com.baidu.location;

/**
 * Stand-in for Baidu location's listener (Baidu location SDK, not served): receives each fix.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
