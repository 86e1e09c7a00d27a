/*
 * Signs in to and out of Tencent IM through the TIMManager singleton, recording the outcome of
 * loginYunIm in the static flag isLoginYunIm. A failed loginYunIm also notifies
 * BridgeConfig.haveMsgListener. loginYunImCusTomCallBack instead passes the result to the caller's
 * callback and leaves the flag untouched.
 */
package com.example.tengxunim.presentation.operation;

import android.util.Log;

import com.example.interfacemodel.bridge.BridgeConfig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class LoginOperation {
    private static String TAG = "LoginOperation";
    /**
     * Starts false and is set only by loginYunIm's callbacks, never by the custom-callback login
     * or by logout.
     */
    public static boolean isLoginYunIm = false;

    public static void loginYunIm (String identifier, String usersig){
        // With a null identifier or signature no login is attempted and no callback runs, so the
        // flag keeps its previous value.
        if (identifier != null && usersig != null){
            TIMManager.getInstance().login(identifier, usersig, new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    isLoginYunIm = false;
                    if(BridgeConfig.haveMsgListener != null){
                        BridgeConfig.haveMsgListener.isHaveMsg(true);//登录异常
                    }
                    Log.d(TAG, "login failed. code: " + i + " errmsg: " + s);
                }
                @Override
                public void onSuccess() {
                    isLoginYunIm = true;
                    Log.d(TAG, "login succ");
                }
            });
        }
    }

    public static void loginYunImCusTomCallBack (String identifier, String usersig,TIMCallBack timCallBack){
        // If any argument is null, no login starts and the caller's callback is never invoked.
        if (identifier != null && usersig != null && timCallBack != null){
            TIMManager.getInstance().login(identifier, usersig,timCallBack);
        }
    }

    /**
     * Signs out of Tencent IM; isLoginYunIm is left to the caller.
     */
    public static void logout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.d(TAG, "logout failed. code: " + i + " errmsg: " + s);
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "logout succ");
            }
        });
    }
}
