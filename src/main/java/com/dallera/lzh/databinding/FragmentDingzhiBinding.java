/*
 * Exposes an image view and a recycler view from a relative-layout root, and on each full refresh
 * sets the image's right margin to 40 through BaseViewModel. The constructor resolves slots with
 * mapBindings and calls invalidateAll. No variables are bound, so that margin is the only work
 * executeBindings does.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;

public class FragmentDingzhiBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the list is located by id, in slot 2. The image view in slot 1 and the root in slot
        // 0 come from layout tags, which are cleared below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallera.lzh.R.id.list, 2);
    }

    public final ImageView imageView;
    public final IRecyclerView recyclerView;
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public FragmentDingzhiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it means the margin must be applied
            // again.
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
        // The margin is reapplied only when invalidateAll has marked 0x1, so passes with nothing
        // dirty leave the layout params alone.
        if ((dirtyFlags & 0x1L) != 0) {
            BaseViewModel.setMarginRight(imageView, 40);
        }
    }

    public static FragmentDingzhiBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws instead of building a binding over the wrong view
        // tree.
        if (!"layout/fragment_dingzhi_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDingzhiBinding(bindingComponent, view);
    }
}
