/*
 * Binds a list-item layout made of a LinearLayout root and a divider view, and on its first rebind
 * sets the divider's height to 14 through BaseViewModel.setHeight. Both views come from one
 * mapBindings pass of two slots, then have their tags cleared. No variables or observable fields
 * are tracked, so the height is reapplied only after another invalidateAll.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class ItemGoodsDetailNotHotCommentsBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final View dividerView;
    /**
     * Starts at -1, all bits set, so the binding counts as pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodsDetailNotHotCommentsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        setRootTag(root);
        // The height is not set here. It is applied in executeBindings, on the rebind this call
        // schedules.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the one-time sizing in executeBindings(); nothing else sets it after construction
            // except a full invalidate.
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
            // Reads and zeroes the flags together under the lock, so a concurrent invalidateAll is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Skipped on any pass without bit 0x1. Because the flags were cleared just above, calling
        // executeBindings a second time without invalidateAll leaves the divider untouched.
        if ((dirtyFlags & 0x1L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.dividerView, 14);
        }
    }

    /**
     * A root without this layout's tag string, including one with a null tag, makes bind throw a
     * RuntimeException.
     */
    public static ItemGoodsDetailNotHotCommentsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_goods_detail_not_hot_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsDetailNotHotCommentsBinding(bindingComponent, view);
    }
}
