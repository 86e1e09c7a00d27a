/*
 * Exposes the banner header's IScrollPager to the code that drives it. The constructor maps two
 * slots, the root and the pager, then flags a full rebind. The resulting pass only clears the
 * flag, because the layout declares no variables, expressions or listeners, and setVariable
 * refuses every id.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dallera.lzh.R;
import com.talrelin.fastandroiddev3.ui.IScrollPager;

/**
 * Binding of the home page banner header (fragment_index_hread_banner): the banner pager, which the
 * index fragment fills and listens to.
 */
public class IndexBannerHeadBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bannerPager, 1);
    }

    public final IScrollPager bannerPager;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public IndexBannerHeadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots are enough: the root at 0 and the single view with an id at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the view with R.id.bannerPager, and the cast requires that view to be an
        // IScrollPager.
        this.bannerPager = (IScrollPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // This only schedules the pass, so repeated calls before the next frame cause a single
        // executeBindings.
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
