/*
 * Callback that receives the connectivity result as one boolean, true when connected.
 */
package com.example.interfacemodel.im;

public interface ImNetworkListener {
    /**
     * 网络连上或断开时回调
     */
    void onNetworkChanged(boolean connected);
}
