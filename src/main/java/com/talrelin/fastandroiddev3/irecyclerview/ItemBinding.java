/*
 * Gives BindingInfo a static factory and chainable setters: of builds the binding, bindExtra
 * forwards to addVariable and setOnBindListener to setBindCallback. Each returns this, so a whole
 * binding can be set up in one expression.
 */
package com.talrelin.fastandroiddev3.irecyclerview;

/**
 * A list's row binding (see {@link BindingInfo}), built with {@link #of(int, int)}; further
 * variables go in with {@link #bindExtra(int, Object)}.
 */
public class ItemBinding extends BindingInfo {

    /**
     * An OnBindListener is a BindCallback, which is why it can be handed to setBindCallback.
     */
    public interface OnBindListener extends BindCallback {
    }

    public ItemBinding(int layoutId, int variableId) {
        super(layoutId, variableId);
    }

    public static ItemBinding of(int layoutId, int variableId) {
        return new ItemBinding(layoutId, variableId);
    }

    public ItemBinding bindExtra(int variableId, Object value) {
        addVariable(variableId, value);
        return this;
    }

    public ItemBinding setOnBindListener(OnBindListener listener) {
        setBindCallback(listener);
        return this;
    }
}
