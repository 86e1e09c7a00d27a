package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

/**
 * 猜你喜欢适用module
 */

public class GuessYouLikeModel extends HttpListModel<GuessYouLikeModel.CommoditysEntity> {

    public ArrayList<CommoditysEntity> commoditys;

    @Override
    public ArrayList<CommoditysEntity> getList() {
        return commoditys;
    }

    public static class CommoditysEntity extends BaseViewModel {

        /** Its place in the list that shows it, which the bindings pass on to the click tracking. */
        public int position;

        public String commodityId;
        public String commodityTitle;
        public String commoditySubName;
        public String commodityName;
        public String commodityBanner;
        public String mainImg;
        public String price;
        public String skuId;

        public boolean isLzhOnly() {
            // Only source 1 is treated as exclusive.
            return source == 1;
        }

        public int source; //来源：1独享商品，2、3淘宝商品
    }
}
