/*
 * Exposes a tab strip and a view pager so callers can set them up directly. The layout declares no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty flags. The
 * constructor fills a three-slot array (root, tab layout, pager) and calls invalidateAll. After
 * that, hasPendingBindings reports true until the next executeBindings.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.talrelin.fastandroiddev.base.BaseViewPager;
import com.dallera.lzh.R;

public class FragmentCrowdfundingTabBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are filled by view id lookup; slot 0 is the root.
        sViewsWithIds.put(R.id.tabTitle, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    // views
    public final TabLayout tabLayout;
    public final BaseViewPager viewPager;

    private final LinearLayout rootLayout;

    // runtime
    private long dirtyFlags = -1;

    public FragmentCrowdfundingTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        tabLayout = (TabLayout) bindings[1];
        viewPager = (BaseViewPager) bindings[2];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and no view update depends on it.
            dirtyFlags = 1;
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
    protected boolean onFieldChange(int localFieldId, Object data, int fieldSet) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlag = 0;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            // Clearing the flags is the whole rebind here, so hasPendingBindings returns false
            // afterwards.
            dirtyFlags = 0;
        }
    }

    public static FragmentCrowdfundingTabBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws when the view's tag does not name this layout.
        if (!"layout/fragment_crowdfunding_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCrowdfundingTabBinding(bindingComponent, view);
    }
}
