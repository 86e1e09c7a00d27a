/*
 * Three private fields with no accessors. Being Serializable, a whole SKU can be written out as
 * one object.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

/**
 * One SKU of a commodity, as the commodity detail lists it under "skus".
 */
public class SKU implements Serializable {
    private String skuId;
    private String skuName;
    private float price;
}
