/*
 * Adds a single visible flag, with a plain getter and setter, to the shared Item bean.
 */
package com.dallera.order.bean;

import com.dallera.common.bean.Item;

/**
 * One goods line of a sub order in an order detail; visible marks the lines after a sub order's
 * first one.
 */
public class OrderDetailSubOrderItem extends Item {

    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
