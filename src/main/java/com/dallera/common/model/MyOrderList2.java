/*
 * BaseListModel version of MyOrderList: getList recomputes hasChildList on every call, true only
 * for orders with more than one item, skipping null orders; a null or empty list is returned as
 * is.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.irecyclerview.BaseListModel;
import com.dallera.common.bean.MyOrderItem;

import java.util.ArrayList;

public class MyOrderList2 extends BaseListModel<MyOrderItem> {

    private ArrayList<MyOrderItem> order;
    public boolean hasNextPage;

    @Override
    public ArrayList<MyOrderItem> getList() {

        if (this.order == null || this.order.isEmpty()) return  this.order;

        //子项多于一个时hasChildList为true
        for (MyOrderItem entity : this.order) {
            if (entity != null) {
                entity.hasChildList = entity.item != null && entity.item.size() > 1;
            }
        }
        return this.order;
    }

    public void setOrder(ArrayList<MyOrderItem> order) {
        this.order = order;
    }
}
