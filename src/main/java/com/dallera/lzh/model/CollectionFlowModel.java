/*
 * List model whose getList exposes the flows array of CollectionItem to IListData consumers.
 */
package com.dallera.lzh.model;

import com.talrelin.fastandroiddev3.irecyclerview.IListData;
import com.dallera.lzh.bean.CollectionItem;

import java.util.ArrayList;

public class CollectionFlowModel extends IListData<CollectionItem> {

    public ArrayList<CollectionItem> flows;
    @Override
    public ArrayList<CollectionItem> getList() {
        return flows;
    }
}
