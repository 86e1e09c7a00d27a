package com.dallera.lzh.bean;

import java.io.Serializable;

public class CommodityOrderCheckMessage implements Serializable {
    /**
     * Immutable value holding the item id, the quantity and a parent item id for an order check.
     */
    public CommodityOrderCheckMessage(long itemId, int number, long pItemId) {
        this.itemId = itemId;
        this.number = number;
        this.pItemId = pItemId;
    }

    final long itemId;
    final int number;
    final long pItemId;
}
