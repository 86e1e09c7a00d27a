/*
 * A row binding built from a layout id and a variable id, passed straight to BindingInfo.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), under the name this caller uses.
 */
public class ItemBinder extends BindingInfo {

    public ItemBinder(int layoutId, int variableId) {
        super(layoutId, variableId);
    }
}
