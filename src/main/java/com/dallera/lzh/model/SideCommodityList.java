/*
 * Response holding a list of commodities together with a city's big image, detail text and title.
 * getDatas and getCommoditys return the same list object, so a change made through one is visible
 * through the other.
 */
package com.dallera.lzh.model;

import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.IResList;

import java.util.List;

public class SideCommodityList extends ApiResponse implements IResList {

    private List<Commodity> commoditys;

    private String cityBigImg;

    private String cityDetailDesc;

    private String cityTitle;

    @Override
    public List<Commodity> getDatas() {
        return commoditys;
    }

    public List<Commodity> getCommoditys() {
        return commoditys;
    }

    public String getCityBigImg() {
        return cityBigImg;
    }

    public String getCityDetailDesc() {
        return cityDetailDesc;
    }

    public String getCityTitle() {
        return cityTitle;
    }

}
