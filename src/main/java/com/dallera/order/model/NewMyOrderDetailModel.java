/*
 * Order detail response that can arrive in two shapes: a flat item list, or a list of
 * NewMyOrderBean orders. getList picks the shape with isOldOrder and, for the flat shape, converts
 * it through getList2 so callers always get NewMyOrderBean entries.
 */
package com.dallera.order.model;

import com.dallera.common.bean.Address;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.Order;
import com.dallera.common.model.HttpListModel;
import com.dallera.order.bean.NewMyOrderBean;

import java.util.ArrayList;

public class NewMyOrderDetailModel extends HttpListModel<NewMyOrderBean> {


    /**
     * 合并订单,输出合并订单信息
     */
    public Order parentOrder;
    /**
     * 子订单信息
     */
    public ArrayList<NewMyOrderBean> orders;
    /**
     * 订单地址
     */
    public Address orderAddress;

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

        // A non-empty item list wins even when orders is also present; otherwise orders is
        // returned as is, and may be null.
        if (isOldOrder()) {
            return getList2();
        }

        return orders;
    }

    public boolean isOldOrder() {
        return item != null && !item.isEmpty();
    }

    /**
     * Wraps each Item in its own bean, copying remark, shipping, actual, discount and orderId; for
     * example two items give two beans of one item each, both with a null warehouse.
     */
    public ArrayList<NewMyOrderBean> getList2() {
        ArrayList<NewMyOrderBean> newMyOrderBeans = new ArrayList<>();

        // Null or empty item gives a new empty list, never null.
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
