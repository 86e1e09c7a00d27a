/*
 * Binds a layout that consists of a single view and gives it a fixed width of 1 through
 * BaseViewModel.setWidth(). There are no ids, includes, variables or observed fields, so the root
 * is the only slot. invalidateAll() is the only method that sets the bit a pass acts on.
 */
package com.dallera.lzh.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class ViewLineVNewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the single view is found as the root in slot 0, and mapBindings() is asked for
     * just one slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View lineView;
    private long mDirtyFlags = -1L;

    public ViewLineVNewBinding(android.databinding.DataBindingComponent bindingComponent , View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        lineView = (View) bindings[0];
        lineView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll() sets 0x1. The width is therefore applied on the first pass and
        // again after each later invalidate.
        if ((dirtyFlags & 0x1L) != 0) {
            BaseViewModel.setWidth(this.lineView , 1);
        }
    }

    public static ViewLineVNewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's, including a null tag.
        if (!"layout/view_line_v_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewLineVNewBinding(bindingComponent, view);
    }
}
