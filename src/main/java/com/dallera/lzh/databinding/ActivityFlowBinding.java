/*
 * Binds the flow list screen. The constructor takes the root LinearLayout, a CommonTitleBar found
 * by R.id.title and an IRecyclerView found by R.id.list out of the inflated tree. No data reaches
 * the views: setVariable() reports id 16 as handled without keeping it, and executeBindings() only
 * clears the dirty flag that invalidateAll() sets.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityFlowBinding extends ViewDataBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final IRecyclerView recyclerView;
    public final CommonTitleBar titleBar;
    /**
     * Set to -1 so the binding counts as pending from the start; invalidateAll() then narrows it
     * to 0x2.
     */
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ActivityFlowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three indexes: 0 is the root, and 1 and 2 are the views listed in viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (CommonTitleBar) bindings[1];
        setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.list, 2);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Accepted but discarded, so setting a variable with id 16 returns true and has no
            // effect.
            case 16:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swap-and-clear under the lock; with no expressions to run, its only effect is to make
        // hasPendingBindings() false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityFlowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects, with an exception, any root whose tag is not this layout's tag, including a
        // missing tag.
        if (!"layout/activity_flow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFlowBinding(bindingComponent, view);
    }
}
