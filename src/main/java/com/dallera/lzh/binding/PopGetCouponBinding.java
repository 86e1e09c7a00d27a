/*
 * Binds the coupon popup. It exposes the coupon RecyclerView for outside code to fill and wires
 * the close button to the controller's dismissCouponPopup. setVariable accepts no id, so the
 * controller can only be given through setController. The listener is attached on a full rebind
 * and reads the controller at click time.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallera.lzh.R;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * Binding of the goods detail coupon popup (pop_get_coupon): the list of coupons and the close
 * button, which has the controller dismiss the popup.
 */
public class PopGetCouponBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list has an Android id, so mapBindings finds it through this table at index 1 rather
        // than by a binding tag; for the same reason its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.couponList, 1);
    }

    public final RecyclerView couponList;
    private final ImageView closeButton;
    private final LinearLayout rootLayout;
    private GoodsDetailController controller;
    private final View.OnClickListener clickListener;
    /** 0x1 the controller, 0x2 the full rebind. */
    private long mDirtyFlags = -1L;

    public PopGetCouponBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: the root at 0, the list at 1 and the close button at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponList = (RecyclerView) bindings[1];
        this.closeButton = (ImageView) bindings[2];
        this.closeButton.setTag(null);
        setRootTag(root);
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
     * Sets bit 0x1, which executeBindings never tests; the stored controller is read only by the
     * click callback.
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
        // Bit 0x2 is set only by invalidateAll, which the constructor calls, so the listener is
        // attached on the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // With no controller set, a click on the close button does nothing.
        GoodsDetailController controller = this.controller;
        if (controller != null) {
            controller.dismissCouponPopup();
        }
    }
}
