package com.dallera.lzh.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.model.DiscoveryCategoryModel;

import java.util.List;

/**
 * One discovery entry; header carries brand entries shown above the goods.
 */
public class DiscoveryGoods extends BaseViewModel {

    public int source;
    public String commodityId, skuId, brandId, commodityTitle, bannerImg, collect, price;
    public List<DiscoveryCategoryModel.BrandsEntity> header;
    /** The place of the goods in the list it is shown in, for tracking. */
    public int position;
}
