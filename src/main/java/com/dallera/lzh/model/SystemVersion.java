/*
 * Reads the version object nested in the answer; both getters return null when it is absent
 * instead of throwing.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.net.ApiResponse;

/**
 * The newest version of the app, as /system/version.do answers it: its name and what is new.
 */
public class SystemVersion extends ApiResponse {

    private Version version;

    /**
     * Private, so callers only see the two strings.
     */
    private static class Version {
        String versionName;
        String desc;
    }

    /** The newest version's name, e.g. "1.0.0"; null when the answer holds none. */
    public String getVersion() {
        return version == null ? null : version.versionName;
    }

    public String getDesc() {
        return version == null ? null : version.desc;
    }
}
