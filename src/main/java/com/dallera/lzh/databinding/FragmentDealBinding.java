/*
 * Wraps a layout whose only bound view is its root LinearLayout. With no variables or expressions,
 * the binding only tracks one dirty bit: invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class FragmentDealBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;

    // runtime
    private long dirtyFlags = -1;

    public FragmentDealBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sViewsWithIds is null because no view is looked up by id, so the one-slot array holds
        // only the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int fieldSet) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected because the layout declares none.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            dirtyFlags = 0;
        }
    }

    public static FragmentDealBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException on a mismatched tag instead of building a binding over the
        // wrong view tree.
        if (!"layout/fragment_deal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDealBinding(bindingComponent, view);
    }
}
