/*
 * Binds the common list fragment layout: a RelativeLayout root, a custom recycler list and a view
 * stub for the empty-data view, all taken from one mapped array by fixed slot. The stub is wrapped
 * in a proxy linked back to this binding, so its content can be bound once it is inflated. A
 * lock-guarded dirty-flag long is set by invalidateAll and cleared by executeBindings, which then
 * runs any pending work of the inflated stub.
 */
package com.talrelin.fastandroiddev3.header;

import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.R;

/**
 * Binding for the fastandroiddev3_fragment_list_common layout.
 */
public class FragmentListCommonBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.list, 1);
        // The list takes slot 1 and the no-data stub slot 2.
        viewsWithIds.put(R.id.noData, 2);
    }
    // views
    public final com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView list;
    public final ViewStubProxy noDataStub;
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentListCommonBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.list = (com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataStub = new ViewStubProxy((android.view.ViewStub) bindings[2]);
        // Links the proxy to this binding so the stub's content can be tied to it after inflation.
        this.noDataStub.setContainingBinding(this);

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
        // Before the stub is inflated it has no binding, so this check skips it; afterwards its
        // pending bindings run in the same batch.
        if (noDataStub.getBinding() != null) {
            noDataStub.getBinding().executePendingBindings();
        }
        // batch finished
    }

    public static FragmentListCommonBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws with the tag in the message.
        if (!"layout/fastandroiddev3_fragment_list_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentListCommonBinding(bindingComponent, view);
    }
}
