/*
 * Subclass whose getList always builds one NewMyOrderBean per Item from its own item field,
 * repeating the conversion of the parent's getList2.
 */
package com.dallera.order.model;

import com.dallera.common.bean.Item;
import com.dallera.common.bean.Order;
import com.dallera.order.bean.NewMyOrderBean;

import java.util.ArrayList;

/**
 * parentOrder, order and item here hide the same-named parent fields, so inherited methods such as
 * isOldOrder and getList2 read the parent's copies, not these.
 */
public class OldMyOrderDetailModel extends NewMyOrderDetailModel {


    /**
     * 合并订单,输出合并订单信息
     */
    public Order parentOrder;

    /**
     * 订单信息
     **/
    public Order order;

    /**
     * 商品信息
     **/
    public ArrayList<Item> item;


    @Override
    public ArrayList<NewMyOrderBean> getList() {

        ArrayList<NewMyOrderBean> newMyOrderBeans = new ArrayList<>();

        // An empty or null item field yields a new empty list.
        if (item == null || item.isEmpty()) return newMyOrderBeans;

        for (Item i : item) {
            NewMyOrderBean bean = new NewMyOrderBean();
            bean.item = new ArrayList<>();
            bean.item.add(i);

            bean.warehouse = null;
            bean.remark = i.remark;
            bean.shipping = i.shipping;
            bean.actual = i.actual;
            bean.discount = i.discount;
            bean.orderId = i.orderId;

            newMyOrderBeans.add(bean);
        }
        return newMyOrderBeans;

    }
}
