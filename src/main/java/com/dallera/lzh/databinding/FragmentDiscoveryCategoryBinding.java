/*
 * Binds a layout with a RelativeLayout root, an image and an IRecyclerView list to typed fields,
 * and applies fixed margins to the image. The constructor maps the view tree into a three-slot
 * array, then invalidateAll sets the single dirty bit and requests a rebind. executeBindings later
 * consumes that bit and applies the margins. No variables or observed fields exist here, so
 * setVariable and onFieldChange always return false.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.lzh.R;

/**
 * Binding for layout/fragment_discovery_category.
 */
public class FragmentDiscoveryCategoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is found by its resource id and stored in slot 2. Slots 0 and 1 hold the root
        // and the image, whose tags the constructor clears after mapping.
        sViewsWithIds.put(R.id.list, 2);
    }

    // views
    public final ImageView image;

    private final RelativeLayout root;
    public final IRecyclerView list;
    // runtime
    private long dirtyFlags = -1;

    public FragmentDiscoveryCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.list = (IRecyclerView) bindings[2];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, and it stands for the fixed margin values.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to clear the field, so a
            // concurrent clear is never half seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a bit set while binding runs
            // stays for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

            // The margins are reapplied only after a full invalidation; 40 is passed as is to
            // BaseViewModel.
            BaseViewModel.setMarginBottom(this.image, 40);
            BaseViewModel.setMarginRight(this.image, 40);
        }
    }

    public static FragmentDiscoveryCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/fragment_discovery_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDiscoveryCategoryBinding(bindingComponent, view);
    }
}
