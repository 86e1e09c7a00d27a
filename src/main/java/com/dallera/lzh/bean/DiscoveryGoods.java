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
    /** Where the goods come from when source is 1: 1 the shop's own, 2 a merchant's. */
    public int from;
    /** End of the goods' flash sale (限时购) in milliseconds; 0 when it has none. */
    public long flashEndTime;

    /** Nonzero while the goods have a flash sale. */
    public int limitBuyVisible() {
        return flashEndTime > 0 ? 1 : 0;
    }
}
