/*
 * Carries one order line: the goods and its chosen sku, prices and counts as text, and the
 * after-sale state. Besides the plain getters, two of them format the quantity and the price for
 * display.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

/**
 * One goods line of an order. pItemId and pItemTitle are the goods, itemId and itemTitle the
 * chosen sku. afterSale is 1 when an after-sale service can be asked for.
 */
public class Item extends BaseViewModel implements Serializable {

    public String itemId;
    public String pItemId;
    public String orderItemId;
    public String orderId;
    public String itemTitle;
    public String pItemTitle;
    public String itemImg;
    public String introduction;
    public String price;
    public String number;
    public String workOrderStateName;
    public int afterSale;
    public String remark;
    /**
     * shipping, actual and discount have no getters and are read as public fields.
     */
    public String shipping;
    public String actual;
    public String discount;

    public String getItemId() {
        return itemId;
    }

    /**
     * Spelled getOrderID, with a capital ID, unlike the field.
     */
    public String getOrderID() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getpItemTitle() {
        return pItemTitle;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPrice() {
        return price;
    }

    public String getNumber() {
        return number;
    }

    public String getWorkOrderStateName() {
        return workOrderStateName;
    }

    public int getAfterSale() {
        return afterSale;
    }

    /**
     * The quantity as the order list shows it, for example "x2".
     */
    public String getTextNumber() {
        // The quantity text is used as is, without parsing, e.g. number "10" gives "x10".
        return "x" + number;
    }

    /**
     * The price as the order list shows it, for example "￥9.90".
     */
    public String getTextPrice() {
        // The price text is not rounded or padded, e.g. price "9.9" gives "￥9.9".
        return "￥" + price;
    }
}
