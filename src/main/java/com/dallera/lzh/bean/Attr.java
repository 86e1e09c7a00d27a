/*
 * Serializable attribute with an id, a name and an integer value, read through getters only, and
 * held in lists by Commodity.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Attr implements Serializable {

    private int attrId;
    private String attrName;
    private int attrValue;

    public int getAttrId() {
        return attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public int getAttrValue() {
        return attrValue;
    }
}
