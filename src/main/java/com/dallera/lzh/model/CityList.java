/*
 * API response whose getDatas returns the parsed city list unchanged.
 */
package com.dallera.lzh.model;

import com.dallera.common.bean.City;
import com.dallera.lzh.net.ApiResponse;

import java.util.List;

public class CityList extends ApiResponse {

    private List<City> citys;

    public List<City> getDatas(){
        return citys;
    }
}
