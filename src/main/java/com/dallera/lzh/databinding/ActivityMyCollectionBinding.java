/*
 * Binds a layout whose root LinearLayout holds a CommonTitleBar, a TabLayout and a ViewPager, and
 * exposes the three as public fields for the owning screen to set up. The layout declares no
 * binding variables, so the only state is the dirty mask, and executeBindings just clears it. bind
 * checks the root's layout tag before the constructor maps views into their fixed slots.
 */
package com.dallera.lzh.databinding;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev3.ui.CommonTitleBar;
import com.dallera.lzh.R;

public class ActivityMyCollectionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final TabLayout tlTabLayout;
    public final CommonTitleBar ctbTitleBar;
    public final ViewPager vpViewPager;
    private final LinearLayout llRoot;
    // state
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so the
        // ids take slots 1 to 3.
        sViewsWithIds =
                new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public ActivityMyCollectionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llRoot = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the three id-mapped views keep theirs.
        this.llRoot.setTag(null);
        this.tlTabLayout = (TabLayout) bindings[2];
        this.ctbTitleBar = (CommonTitleBar) bindings[1];
        this.vpViewPager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses; assigning it replaces the -1 start value.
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
    }

    public static ActivityMyCollectionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout is rejected here; otherwise the casts in the
        // constructor would not match its view tree.
        if (!"layout/activity_my_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyCollectionBinding(bindingComponent, view);
    }
}
