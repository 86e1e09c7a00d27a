/*
 * Wraps a layout that holds one RecyclerView inside a LinearLayout. It declares no variables and
 * observes nothing, so executeBindings only clears the dirty flags. Callers reach the list through
 * the public recyclerView field.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.lzh.R;

public class ViewGoodsDetailCommentsListBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is located by id into slot 1; the tagged root takes slot 0.
        sViewsWithIds.put(R.id.list, 1);
    }


    public ViewGoodsDetailCommentsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, since no variable here is ever registered.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the initial pass; executeBindings() clears it and does nothing else.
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
        // No variables are declared, so every id is rejected.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is never tested; only the reset to 0 matters, which makes
        // hasPendingBindings false after the first pass.
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ViewGoodsDetailCommentsListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag makes bind throw instead of returning a binding.
        if (!"layout/view_goods_detail_comments_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewGoodsDetailCommentsListBinding(bindingComponent, view);
    }
}
