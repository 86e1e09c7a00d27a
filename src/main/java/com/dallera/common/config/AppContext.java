/*
 * Holds the Application in a static field, null until something assigns it.
 */
package com.dallera.common.config;

import android.app.Application;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AppContext {

    public static Application application;
}
