/*
 * Maps an inflated RelativeLayout and the IRecyclerView inside it, found by its id, and exposes
 * the list for callers to fill. No data flows through the binding: invalidateAll marks one bit,
 * executeBindings clears it, and setVariable turns every variable away. The same binding class
 * serves each screen that inflates this layout.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;

/**
 * Binding of a favourable list screen (activity_favorable_goods), shared by the goods and the
 * crowdfunding lists.
 */
public class FavorableListBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must match the IRecyclerView cast in the constructor.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final IRecyclerView recyclerView;
    private final RelativeLayout rootLayout;
    /**
     * -1 makes the binding pending from the start; the constructor's invalidateAll narrows the
     * flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FavorableListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count must reach the highest slot in use: here 2, for the root at 0 and the list at
        // 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (IRecyclerView) bindings[1];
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed; the local field count passed to super is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
