/*
 * Binds a GoodsPromotionModel.Promotion to a five-view layout: three TextViews inherited from
 * PromotionBindingBase, plus the root layout and a plain View kept here. setPromotion and change
 * notifications from the registered promotion set dirty bit 0x1, and invalidateAll sets 0x2.
 * executeBindings applies fixed DimensionUtils dimensions only on 0x2, and rewrites the three
 * texts on either bit.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.lzh.model.GoodsPromotionModel;
import top.talrator.utils.DimensionUtils;

public class PromotionBinding extends PromotionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final View mboundView4;

    public PromotionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PromotionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: descText is slot 2, tagText slot 1 and timeText
        // slot 3, while slot 0 is the root and slot 4 the extra View. The 1 is the single
        // observable slot, used by the promotion.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.descText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.tagText.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the promotion, and any other id returns false.
        if (1 == variableId) {
            setPromotion((GoodsPromotionModel.Promotion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPromotion(@Nullable GoodsPromotionModel.Promotion promotion) {
        // Registers the promotion as observable slot 0, so its whole-object notifications (field
        // id 0) later reach onChangePromotion and mark 0x1.
        updateRegistration(0, promotion);
        this.promotion = promotion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePromotion((GoodsPromotionModel.Promotion) object, fieldId);
        }
        return false;
    }
    private boolean onChangePromotion(GoodsPromotionModel.Promotion promotion, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // schedules another pass.
            mDirtyFlags = 0;
        }
        GoodsPromotionModel.Promotion promotion = this.promotion;
        String promotionPromotionTypeTag = null;
        String promotionTime = null;
        String promotionPromotionDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null promotion all three strings stay null, and the three text views are set
            // to that.
            if (promotion != null) {
                // read promotion.promotionTypeTag
                promotionPromotionTypeTag = promotion.promotionTypeTag;
                // read promotion.getTime()
                promotionTime = promotion.getTime();
                // read promotion.promotionDesc
                promotionPromotionDesc = promotion.promotionDesc;
            }
        }
        // Runs only on a full rebind, so a promotion change alone does not reapply the fixed
        // sizes, margins and paddings.
        if ((dirtyFlags & 0x2L) != 0) {

            DimensionUtils.setMarginStart(this.descText, 10);
            DimensionUtils.setMarginEnd(this.descText, 24);
            DimensionUtils.setTextSize(this.descText, 26);
            DimensionUtils.setPaddingTop(this.mboundView0, 30);
            DimensionUtils.setMarginTop(this.mboundView4, 30);
            DimensionUtils.setHeight(this.mboundView4, 2);
            DimensionUtils.setHeight(this.tagText, 30);
            DimensionUtils.setTextSize(this.tagText, 20);
            DimensionUtils.setPaddingStart(this.tagText, 6);
            DimensionUtils.setPaddingEnd(this.tagText, 6);
            DimensionUtils.setMarginStart(this.tagText, 24);
            DimensionUtils.setMarginTop(this.tagText, 6);
            DimensionUtils.setMarginTop(this.timeText, 10);
            DimensionUtils.setTextSize(this.timeText, 20);

        }
        // Runs for either bit. descText gets promotionDesc, tagText gets promotionTypeTag, and
        // timeText gets getTime().
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.descText, promotionPromotionDesc);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, promotionPromotionTypeTag);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, promotionTime);
        }
    }

}
