/*
 * Finds the root and the shop image by id and exposes the image as a public field for the list
 * adapter. No data is bound, so the dirty mask only tracks the first pass, and executeBindings
 * just clears it.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;

/**
 * Binding of a city shop row (item_discovery_city_food_new): the shop image its adapter fills.
 */
public class ItemDiscoveryCityFoodNewBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The shop image is found by its id, not by a binding tag, and goes in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_dicovery_city_im, 1);
    }

    public final ImageView itemDicoveryCityIm;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemDiscoveryCityFoodNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the shop image.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The image has no binding tag, so unlike the root its tag is left alone.
        this.itemDicoveryCityIm = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this binding uses.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing depends on data; clearing the mask makes hasPendingBindings false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
