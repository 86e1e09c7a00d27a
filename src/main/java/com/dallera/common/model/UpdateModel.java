/*
 * Wraps the server's latest version in a nested Version. All fields are private and read only
 * through getters, and the two int flags are turned into booleans.
 */
package com.dallera.common.model;

/**
 * The newest app version the server offers.
 */
public class UpdateModel extends HttpResultModel {

    private Version version;

    public Version getVersion() {
        return version;
    }

    /**
     * enable and forced are 1 for yes, 0 for no.
     */
    public static class Version {

        private String versionName;
        private String versionFilePath;
        private String desc;
        private int enable;
        private int forced;

        public String getVersionName() {
            return versionName;
        }

        public String getVersionFilePath() {
            return versionFilePath;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Any value other than 1, whether an unset 0 or a 2, reads as false. isForced works the
         * same way.
         */
        public boolean isEnable() {
            return enable == 1;
        }

        public boolean isForced() {
            return forced == 1;
        }
    }
}
