/*
 * Holds one delivery address: region ids beside their names, the street, consignee and phone, the
 * zip code and the default flag. It also joins those parts into the text the screens show.
 * getFullAddress builds that text, and getListAddress returns the same result.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

/**
 * A delivery address of the user. isdefault is 1 for the default address. position is the row in
 * the address list, set by the list.
 */
public class Address extends BaseViewModel implements Serializable {

    private long addressId;
    private String consignee;
    private String phone;
    private String address;
    /**
     * countryId has no setter, so among the region parts only province, city and region can be
     * changed here.
     */
    private int countryId;
    private int provinceId;
    private int cityId;
    private int regionId;
    private String provinceName;
    private String cityName;
    private String regionName;
    private String countryName;
    private String zipcode;
    private int isdefault;

    public int position;

    public long getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getCountryId() {
        return countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getRegionId() {
        return regionId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getZipcode() {
        return zipcode;
    }

    /**
     * Setters exist only for consignee, phone, street, and the province, city and region ids and
     * names; addressId, country and zipcode are read-only here.
     */
    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Province, city, region and street, in that order, leaving out the parts not given; for
     * example "浙江省杭州市西湖区文三路1号".
     */
    public String getFullAddress() {
        StringBuilder builder = new StringBuilder();
        // Parts are appended in fixed order with no separator, and a null part is skipped; e.g.
        // provinceName null, cityName "杭州市", regionName "西湖区", address "文三路1号" gives
        // "杭州市西湖区文三路1号".
        for (String part : new String[]{provinceName, cityName, regionName, address}) {
            if (part != null) {
                builder.append(part);
            }
        }
        // Never returns null, even when all four parts are null.
        return builder.toString();
    }

    /**
     * The address as the address list shows it: the full address.
     */
    public String getListAddress() {
        // Delegates, so both getters always give the same text.
        return getFullAddress();
    }
}
