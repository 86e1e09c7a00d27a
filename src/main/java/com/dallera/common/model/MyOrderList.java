/*
 * Paged order list whose getData sets hasChildList on each non-null order, true only when its item
 * list holds more than one element, then returns the same list; a null or empty list comes back
 * unchanged.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev.network.ListResult;
import com.dallera.common.bean.MyOrderItem;

import java.util.ArrayList;

public class MyOrderList extends ListResult<MyOrderItem> {

    private ArrayList<MyOrderItem> order;
    public boolean hasNextPage;

    @Override
    public ArrayList<MyOrderItem> getData() {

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
