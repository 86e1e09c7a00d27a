/*
 * Gives typed access to a tab strip and a view pager inside a linear-layout root, with no bound
 * data. mapBindings resolves three slots once in the constructor. invalidateAll then schedules a
 * pass in which executeBindings only resets the dirty flag.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev.base.BaseViewPager;

public class FragmentDingzhiTabBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // tabTitle maps to slot 1 and viewPager to slot 2, matching the casts in the constructor,
        // so a changed slot number would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallera.lzh.R.id.tabTitle, 1);
        sViewsWithIds.put(com.dallera.lzh.R.id.viewPager, 2);
    }

    public final android.support.design.widget.TabLayout tabLayout;
    public final BaseViewPager viewPager;
    // views
    private final LinearLayout rootLayout;
    /**
     * The value -1 marks everything pending until the constructor's invalidateAll replaces it with
     * 0x1.
     */
    private long mDirtyFlags = -1;

    public FragmentDingzhiTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[1];
        this.viewPager = (BaseViewPager) bindings[2];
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
        // Returns false for every id, since this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is what makes hasPendingBindings return false after this pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        return;
    }

    public static FragmentDingzhiTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the actual tag when the view was not inflated from this
        // layout.
        if (!"layout/fragment_dingzhi_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDingzhiTabBinding(bindingComponent, view);
    }
}
