/*
 * A Robolectric shadow for SoLoader: its init(Context, int) only switches SoLoader into test mode,
 * instead of looking for native libraries that the JVM host does not have.
 */
package com.dallera.lzh;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The JVM host has no native library directory: Fresco's SoLoader starts in its own test mode. */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
