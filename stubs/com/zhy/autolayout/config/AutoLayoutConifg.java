package com.zhy.autolayout.config;

/**
 * Stand-in for com.zhy:autolayout's configuration (not served; the app's InitService names it by
 * its obfuscated name com.zhy.autolayout.b.a_2): holds whether sizes are taken from the device's
 * whole screen rather than the area without the system bars.
 */
public class AutoLayoutConifg {
    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();
    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /**
     * Only the flag is set here; the library reads it when its config measures the screen.
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
