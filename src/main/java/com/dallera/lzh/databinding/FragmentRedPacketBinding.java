/*
 * Binds a layout holding a list view and an image view, and it has no variables and no expressions
 * to evaluate. The constructor maps the views once, and invalidateAll sets the single dirty bit.
 * executeBindings only clears that bit, so the binding serves as a holder of typed view
 * references.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;

public class FragmentRedPacketBinding  extends android.databinding.ViewDataBinding {

    /**
     * The root is at index 0 of the mapped array. It is kept only so its tag can be cleared.
     */
    private final RelativeLayout mboundView0;
    public final ImageView imageView;
    /**
     * All bits are set at first. The constructor's invalidateAll then replaces the value with 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentRedPacketBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root) {
        super(bindingComponent, root, 0);
        // Three slots come back: index 0 is the root, and sViewsWithIds sends R.id.list to slot 1
        // and R.id.noData to slot 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.recyclerView = (IRecyclerView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared. The two views found by id keep their own tags.
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[2];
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
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = false;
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
        // There is nothing to bind, so this pass only takes and clears the flags.
        // hasPendingBindings returns false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentRedPacketBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, or one with no tag, fails here
        // instead of reaching the casts in the constructor.
        if (!"layout/fragment_red_packet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRedPacketBinding(bindingComponent, view);
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.noData, 2);
    }
    // views
    public final IRecyclerView recyclerView;
}
