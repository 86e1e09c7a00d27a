/*
 * Gives BindingInfo a create factory and narrows addVariable's return to ItemConfig, so variables
 * chain straight after create.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #create(int, int)}.
 */
public class ItemConfig extends BindingInfo {

    public ItemConfig(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static ItemConfig create(int layoutId, int variableId) {
        return new ItemConfig(layoutId, variableId);
    }

    /**
     * Only the return type changes; the variable itself is stored by BindingInfo.
     */
    @Override
    public ItemConfig addVariable(int variableId, Object value) {
        super.addVariable(variableId, value);
        return this;
    }
}
