/*
 * One order group: its money fields as strings, plus its Item list, which getList hands out
 * directly.
 */
package com.dallera.order.bean;

import com.dallera.common.bean.Item;
import com.dallera.common.model.HttpListModel;

import java.util.ArrayList;

public class NewMyOrderBean extends HttpListModel<Item> {

    public String warehouse;
    public String remark;
    public String shipping;
    public String actual;
    public String discount;
    public String orderId;
    public ArrayList<Item> item;


    @Override
    public ArrayList<Item> getList() {
        // Returns the field itself, so callers that change the list change this bean.
        return item;
    }
}
