/*
 * List model carrying a result code, an error text and a commodity list; getList hands that list
 * to IListData consumers.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.IListData;
import com.dallera.common.bean.Commodity;

import java.util.ArrayList;

public class BrandMoreGoodsModel extends IListData<Commodity> {

    public int result;
    public String error;
    public ArrayList<Commodity> commoditys;
    @Override
    public ArrayList<Commodity> getList() {
        return commoditys;
    }
}
