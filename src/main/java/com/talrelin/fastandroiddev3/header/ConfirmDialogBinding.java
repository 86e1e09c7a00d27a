/*
 * Binds the confirm dialog layout, a RelativeLayout holding message, cancel and confirm text views
 * that the constructor takes from one mapped array by fixed slot. There are no variables or
 * observed fields, so the only state is a dirty-flag long guarded by the object's lock.
 * invalidateAll sets it to 0x1 and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.R;

/**
 * Binding for the fastandroiddev3_view_confirm_dialog layout.
 */
public class ConfirmDialogBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // These slot numbers fix the casts below: message 1, cancel 2, confirm 3, with slot 0 the
        // root.
        viewsWithIds.put(R.id.tv_message, 1);
        viewsWithIds.put(R.id.tv_cancel, 2);
        viewsWithIds.put(R.id.tv_confirm, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvConfirm;
    public final android.widget.TextView tvMessage;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long dirtyFlags = -1L;

    public ConfirmDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[2];
        this.tvConfirm = (android.widget.TextView) bindings[3];
        this.tvMessage = (android.widget.TextView) bindings[1];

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
        // The layout declares no variables, so every id is rejected with false.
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    public static ConfirmDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag names any other layout is rejected, with the tag in the message.
        if (!"layout/fastandroiddev3_view_confirm_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConfirmDialogBinding(bindingComponent, view);
    }
}
