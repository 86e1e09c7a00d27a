/*
 * One selectable SKU option with text, image, prices and a purchase limit.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class SkuBean extends BaseViewModel {

    public boolean selected;
    public String skuId;
    public String text;
    public String imgUrl;
    public String price;
    public String commodityId;
    public int maxNum = Integer.MAX_VALUE;
    public String originPrice;
    public boolean isLimitTimeBuy;

    /**
     * True when count exceeds maxNum; with maxNum 5, count 5 passes and 6 fails.
     */
    public boolean hasNoMuchGoods(int count) {
        return count > maxNum;
    }
}
