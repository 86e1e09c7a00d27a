/*
 * Binds one coupon row: the take button is enabled while the coupon is null or not yet taken, and
 * a click hands the coupon to the controller's receiveCoupon. Setters and observed changes only
 * set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * and updates only the parts that changed. The controller is read at click time, so setting it
 * changes no view.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.common.model.GetCouponModel;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * Binding of a coupon in the goods detail coupon popup (item_get_coupon): its take button, which
 * is enabled until the coupon is taken and has the controller take it. The coupon is observed, so
 * taking it shows at once.
 */
public class ItemGetCouponBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final TextView takeButton;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    private GetCouponModel.CouponEntity item;
    private GoodsDetailController controller;
    /** 0x1 the item, 0x2 the controller, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ItemGetCouponBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field slot is reserved; slot 0 holds the coupon registered in setItem.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.takeButton = (TextView) bindings[1];
        this.takeButton.setTag(null);
        setRootTag(root);
        // This is the only click source, so the callback ignores its sourceId.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        switch (variableId) {
            case 1:
                setItem((GetCouponModel.CouponEntity) variable);
                return true;
            case 2:
                setController((GoodsDetailController) variable);
                return true;
        }
        return false;
    }

    public void setItem(GetCouponModel.CouponEntity item) {
        // Registering the new coupon under slot 0 drops the observation of any earlier one, so
        // only the current coupon's changes reach onFieldChange.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setController(GoodsDetailController controller) {
        this.controller = controller;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change the coupon reports, whatever its field id, marks bit 0x1 so the enabled state
        // is recomputed on the next pass.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change arriving while the views
            // update stays set for the next pass.
            mDirtyFlags = 0;
        }
        // Mask 0x5 is the coupon bit plus the full rebind: after setController alone the flags are
        // 0x2, 0x2 & 0x5 is 0, and the button is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            takeButton.setEnabled(item == null || !item.isGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            takeButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reading the field once means the null check and the call use the same controller; with
        // none set the click does nothing, and the coupon passed may be null.
        GoodsDetailController controller = this.controller;
        if (controller != null) {
            controller.receiveCoupon(item);
        }
    }
}
