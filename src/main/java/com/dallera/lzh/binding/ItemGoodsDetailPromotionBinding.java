/*
 * Binds one promotion row: a tag text and a description text taken from the promotion, and a click
 * on the whole row that asks the controller to show the promotion popup. Setters and observed
 * changes only set bits in mDirtyFlags and request a rebind. executeBindings reads and clears the
 * bits, refreshes both texts when the promotion changed, and attaches the listener on a full
 * rebind. The controller is read only when the row is clicked.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.lzh.model.GoodsPromotionModel;
import com.dallera.lzh.presenter.GoodsDetailController;

/**
 * Binding of a promotion row of the goods detail page (item_goods_detail_promotion): the
 * promotion's tag and description; a click opens the controller's promotion popup. The promotion
 * is observed.
 */
public class ItemGoodsDetailPromotionBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final TextView tagText;
    private final TextView descText;
    private final View.OnClickListener clickListener;
    private GoodsPromotionModel.Promotion promotion;
    private GoodsDetailController controller;
    /** 0x1 the promotion, 0x2 the controller, 0x4 the full rebind. */
    private long mDirtyFlags = -1L;

    public ItemGoodsDetailPromotionBinding(DataBindingComponent bindingComponent, View root) {
        // One observable field slot is reserved for the promotion set in setPromotion.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagText = (TextView) bindings[1];
        this.tagText.setTag(null);
        this.descText = (TextView) bindings[2];
        this.descText.setTag(null);
        setRootTag(root);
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
                setPromotion((GoodsPromotionModel.Promotion) variable);
                return true;
            case 2:
                setController((GoodsDetailController) variable);
                return true;
        }
        return false;
    }

    public void setPromotion(GoodsPromotionModel.Promotion promotion) {
        // Slot 0 now observes this promotion, replacing any earlier one, so its change notices
        // come to onFieldChange.
        updateRegistration(0, promotion);
        this.promotion = promotion;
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
        // Only field id 0, which data binding uses to report that all of an object's properties
        // changed, marks the promotion dirty. A notice naming one single property is ignored, so
        // the texts keep their old values.
        if (localFieldId == 0 && fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // Copied to a local so both texts are read from the same promotion even if setPromotion
        // runs during the pass.
        GoodsPromotionModel.Promotion promotion = this.promotion;
        // Mask 0x5 is the promotion bit plus the full rebind, so flags of 0x2 from setController
        // skip this block. A null promotion gives both views null text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(tagText, promotion == null ? null : promotion.promotionTypeTag);
            TextViewBindingAdapter.setText(descText, promotion == null ? null : promotion.promotionDesc);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The whole row takes the click, not a single text view.
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // No promotion is passed, so every row opens the same popup; before a controller is set a
        // click does nothing.
        GoodsDetailController controller = this.controller;
        if (controller != null) {
            controller.showPromotionPopup();
        }
    }
}
