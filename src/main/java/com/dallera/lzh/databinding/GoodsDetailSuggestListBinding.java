/*
 * Binds the goods-detail suggestion list: a title, a divider and a RecyclerView in a container,
 * with no variables and no listeners. The only dirty bit is 0x1, set by invalidateAll in the
 * constructor; executeBindings then applies fixed margins, heights and text size once.
 * recyclerView and titleText are public, so callers reach them directly.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class GoodsDetailSuggestListBinding extends android.databinding.ViewDataBinding {
    public final RecyclerView recyclerView;
    private final LinearLayout suggestContainer;
    private final View divider;
    public final TextView titleText;

    public GoodsDetailSuggestListBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four views, all found by binding tag.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.recyclerView = ((RecyclerView) bindings[3]);
        this.recyclerView.setTag(null);
        this.suggestContainer = ((LinearLayout) bindings[0]);
        this.suggestContainer.setTag(null);
        this.divider = ((View) bindings[2]);
        this.divider.setTag(null);
        this.titleText = ((TextView) bindings[1]);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * The only bit this binding uses; nothing else ever marks it dirty.
     */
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
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variables are declared, so every id returns false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    /**
     * No observable fields are registered, so this never reports a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock means a later invalidateAll schedules a fresh pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // bit 0x1: static layout values, applied once after invalidateAll()
        if ((dirtyFlags & 0x1L) != 0) {
            BaseViewModel.setMarginLeft(recyclerView, 2);
            BaseViewModel.setMarginBottom(suggestContainer, 14);
            BaseViewModel.setHeight(divider, 1);
            BaseViewModel.setHeight(titleText, 80);
            BaseViewModel.setMarginLeft(titleText, 30);
            BaseViewModel.setTextSize(titleText, 28);
        }
    }

    /**
     * Throws RuntimeException unless the root carries the suggestion list layout tag.
     */
    public static GoodsDetailSuggestListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_suggest_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailSuggestListBinding(bindingComponent, view);
    }

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
