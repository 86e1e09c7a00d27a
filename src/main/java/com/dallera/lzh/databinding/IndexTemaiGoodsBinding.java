/*
 * Holds direct references to a label, a divider and a RecyclerView inside a RelativeLayout root,
 * and binds no data to them. The constructor finds the views, clears the root's tag and schedules
 * one pass that has nothing to apply. setVariable accepts no variable and field changes are
 * ignored, so after the first executeBindings() the only pending state comes from invalidateAll().
 * bind(View, DataBindingComponent) builds the binding for an already inflated view and rejects any
 * view that lacks this layout's tag.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dallera.lzh.R;

public class IndexTemaiGoodsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.line3, 3);
    }
    // views
    public final android.widget.TextView label;
    public final android.view.View divider;
    public final android.support.v7.widget.RecyclerView list;
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starting at -1 sets every bit, and the constructor's invalidateAll() then narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public IndexTemaiGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 to 3 come from sViewsWithIds, so only the root is
        // located by binding tag and only its tag is cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.label = (android.widget.TextView) bindings[1];
        this.divider = (android.view.View) bindings[3];
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is known here, so every id returns false and the caller can tell that
        // nothing was set.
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
            // There is nothing to apply. Clearing the flags only makes hasPendingBindings() return false until invalidateAll()
            // is called again.
            mDirtyFlags = 0;
        }
    }
    public static IndexTemaiGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check fails both for another layout's view and for an untagged view, because
        // String.equals returns false for a null argument.
        if (!"layout/index_temai_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IndexTemaiGoodsBinding(bindingComponent, view);
    }
}
