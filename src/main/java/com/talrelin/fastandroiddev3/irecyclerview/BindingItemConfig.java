/*
 * The same subtype-returning wrapper over BindingInfo as AdapterBuilder, without the multi-type
 * setter. addVariable and setOnBindListener store through BindingInfo and return this class for
 * chaining.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #create(int, int)}.
 */
public class BindingItemConfig extends BindingInfo {

    /**
     * Its own BindCallback name, taken by the overloaded setOnBindListener below.
     */
    public interface OnBindListener extends BindCallback {
    }

    public BindingItemConfig(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static BindingItemConfig create(int layoutId, int variableId) {
        return new BindingItemConfig(layoutId, variableId);
    }

    @Override
    public BindingItemConfig addVariable(int variableId, Object value) {
        super.addVariable(variableId, value);
        return this;
    }

    public BindingItemConfig setOnBindListener(OnBindListener listener) {
        setBindCallback(listener);
        return this;
    }
}
