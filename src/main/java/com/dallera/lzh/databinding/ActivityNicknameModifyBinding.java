/*
 * Exposes the nickname-edit layout's root, title bar and clearable edit field as typed fields,
 * found in one mapBindings pass over three slots. The binding pushes nothing into these views,
 * because executeBindings only takes and clears the dirty flags. Whoever holds the binding must
 * read and set the edit field's text itself. bind() checks the root's layout tag first.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.ui.ClearEditText;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.presenter3.NicknameEditHelper;

public class ActivityNicknameModifyBinding extends android.databinding.ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * The title bar takes slot 1 and the edit field slot 2. The root fills slot 0, which gives the
     * slot count of 3 used in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_layout_activity_nickName, 1);
        sViewsWithIds.put(R.id.et_activity_nickName, 2);
    }

    public final RelativeLayout rootLayout;
    public final ClearEditText nickNameEdit;
    public final CommonTitleBar titleBar;
    /**
     * Starts at -1 so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ActivityNicknameModifyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameEdit = (ClearEditText) bindings[2];
        this.titleBar = (CommonTitleBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is set but executeBindings() tests no bit, so a rebind updates no view.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // Id 16 returns true, but the value is discarded. Any other id returns false.
            case 16:
                return true;
            default:
                return false;
        }
    }

    public void setNicknameCallback(NicknameEditHelper nicknameCallback) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is told there are 0 observable fields, so this switch has no case
        // and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under one lock, so a flag set concurrently causes a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * A wrong or null tag on the root throws a RuntimeException instead of building the binding.
     */
    public static ActivityNicknameModifyBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_nickname_modify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNicknameModifyBinding(bindingComponent, view);
    }
}
