/*
 * Binds the tab fragment layout: a LinearLayout root holding a header container, a TabLayout and a
 * custom view pager, each taken from one mapped array by fixed slot. There are no variables or
 * observed fields. A lock-guarded dirty-flag long is set to 0x1 by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings without updating any view.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.R;

/**
 * Binding for the fastandroiddev3_fragment_tab layout.
 */
public class FragmentTabBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.headerView, 1);
        viewsWithIds.put(R.id.tabTitle, 2);
        // The tabTitle id feeds the tabLayout field at slot 2, and the viewPager id is read from
        // the com.dallera.lzh R class.
        viewsWithIds.put(com.dallera.lzh.R.id.viewPager, 3);
    }
    // views
    public final android.widget.LinearLayout headerView;
    private final android.widget.LinearLayout rootLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    public final com.talrelin.fastandroiddev.base.BaseViewPager viewPager;
    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x1.
     */
    private long dirtyFlags = -1L;

    public FragmentTabBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three views registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.headerView = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[2];
        this.viewPager = (com.talrelin.fastandroiddev.base.BaseViewPager) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        // No variable ids are handled, so any call returns false and stores nothing.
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
            // Reading and clearing together under the lock means a flag set mid-batch waits for
            // the next batch.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentTabBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fastandroiddev3_fragment_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTabBinding(bindingComponent, view);
    }
}
