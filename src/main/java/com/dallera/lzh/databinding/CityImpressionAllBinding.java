/*
 * Holds references to a list screen's title bar and recycler view under a LinearLayout root, with
 * no bound variables or expressions. Callers reach the views through the public fields, and
 * executeBindings only clears the dirty bits.
 */
package com.dallera.lzh.databinding;

import android.view.View;

import com.dallera.lzh.R;

public class CityImpressionAllBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * titleBar and list are found by id and given indices 1 and 2; index 0 is the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView recyclerView;
    private final android.widget.LinearLayout rootLayout;
    public final com.talrelin.fastandroiddev3.ui.CommonTitleBar titleBar;

    /**
     * Starts at -1, then invalidateAll sets 0x2; no setter raises any other bit.
     */
    private long mDirtyFlags = -1;

    public CityImpressionAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The view with id list is exposed as recyclerView.
        this.recyclerView = (com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (com.talrelin.fastandroiddev3.ui.CommonTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 16 :
                // Id 16 is reported as set, but the value is discarded, so binding it has no
                // effect.
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes are never handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static CityImpressionAllBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws.
        if (!"layout/activity_city_impression_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CityImpressionAllBinding(bindingComponent, view);
    }
}
