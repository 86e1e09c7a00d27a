/*
 * Serializable stock count keyed by combinaId, held in lists by Commodity.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Stock implements Serializable {
    private String combinaId;
    private int stock;

    public String getCombinaId() {
        return combinaId;
    }

    public int getStock() {
        return stock;
    }
}
