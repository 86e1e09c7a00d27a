/*
 * Feeds one page of picked goods to the generic list loader; getList returns the commoditys field
 * unchanged.
 */
package com.dallera.common.model;

import com.dallera.common.bean.CommonCommodity;

import java.util.ArrayList;

/**
 * A page of the home page's picked goods.
 */
public class IndexSelectGoodModel extends HttpListModel<CommonCommodity> {

    public ArrayList<CommonCommodity> commoditys;

    @Override
    public ArrayList<CommonCommodity> getList() {
        return commoditys;
    }
}
