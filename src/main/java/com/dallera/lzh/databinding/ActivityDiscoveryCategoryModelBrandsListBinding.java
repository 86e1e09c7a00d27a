/*
 * Wraps an inflated list screen, exposing its title bar, recycler view and root layout as typed
 * fields. The constructor resolves the views once through mapBindings and then calls
 * invalidateAll, which schedules a rebind. The layout binds no variables, so each rebind only
 * clears the dirty flag that hasPendingBindings reports.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;

public class ActivityDiscoveryCategoryModelBrandsListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array: title_bar goes to slot 1 and list to slot
        // 2, while slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallera.lzh.R.id.title_bar, 1);
        sViewsWithIds.put(com.dallera.lzh.R.id.list, 2);
    }

    public final IRecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final CommonTitleBar titleBar;
    /**
     * Starts as -1, so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityDiscoveryCategoryModelBrandsListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots hold the root and the two id-mapped views, and the casts below depend on
        // this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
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
        // Taking and zeroing the flags under the lock is the whole pass here, so
        // hasPendingBindings turns false until invalidateAll sets 0x1 again.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        return;
    }

    public static ActivityDiscoveryCategoryModelBrandsListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with no tag, or with any other tag, fails the equals check and throws, so only a
        // root inflated from this layout is bound.
        if (!"layout/activity_discovery_category_model_brands_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiscoveryCategoryModelBrandsListBinding(bindingComponent, view);
    }
}
