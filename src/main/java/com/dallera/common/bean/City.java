/*
 * Holds one node of the region tree, linked to its parent through pCityId. Public pinyin and
 * brand-count fields sit beside the private ones.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * A region of the city table: level 1 province, 2 city, 3 district; pCityId is the parent's id.
 * hasBrand counts the brands of the city.
 */
public class City extends BaseViewModel {

    private int cityId;
    private int cityLevel;
    private String cityName;
    /**
     * Its accessors are getpCityId and setpCityId, keeping the lower-case p.
     */
    private int pCityId;

    /**
     * Public, read and written directly, with no accessors, unlike the fields above.
     */
    public String pinyin;
    public int hasBrand;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(int cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getpCityId() {
        return pCityId;
    }

    public void setpCityId(int pCityId) {
        this.pCityId = pCityId;
    }
}
