/*
 * Connects the coupon row's views to a GoodsDetailController. The constructor maps three slots,
 * creates the click callback with source id 1 and requests a full rebind; that pass attaches the
 * callback to couponLayout. setController only stores the controller and sets bit 0x1, which no
 * pass checks, because the click handler reads the field at the moment of the tap.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * Binding of the goods detail coupon row (activity_goods_details_get_coupon): the row, its count
 * text, and a click that has the controller load the coupons and show them.
 */
public class GoodsDetailsGetCouponBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.couponLayout, 1);
        sViewsWithIds.put(R.id.couponText, 2);
    }

    public final RelativeLayout couponLayout;
    public final TextView couponText;
    private final LinearLayout rootLayout;
    private GoodsDetailController controller;
    private final View.OnClickListener clickListener;
    /** 0x1 the controller, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public GoodsDetailsGetCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 is couponLayout and 2 is couponText, following the ids
        // registered in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponLayout = (RelativeLayout) bindings[1];
        this.couponText = (TextView) bindings[2];
        setRootTag(root);
        // The callback forwards clicks to _internalCallbackOnClick with source id 1. It is built
        // once, so every full rebind attaches the same instance.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        return false;
    }

    /**
     * setVariable returns false for every id, so this method is the only way to supply the
     * controller. Null is accepted, and a later call changes the click target without waiting for
     * a pass.
     */
    public void setController(GoodsDetailController controller) {
        this.controller = controller;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit attaches the listener. A pass caused by setController alone
        // leaves the attached listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.couponLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // The field is read once into a local, so it cannot turn null between the check and the
        // call. With no controller set, the tap does nothing.
        GoodsDetailController controller = this.controller;
        if (controller != null) {
            controller.refreshCouponsAndShow();
        }
    }
}
