/*
 * List model whose getList exposes the commoditys array of CollectionItem to IListData consumers.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.IListData;
import com.dallera.lzh.bean.CollectionItem;

import java.util.ArrayList;

public class CollectionGoodsModel extends IListData<CollectionItem> {

    public ArrayList<CollectionItem> commoditys;
    @Override
    public ArrayList<CollectionItem> getList() {
        return commoditys;
    }
}
