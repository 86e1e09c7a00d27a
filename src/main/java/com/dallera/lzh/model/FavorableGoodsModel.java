/*
 * Hands the pager the commoditys list as the page's rows through getList.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.ResponseData;
import com.dallera.lzh.bean.FavorableGoodsBean;

import java.util.ArrayList;

/**
 * One page of the goods a coupon may be used on (/coupon/commodity/list.do).
 */
public class FavorableGoodsModel extends ResponseData<FavorableGoodsBean> {

    /**
     * getList returns this list itself, null if it was never set.
     */
    public ArrayList<FavorableGoodsBean> commoditys;

    @Override
    public ArrayList<FavorableGoodsBean> getList() {
        return commoditys;
    }
}
