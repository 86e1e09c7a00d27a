/*
 * Binds one coupon row from a coupon entity. Five text views receive getDenomination,
 * getCouponName, getAtLeastStr, getRemark and getTime. Fixed margins, widths, heights and text
 * sizes go through BaseViewModel helpers. Bit 0x1 marks an entity change and 0x2 a full
 * invalidate: the text is rewritten on either, but the sizes only on the full invalidate, which
 * the constructor triggers once. The entity is observed as local field 0, so a whole-object change
 * notification from it sets bit 0x1 again and rebinds.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.model.RedPacketModel;

public class ItemRedPacketsAlreadyUsedBinding  extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout couponLayout;
    public final TextView dividerText;
    public final TextView denominationText;
    public final TextView remarkText;
    private final LinearLayout rightLayout;
    public final TextView couponNameText;
    public final TextView timeText;
    public final RelativeLayout rootLayout;
    public final TextView extraText;
    public final TextView atLeastText;

    /**
     * Holds the current entity, which may be null. When it is null, all five texts are bound as
     * null.
     */
    private RedPacketModel.CouponsEntity couponsEntity;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemRedPacketsAlreadyUsedBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root) {
        super(bindingComponent, root, 1);
        // Ten views come back. sViewsWithIds is null, so no view is located by id, and each one is
        // cast by its slot index.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.couponLayout = (LinearLayout) bindings[1];
        // The tag of each mapped view is cleared once the view has been picked up.
        this.couponLayout.setTag(null);
        this.rightLayout = (LinearLayout) bindings[5];
        this.rightLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerText = (TextView) bindings[8];
        this.dividerText.setTag(null);
        this.denominationText = (TextView) bindings[3];
        this.denominationText.setTag(null);
        this.remarkText = (TextView) bindings[9];
        this.remarkText.setTag(null);
        this.couponNameText = (TextView) bindings[6];
        this.couponNameText.setTag(null);
        this.timeText = (TextView) bindings[7];
        this.timeText.setTag(null);
        this.extraText = (TextView) bindings[2];
        this.extraText.setTag(null);
        this.atLeastText = (TextView) bindings[4];
        this.atLeastText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This overwrites rather than ORs, so a pending 0x1 is dropped. Nothing is lost,
                // because 0x2 also satisfies the 0x3 mask that rewrites the text.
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
        // The flag starts true and only the default branch clears it. So id 19 returns true and
        // every other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 19://优惠券数据
                setCouponsEntity((RedPacketModel.CouponsEntity) variable);
            break;
            default:
            variableSet = false;
            }
            return variableSet;
    }

    public void setCouponsEntity(RedPacketModel.CouponsEntity couponsEntity) {
        // Registers the entity as observable local field 0 in place of any earlier one. Passing
        // null only unregisters.
        updateRegistration(0, couponsEntity);
        this.couponsEntity = couponsEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 19 changed. executeBindings is then
        // scheduled, not run at once.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCouponsEntity((RedPacketModel.CouponsEntity) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole entity, dirties the row; returning true asks for a rebind. Other
     * field ids return false and leave the views as they are.
     */
    private boolean onChangeCouponsEntity(RedPacketModel.CouponsEntity couponsEntity, int fieldId) {
        switch (fieldId) {
            case 0: { // whole entity changed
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
        // The flags are snapshotted and cleared under the lock. A setter that runs during binding
        // therefore keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String couponsEntityDenomination = null;
        String couponsEntityCouponName = null;
        String couponsEntityAtLeastStr = null;
        String couponsEntityRemark = null;
        String couponsEntityTime = null;
        RedPacketModel.CouponsEntity couponsEntity = this.couponsEntity;

        // Mask 0x3 covers an entity change (0x1) or a full invalidate (0x2). Example:
        // setCouponsEntity after the first bind leaves 0x1, so 0x1 & 0x3 reads the five strings,
        // while 0x1 & 0x2 is 0 and the size block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (couponsEntity != null) {
                    // read couponsEntity.denomination
                    couponsEntityDenomination = couponsEntity.getDenomination();
                    // read couponsEntity.couponName
                    couponsEntityCouponName = couponsEntity.getCouponName();
                    // read couponsEntity.atLeastStr
                    couponsEntityAtLeastStr = couponsEntity.getAtLeastStr();
                    // read couponsEntity.remark
                    couponsEntityRemark = couponsEntity.getRemark();
                    // read couponsEntity.time
                    couponsEntityTime = couponsEntity.getTime();
                }
        }
        // These sizes are constants that depend on no variable, so they run only on a full
        // invalidate.
        if ((dirtyFlags & 0x2L) != 0) {

            BaseViewModel.setMarginLeft(this.couponLayout, 65);

            BaseViewModel.setMarginTop(this.couponLayout, 72);

            BaseViewModel.setMarginRight(this.rightLayout, 65);

            // In this row rootLayout is public and receives the values 10, 10, 32 and 32.
            BaseViewModel.setMarginTopBottomLeft(this.rootLayout, 10, 10, 32, 32);

            // dividerText and extraText receive only sizes. No entity value is bound to them.
            BaseViewModel.setHeight(this.dividerText, 1);

            BaseViewModel.setMarginTop(this.dividerText, 10);

            BaseViewModel.setTextSize(this.denominationText, 60);

            BaseViewModel.setMarginTop(this.remarkText, 10);

            BaseViewModel.setTextSize(this.remarkText, 18);

            BaseViewModel.setWidth(this.remarkText, 172);

            BaseViewModel.setTextSize(this.couponNameText, 32);

            BaseViewModel.setMarginTop(this.timeText, 24);

            BaseViewModel.setTextSize(this.timeText, 18);

            BaseViewModel.setTextSize(this.extraText, 24);

            BaseViewModel.setMarginLeft(this.atLeastText, 68);
        }
        // This uses the same mask as the read above, so the strings written here are the ones just
        // read, or null when the entity is null.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.denominationText, couponsEntityDenomination);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, couponsEntityRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponNameText, couponsEntityCouponName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, couponsEntityTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.atLeastText, couponsEntityAtLeastStr);
        }
    }
    /**
     * The view's tag must match this layout's tag string. Otherwise a RuntimeException reports the
     * tag it found.
     */
    public static ItemRedPacketsAlreadyUsedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_red_packets_already_used_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRedPacketsAlreadyUsedBinding(bindingComponent, view);
    }
}
