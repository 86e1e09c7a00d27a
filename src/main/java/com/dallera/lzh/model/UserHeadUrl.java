/*
 * Response carrying a single head image URL string.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.net.ApiResponse;

public class UserHeadUrl extends ApiResponse{
    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }
}
