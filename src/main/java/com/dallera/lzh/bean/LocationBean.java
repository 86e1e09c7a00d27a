/*
 * Holds an address, a full address and coordinates; isDataRight requires both strings non-empty
 * and neither coordinate exactly zero.
 */
package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.util.StringUtils;

public class LocationBean {

    public String address, fullAddress;
    public double latitude, longitude;

    public boolean isDataRight(){

        return !StringUtils.isEmpty(address) && !StringUtils.isEmpty(fullAddress) && latitude != 0D && longitude != 0D;
    }
}
