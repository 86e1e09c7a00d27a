/*
 * API result exposing one read-only head image URL, never set here.
 */
package com.dallera.common.model;

import com.dallera.common.config.ApiResult;

public class UserHeadUrl extends ApiResult {

    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
