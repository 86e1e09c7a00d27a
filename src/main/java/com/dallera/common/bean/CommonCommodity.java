/*
 * Plain holder of one picked goods; every field, price included, is public text.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * One goods of the home page's picked-goods list.
 */
public class CommonCommodity extends BaseViewModel {

    public String commodityId;
    public String commodityName;
    public String mainImg;
    public String price;
}
