/*
 * A read-only server answer. Its three private fields are exposed through getters only, so screens
 * read the order, its item list and the delivery address but never set them here.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Address;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.Order;

import java.util.ArrayList;

/**
 * One order with its goods lines and delivery address.
 */
public class OrderDetail extends HttpResultModel {

    private Order order;
    private ArrayList<Item> item;
    private Address orderAddress;

    public Order getOrder() {
        return order;
    }

    public ArrayList<Item> getItem() {
        return item;
    }

    public Address getOrderAddress() {
        return orderAddress;
    }
}
