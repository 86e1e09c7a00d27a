/*
 * Finds the row's six views by their ids and exposes them as public fields for the list holder.
 * Nothing is bound from data, so setVariable handles no id and executeBindings only clears the bit
 * set by invalidateAll.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;

/**
 * Binding of a brand's goods row (item_brand_more_goods): the views its list holder fills by id.
 */
public class ItemBrandMoreGoodsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array: slots 1 to 6 in this order, with slot 0
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.sd_commodity, 2);
        sViewsWithIds.put(R.id.tv_commodity_name, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_collect, 5);
        sViewsWithIds.put(R.id.lzh_only, 6);
    }

    public final RelativeLayout container;
    public final ImageView sdCommodity;
    public final TextView tvCommodityName;
    public final TextView tvPrice;
    public final TextView tvCollect;
    public final ImageView lzhOnly;
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemBrandMoreGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six views found by id. Each cast below must match the
        // slot given to that id above.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.sdCommodity = (ImageView) bindings[2];
        this.tvCommodityName = (TextView) bindings[3];
        this.tvPrice = (TextView) bindings[4];
        this.tvCollect = (TextView) bindings[5];
        this.lzhOnly = (ImageView) bindings[6];
        // Stores this binding on the root view so it can be looked up from the view later.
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
        synchronized (this) {
            // With no data-bound views, the pass only resets the mask so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
