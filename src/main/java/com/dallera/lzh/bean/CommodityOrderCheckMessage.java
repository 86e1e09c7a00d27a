package com.dallera.lzh.bean;

import java.io.Serializable;

public class CommodityOrderCheckMessage implements Serializable {
    /**
     * Immutable value holding the item id, the quantity, a parent item id and the flash-sale flag (1
     * or 0) for an order check.
     */
    public CommodityOrderCheckMessage(long itemId, int number, long pItemId, int flashSale) {
        this.itemId = itemId;
        this.number = number;
        this.pItemId = pItemId;
        this.flashSale = flashSale;
    }

    final long itemId;
    final int number;
    final long pItemId;
    final int flashSale;
}
