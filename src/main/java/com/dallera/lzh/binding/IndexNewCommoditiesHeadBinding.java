/*
 * Hands the new-goods header's section and horizontal list to the code that fills them. One
 * mapBindings walk fills three slots, and invalidateAll sets bit 0x1 and schedules a pass. That
 * pass only clears the bit, because the layout binds no variables and setVariable refuses every
 * id.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.lzh.R;

/**
 * Binding of the home page new-goods header (fragment_index_head_new_commodities): the section
 * and its horizontal list.
 */
public class IndexNewCommoditiesHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    /**
     * The initial -1 is replaced by 0x1 in the constructor. After that the field is only ever 0x1
     * (a pass is pending) or 0 (clean).
     */
    private long mDirtyFlags = -1L;

    public IndexNewCommoditiesHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 is contentLayout and 2 is recyclerView. The order of the ids in
        // the table sets these indexes.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is assigned rather than OR-ed, because 0x1 is the only bit this binding
            // uses.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
