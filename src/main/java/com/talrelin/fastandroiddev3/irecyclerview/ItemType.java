/*
 * Adds an of factory and an add method that forwards to addVariable and returns this, so variables
 * chain after of.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #of(int, int)}; inside it the
 * class names itself in full, as ItemType alone is the inherited BindingInfo.ItemType.
 */
public class ItemType extends BindingInfo {

    public ItemType(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static com.talrelin.fastandroiddev3.irecyclerview.ItemType of(int layoutId, int variableId) {
        return new com.talrelin.fastandroiddev3.irecyclerview.ItemType(layoutId, variableId);
    }

    /**
     * Each add hands its pair to BindingInfo and returns this same instance, so further add calls
     * continue the chain.
     */
    public com.talrelin.fastandroiddev3.irecyclerview.ItemType add(int variableId, Object value) {
        addVariable(variableId, value);
        return this;
    }
}
