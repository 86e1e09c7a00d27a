package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding for a plain separator row: a root and one divider, with no variables.
 */
public class ItemGoodsDetailNotHotCommentsBinding extends android.databinding.o {
    private static final b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    public final View dividerView;
    private long mDirtyFlags = -1L;

    public ItemGoodsDetailNotHotCommentsBinding(android.databinding.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        a(root);
        d();
    }

    @Override
    public void d() {
        synchronized (this) {
            // Bit 1 marks the one-time sizing in c(); nothing else sets it after construction
            // except a full invalidate.
            mDirtyFlags = 1;
        }
        h();
    }

    @Override
    public boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist, so every id is rejected with false.
     */
    @Override
    public boolean a(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // The divider height is applied on the first rebind and after each full invalidate
            // only.
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.dividerView, 14);
        }
    }

    /**
     * Creates the binding only for a view carrying this layout's tag; otherwise throws.
     */
    public static ItemGoodsDetailNotHotCommentsBinding bind(View view, android.databinding.d_2 bindingComponent) {
        if (!"layout/item_goods_detail_not_hot_comments_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsDetailNotHotCommentsBinding(bindingComponent, view);
    }
}
