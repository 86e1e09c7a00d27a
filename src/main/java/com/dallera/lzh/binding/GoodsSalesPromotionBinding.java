/*
 * Gives the goods detail screen typed handles to its promotion section and list. mapBindings fills
 * three slots in one walk, invalidateAll sets the single dirty bit and schedules a pass, and
 * executeBindings then only resets the flags. The views are used through their public fields,
 * since no variable or expression is bound.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dallera.lzh.R;

/**
 * Binding of the goods detail promotion section (activity_goods_sales_promotion): the section and
 * its list of promotions, which the controller fills.
 */
public class GoodsSalesPromotionBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.promotionLayout, 1);
        sViewsWithIds.put(R.id.promotionList, 2);
    }

    public final RelativeLayout promotionLayout;
    public final RecyclerView promotionList;
    private final LinearLayout rootLayout;
    /**
     * The field starts at -1, but the constructor's invalidateAll overwrites it with 0x1 before
     * any pass can run.
     */
    private long mDirtyFlags = -1L;

    public GoodsSalesPromotionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 is promotionLayout and 2 is promotionList, per the id table. The
        // casts throw ClassCastException at construction if the layout's views have other types.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.promotionLayout = (RelativeLayout) bindings[1];
        this.promotionList = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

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
        // Nothing is bound from data, so a pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
