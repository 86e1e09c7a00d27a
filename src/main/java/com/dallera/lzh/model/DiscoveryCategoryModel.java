/*
 * Gathers a goods list plus brands, categories and one detail block from a single response. Only
 * commoditys is returned by getList, so brands, categorys and detail must be read straight from
 * their public fields.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.ListData;
import com.dallera.lzh.bean.DiscoveryGoods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 闲淘宝码市
 */

public class DiscoveryCategoryModel extends ListData<DiscoveryGoods> {

    /**
     * result and error are strings here, while New_MyMsgModel and RedPacketModel keep result as an
     * int.
     */
    public String result;
    public String error;

    public ArrayList<DiscoveryGoods>commoditys;
    public ArrayList<BrandsEntity> brands;
    public ArrayList<Category>categorys;//闲淘宝码市
    public DetailEntity detail;

    public static class BrandsEntity extends BaseViewModel {

        public int brandId;
        public String brandName;
        public String brandImg;
        public int since;

    }

    /**
     * Implements Serializable, unlike the other nested classes, so a Category can go through Java
     * serialization on its own.
     */
    public static class Category extends BaseViewModel implements Serializable {

        public String categoryId;
        public String categoryName;
        public String categoryImg;
        public String tagId;
        public String tagName;
    }

    public static class DetailEntity extends BaseViewModel {
        public String img;
        public String name;

    }

    @Override
    public ArrayList<DiscoveryGoods> getList() {
        return commoditys;

    }
}
