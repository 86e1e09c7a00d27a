/*
 * Loads the native JniUtils library on first use of the class and exposes, through one lazily
 * created shared instance, native methods returning the key, signing key and merchant and app
 * identifiers that the payment code reads.
 */
package com.dallera.common.jni;

public class JniUtils {

    static {
        System.loadLibrary("JniUtils");
    }

    private static JniUtils instance;

    private JniUtils(){}

    public static JniUtils getInstance(){

        if(instance == null){

            synchronized (JniUtils.class){

                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if(instance == null){

                    instance = new JniUtils();
                }
            }
        }

        return instance;
    }

    public native String getKey();
    public native String getRsaPrivate();
    public native String getSellerId();
    public native String getWeiXinId();
    public native String getWXPartnerId();
}
