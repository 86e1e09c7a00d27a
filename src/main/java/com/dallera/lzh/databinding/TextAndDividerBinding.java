/*
 * Holds a text view and a divider that are separate root views of one layout. It has no variables,
 * listeners or observed objects, so a binding pass only clears the pending flag.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextAndDividerBinding extends android.databinding.ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;
    public final View divider;
    public final TextView text;

    public TextAndDividerBinding(final android.databinding.DataBindingComponent bindingComponent, final View [] roots) {
        // The first root, the divider, serves as the binding root, while mapBindings scans every
        // root to fill both slots.
        super(bindingComponent, roots[0], 0);

        final Object objs[] = mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds);

        this.text = (TextView) objs[1];
        this.text.setTag(null);
        this.divider = (View) objs[0];
        this.divider.setTag(null);

        // Attaches this binding to each root view, not only to the first.
        setRootTag(roots);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts no variable id; every call returns false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object observedObj, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bit 0x1 from invalidateAll only keeps hasPendingBindings true until this clears it.
            this.dirtyFlags = 0;
        }
    }
}
