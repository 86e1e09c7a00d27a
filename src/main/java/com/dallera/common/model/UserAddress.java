/*
 * API result exposing one read-only address id that this class never sets.
 */
package com.dallera.common.model;

import com.dallera.common.config.ApiResult;

/**
 * user address
 */
public class UserAddress extends ApiResult {

    private int addressId;

    public int getAddressId() {
        return addressId;
    }
}
