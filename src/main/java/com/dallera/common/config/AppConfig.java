/*
 * Reads app-wide settings from PreferenceStore and turns the stored text into numbers.
 */
package com.dallera.common.config;

import com.dallera.common.contentprovider.PreferenceStore;
import com.talrelin.fastandroiddev3.base.util.StringUtils;

/**
 * App-wide settings kept in PreferenceStore.
 */
public class AppConfig {

    /**
     * The image quality mode the image loader uses; 0, the default, loads images as the layouts
     * ask for them.
     */
    public static int getImageMode() {
        // Read and converted on every call; nothing is cached.
        return StringUtils.toInt(PreferenceStore.getString("image_mode"));
    }
}
