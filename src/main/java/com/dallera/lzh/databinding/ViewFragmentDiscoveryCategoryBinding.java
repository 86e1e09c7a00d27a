/*
 * Binds a layout made of a LinearLayout root and a RecyclerView list, exposing the list for the
 * caller to fill. It has no variables or observed fields, so setVariable and onFieldChange always
 * return false. invalidateAll marks bit 0x1, which executeBindings clears without changing any
 * view.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.lzh.R;

/**
 * Binding for layout/view_fragment_discovery_category.
 */
public class ViewFragmentDiscoveryCategoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is located by id into slot 1; slot 0 holds the root container.
        sViewsWithIds.put(R.id.list, 1);
    }

    // views
    public final RecyclerView list;

    private final LinearLayout container;
    // runtime
    private long dirtyFlags = -1;

    public ViewFragmentDiscoveryCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are mapped: the root container and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        // The root tag goes on the view passed in, once mapping is done.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This single bit keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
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
            // The flags are cleared and dropped, since no view depends on them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewFragmentDiscoveryCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/view_fragment_discovery_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewFragmentDiscoveryCategoryBinding(bindingComponent, view);
    }
}
