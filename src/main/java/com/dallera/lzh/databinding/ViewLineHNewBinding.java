/*
 * Binds a single-view divider layout whose only work is to set the view's height to 1 through
 * BaseViewModel.setHeight. That happens on the first pass and again after each invalidateAll. No
 * variables are declared, so setVariable always returns false.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class ViewLineHNewBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final View divider;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // No views are found by id; the root view, in slot 0, is the only one.
        sViewsWithIds = null;
    }


    public ViewLineHNewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, because nothing is registered for change notices.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[0];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it is the one that triggers the height call.
                mDirtyFlags = 0x1L;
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
        // Rejects every id, as this layout has no variables to set.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1) != 0) {

            // Runs only while bit 0x1 is set, which is true on the first pass and after each
            // invalidateAll, so the height is applied once per invalidation.
            BaseViewModel.setHeight(this.divider, 1);
        }
    }
    public static ViewLineHNewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, naming the tag that was found.
        if (!"layout/view_line_h_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLineHNewBinding(bindingComponent, view);
    }
}
