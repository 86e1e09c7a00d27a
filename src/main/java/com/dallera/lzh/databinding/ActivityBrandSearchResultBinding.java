/*
 * Holds the brand search result screen's views: a list, a title bar and a stub for a no-data view.
 * The layout declares no variables. A rebind therefore only resets the dirty flags and, if the
 * stub has been inflated with a binding, runs that inner binding's pending work.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityBrandSearchResultBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // All three views are found by id and take slots 1 to 3 after the root at slot 0, so
        // mapBindings() needs 4 slots.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.noData, 3);
    }
    // views
    public final IRecyclerView list;
    public final RelativeLayout root;
    public final android.databinding.ViewStubProxy noDataStub;
    public final CommonTitleBar titleBar;

    private long mDirtyFlags = -1L;

    public ActivityBrandSearchResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.list = (IRecyclerView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The stub is wrapped so its inflated layout can later be reached through getBinding();
        // setContainingBinding() ties that inflated layout to this binding.
        this.noDataStub = new android.databinding.ViewStubProxy((ViewStub) bindings[3]);
        this.noDataStub.setContainingBinding(this);
        this.titleBar = (CommonTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only a nonzero value matters: it keeps hasPendingBindings() true until
            // executeBindings() resets the flags.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // no variables are declared in this layout
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies pending bindings, including the inflated stub's own binding
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // getBinding() is null until the stub is inflated, and also when the inflated layout has
        // no binding; both cases skip the call.
        if (noDataStub.getBinding() != null) {
            noDataStub.getBinding().executePendingBindings();
        }
    }
    public static ActivityBrandSearchResultBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_brand_search_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrandSearchResultBinding(bindingComponent, view);
    }
}
