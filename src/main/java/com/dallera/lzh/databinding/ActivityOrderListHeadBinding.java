/*
 * Wraps the order-list header layout, whose only tracked view is its root AutoLinearLayout, held
 * privately. There are no ids, variables or observable fields, so the binding does no view work
 * and each rebind just clears the dirty flags.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;

public class ActivityOrderListHeadBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id; mapBindings is asked for a single slot, the root.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final AutoLinearLayout rootLayout;
    /**
     * Starts at -1 so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityOrderListHeadBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (AutoLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is set and cleared in executeBindings() but tests nothing, so rebinding here only resets
            // the flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Throws a RuntimeException unless the root carries this layout's tag string; a null tag fails
     * as well.
     */
    public static ActivityOrderListHeadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_order_list_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderListHeadBinding(bindingComponent, view);
    }
}
