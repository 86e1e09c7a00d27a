/*
 * Holds a Commodity list alongside the ApiResult fields; the list is private, has no setter here,
 * and is read only through getDatas, null included.
 */
package com.dallera.lzh.model;

import com.dallera.common.config.ApiResult;
import com.dallera.common.bean.Commodity;

import java.util.List;

public class CommodityList extends ApiResult {

    private List<Commodity> commoditys ;

    public List<Commodity> getDatas(){
        return commoditys;
    }
}
