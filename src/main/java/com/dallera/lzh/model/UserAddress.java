/*
 * Response carrying only the integer id of one address.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.net.ApiResponse;

public class UserAddress extends ApiResponse {
    private int addressId;

    public int getAddressId() {
        return addressId;
    }
}
