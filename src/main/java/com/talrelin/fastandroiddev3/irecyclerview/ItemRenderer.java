/*
 * Adds a create factory to BindingInfo and overrides setOnBindListener and addVariable only to
 * narrow their return to ItemRenderer, so a binding can be built in one chained expression
 * starting from create.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #create(int, int)}.
 */
public class ItemRenderer extends BindingInfo {

    public ItemRenderer(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static ItemRenderer create(int layoutId, int variableId) {
        return new ItemRenderer(layoutId, variableId);
    }

    @Override
    public ItemRenderer setOnBindListener(OnBindListener listener) {
        super.setOnBindListener(listener);
        return this;
    }

    @Override
    public ItemRenderer addVariable(int variableId, Object value) {
        super.addVariable(variableId, value);
        return this;
    }
}
