/*
 * Binds a layout made of a RelativeLayout root and a RecyclerView list, exposing the list for the
 * caller to fill. It has no variables or observed fields, so setVariable and onFieldChange always
 * return false. invalidateAll sets bit 0x1, which executeBindings clears without touching any
 * view.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;

/**
 * Binding for layout/view_discovery_recommend_goods.
 */
public class ViewDiscoveryRecommendGoodsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list is found by id and stored in slot 1; slot 0 is the root container.
        sViewsWithIds.put(R.id.list, 1);
    }

    // views
    public final RecyclerView list;

    private final RelativeLayout container;
    // runtime
    private long dirtyFlags = -1;

    public ViewDiscoveryRecommendGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root container and the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        // The root tag is set on the view passed in, after mapping.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit; it keeps hasPendingBindings true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // The flags are cleared with no view work, since nothing here depends on them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ViewDiscoveryRecommendGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/view_discovery_recommend_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewDiscoveryRecommendGoodsBinding(bindingComponent, view);
    }
}
