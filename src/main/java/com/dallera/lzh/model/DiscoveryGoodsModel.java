/*
 * Returns the commoditys goods list through getData, while brands reuses
 * DiscoveryCategoryModel.BrandsEntity and is reached only through its public field.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev.network.DataResponse;
import com.dallera.lzh.bean.DiscoveryGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 闲淘宝码市商品
 */

public class DiscoveryGoodsModel extends DataResponse<DiscoveryGoods> {

    public ArrayList<DiscoveryGoods> commoditys;
    public ArrayList<DiscoveryCategoryModel.BrandsEntity>brands;

    @Override
    public List<DiscoveryGoods> getData() {
        return commoditys;
    }
}
