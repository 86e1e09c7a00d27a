/*
 * Binds the message screen's header, which holds a tab strip, two image buttons, a divider and a
 * view pager. The constructor collects six views in one mapBindings pass over the root. The first
 * rebind then applies fixed margins and heights through BaseViewModel helpers. Only viewPager is
 * looked up by id; the other slots are filled by mapBindings without an id entry, and their tags
 * are cleared afterwards. There are no variables or observable fields, so once that pass runs,
 * only another invalidateAll sets a dirty bit again.
 */
package com.dallera.lzh.databinding;

import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev.base.BaseViewPager;
import com.dallera.lzh.R;

public class ActivityNewMyMsgBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // viewPager takes slot 5, the last of the six slots, and it is the only bound view whose
        // tag the constructor leaves unchanged.
        sViewsWithIds.put(R.id.viewPager, 5);
    }

    public final View headerView;
    private final RelativeLayout headerLayout;
    public final ImageView leftImageView;
    public final ImageView rightImageView;
    public final TabLayout tabLayout;
    public final View dividerView;
    public final BaseViewPager viewPager;
    /**
     * Starts at -1 so the binding counts as pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityNewMyMsgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Slot 0 is the root and is read here as a plain View.
        this.headerView = (View) bindings[0];
        this.headerView.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.leftImageView = (ImageView) bindings[3];
        this.leftImageView.setTag(null);
        this.rightImageView = (ImageView) bindings[4];
        this.rightImageView.setTag(null);
        this.tabLayout = (TabLayout) bindings[1];
        this.tabLayout.setTag(null);
        this.dividerView = (View) bindings[2];
        this.dividerView.setTag(null);
        this.viewPager = (BaseViewPager) bindings[5];
        setRootTag(root);
        // Scheduling a rebind here is what applies the sizes in executeBindings; a constructed
        // binding that never executes keeps the layout's own sizes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit in this class: the setup block in executeBindings().
            mDirtyFlags = 1;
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
        // No variable id is accepted, so every setVariable call returns false.
        switch (variableId) {
            default:
                return false;
        }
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
        // Takes and clears the flags under the lock, so a bit raised during the pass triggers
        // another pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x1 comes only from invalidateAll. Both images get left and top margins, the tab
        // strip a height of 90 and the divider a height of 1, all passed as given to the
        // BaseViewModel helpers.
        if ((dirtyFlags & 0x1L) != 0) {
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.leftImageView, 220);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.leftImageView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.rightImageView, 597);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.rightImageView, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.tabLayout, 90);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeight(this.dividerView, 1);
        }
    }

    /**
     * Rejects any root whose tag differs from this layout's tag string, including a null tag, with
     * a RuntimeException.
     */
    public static ActivityNewMyMsgBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_new_my_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewMyMsgBinding(bindingComponent, view);
    }
}
