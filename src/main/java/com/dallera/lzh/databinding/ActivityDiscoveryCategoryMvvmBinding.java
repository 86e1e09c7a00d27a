/*
 * Holds typed references to a screen's back button, header, title text and recycler view inside a
 * relative-layout root, and binds no data to them. mapBindings fills five slots once in the
 * constructor. invalidateAll then marks the single dirty bit and schedules a pass whose
 * executeBindings only clears it.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;

public class ActivityDiscoveryCategoryMvvmBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id-located views get these slots: list 1, header 2, title 3 and back 4. Slot 0 is
        // the root, which gives the five-slot array below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallera.lzh.R.id.list, 1);
        sViewsWithIds.put(com.dallera.lzh.R.id.header, 2);
        sViewsWithIds.put(com.dallera.lzh.R.id.title, 3);
        sViewsWithIds.put(com.dallera.lzh.R.id.back, 4);
    }

    public final ImageView backButton;
    public final RelativeLayout headerLayout;
    public final IRecyclerView recyclerView;
    public final TextView titleText;
    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1;

    public ActivityDiscoveryCategoryMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[4];
        this.headerLayout = (RelativeLayout) bindings[2];
        this.recyclerView = (IRecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is set under the same monitor that executeBindings uses, so a pass running on
        // another thread cannot lose this request.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending. With one bit in use, this is true exactly
            // between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is rejected with false.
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
        return;
    }

    public static ActivityDiscoveryCategoryMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Views whose tag is not this layout's marker are rejected by a throw before any field is
        // cast, and that includes untagged views.
        if (!"layout/activity_discovery_category_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDiscoveryCategoryMvvmBinding(bindingComponent, view);
    }
}
