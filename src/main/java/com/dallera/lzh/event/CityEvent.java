/*
 * Holds a city id together with its province id; both are set once in the constructor and only
 * read afterwards.
 */
package com.dallera.lzh.event;

public class CityEvent {

    private int cityId;
    private int provinceId;

    public CityEvent(int cityId, int provinceId) {
        this.cityId = cityId;
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }
}
