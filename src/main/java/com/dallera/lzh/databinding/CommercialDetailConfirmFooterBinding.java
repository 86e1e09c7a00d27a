/*
 * Binds the order-confirm footer to four inputs: a presenter, a shop coupon, a confirm model and a
 * platform coupon. The footer shows the coupon name and amount, shipping, price, a coupon picker,
 * a remark field and the platform-coupon row. Each setter stores its value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those flags under the lock,
 * then updates only the views whose inputs changed. The constructor's invalidateAll sets bit 0x8,
 * so the first pass applies sizes and margins and attaches both click listeners; clicks then reach
 * the presenter through _internalCallbackOnClick.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.model.CommercialDetailConfirmModel;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.order.bean.OrderDetailCoupon;

/**
 * Binds the order confirm footer. Bits 0x1 presenter, 0x2 coupon and 0x4 confirm model are set by
 * the setters; 0x8 means static values; 0x10 and 0x20 are computed inside executeBindings; 0x40 is the platform coupon.
 */
public class CommercialDetailConfirmFooterBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Public views are reached directly by callers; couponText shows the shop coupon's name or the
     * none-available text, and couponAmountText its deduction, both written only under mask 0xa.
     */
    public final TextView couponText;
    public final TextView couponAmountText;
    private final LinearLayout couponLayout;
    private final View divider1;
    private final TextView shippingText;
    private final View divider2;
    private final LinearLayout priceLayout;
    private final TextView priceText;
    private final View divider3;
    private final LinearLayout selectCouponLayout;
    private final TextView selectCouponText;
    public final ImageView couponArrow;
    private final View divider4;
    private final RelativeLayout remarkLayout;
    private final TextView remarkText;
    public final EditText etLeaveMessage;
    /** The platform coupon's name; the confirm page colours it by whether one applies. */
    public final TextView platCouponText;
    /**
     * Source id 2; attached to etLeaveMessage on the first full rebind and routed to the
     * presenter's onRemarkClick.
     */
    private final View.OnClickListener secondClickListener;
    /**
     * Source id 1; attached to selectCouponLayout on the first full rebind and routed to the
     * presenter's showCouponPopup.
     */
    private final View.OnClickListener firstClickListener;

    /**
     * Collects the 17 bound views from the root into an array indexed by their position in the
     * layout, and clears each view's binding tag with setTag(null) once a field holds it.
     * invalidateAll runs last, so the first executeBindings sees bit 0x8 with every field already
     * assigned.
     */
    public CommercialDetailConfirmFooterBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] bindings = mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds);
        this.couponText = ((TextView) bindings[4]);
        this.couponText.setTag(null);
        this.couponAmountText = ((TextView) bindings[5]);
        this.couponAmountText.setTag(null);
        this.couponLayout = ((LinearLayout) bindings[0]);
        this.couponLayout.setTag(null);
        this.divider1 = ((View) bindings[1]);
        this.divider1.setTag(null);
        this.shippingText = ((TextView) bindings[10]);
        this.shippingText.setTag(null);
        this.divider2 = ((View) bindings[11]);
        this.divider2.setTag(null);
        this.priceLayout = ((LinearLayout) bindings[12]);
        this.priceLayout.setTag(null);
        this.priceText = ((TextView) bindings[13]);
        this.priceText.setTag(null);
        this.divider3 = ((View) bindings[15]);
        this.divider3.setTag(null);
        this.selectCouponLayout = ((LinearLayout) bindings[2]);
        this.selectCouponLayout.setTag(null);
        this.selectCouponText = ((TextView) bindings[3]);
        this.selectCouponText.setTag(null);
        this.couponArrow = ((ImageView) bindings[6]);
        this.couponArrow.setTag(null);
        this.divider4 = ((View) bindings[7]);
        this.divider4.setTag(null);
        this.remarkLayout = ((RelativeLayout) bindings[8]);
        this.remarkLayout.setTag(null);
        this.remarkText = ((TextView) bindings[9]);
        this.remarkText.setTag(null);
        this.etLeaveMessage = ((EditText) bindings[14]);
        this.etLeaveMessage.setTag(null);
        this.platCouponText = ((TextView) bindings[16]);
        this.platCouponText.setTag(null);
        setRootTag(view);
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing into them. 0x8 alone reaches every block: the masks 0xa,
     * 0xc and 0x48 all contain it, and bits 0x10/0x20 are derived inside the 0xa block.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment a setter or invalidateAll marks a bit until executeBindings
            // swaps the flags to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16, 19 and 20 select presenter, coupon and confirm model. The platform coupon has no
        // id here, so setPlatCoupon is its only entry. Any other id leaves state untouched and
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((GoodsDetailConfirmPresenter) variable);
                break;
            case 19:
                setCoupon((OrderDetailCoupon) variable);
                break;
            case 20:
                setConfirmModel((CommercialDetailConfirmModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No block in executeBindings tests bit 0x1, because the presenter is read only when a click
     * arrives; this setter therefore causes a pass that changes no view.
     */
    public void setPresenter(GoodsDetailConfirmPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in mask 0xa, so the next pass rewrites both coupon texts and recomputes bits
     * 0x10/0x20.
     */
    public void setCoupon(OrderDetailCoupon coupon) {
        this.coupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /** The platform coupon that applies, or null; bit 0x40. */
    public void setPlatCoupon(RedPacketModel.CouponsEntity platCoupon) {
        this.platCoupon = platCoupon;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        // Unlike the other setters it sends no notifyPropertyChanged; the rebind alone refreshes
        // platCouponText through mask 0x48.
        super.requestRebind();
    }

    /**
     * Bit 0x4 falls only in mask 0xc, so a new model rewrites just the shipping text.
     */
    public void setConfirmModel(CommercialDetailConfirmModel confirmModel) {
        this.confirmModel = confirmModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * The super constructor is given zero observable fields, so there is never a field change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means a setter running during this pass sets
        // its bit for the next rebind instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals, so the whole pass works from the values present at its
        // start.
        GoodsDetailConfirmPresenter presenter = this.presenter;
        OrderDetailCoupon coupon = this.coupon;
        java.lang.String java_lang_String_priceText = null;
        java.lang.String java_lang_String_confirmModelShipping = null;
        java.lang.String java_lang_String_priceTextCoupon = null;
        java.lang.String java_lang_String_couponName = null;
        boolean java_lang_Boolean_coupon = false;
        CommercialDetailConfirmModel confirmModel = this.confirmModel;

        if ((dirtyFlags & 0xaL) != 0) {
            java_lang_Boolean_coupon = coupon != null;
            // bit 0x20: a coupon is set, bit 0x10: no coupon
            if ((dirtyFlags & 0xaL) != 0) {
                if (java_lang_Boolean_coupon) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: a denomination of 5 gives "抵5.0" and then "抵5.0元", since a float
            // concatenates with one decimal; with no coupon the value stays 0 and the text is
            // "抵0.0元".
            float java_float_couponDenomination = 0;
            if (coupon != null) {
                java_float_couponDenomination = coupon.getDenomination();
            }
            java_lang_String_priceText = "抵" + java_float_couponDenomination;
            java_lang_String_priceTextCoupon = java_lang_String_priceText + "元";
        }
        // Mask 0xc: confirm model changed or full rebind. A null model makes the conditional yield
        // null, and the concatenation then produces "￥null".
        if ((dirtyFlags & 0xcL) != 0) {
            java_lang_String_confirmModelShipping = "￥" + (confirmModel != null ? confirmModel.getShipping() : null);
        }
        // Bit 0x20 is set only in the 0xa block above and only when the coupon was non-null, so
        // the name is read just in that case.
        if ((dirtyFlags & 0x20L) != 0 && coupon != null) {
            java_lang_String_couponName = coupon.getCouponName();
        }
        // With no coupon the fixed none-available text is used. Outside mask 0xa the name is set
        // to null, but nothing reads it then, because couponText is written only under 0xa.
        if ((dirtyFlags & 0xaL) != 0) {
            if (!java_lang_Boolean_coupon) {
                java_lang_String_couponName = "无可用优惠卷";
            }
        } else {
            java_lang_String_couponName = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, java_lang_String_couponName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponAmountText, java_lang_String_priceTextCoupon);
        }
        // Full rebind only: fixed dimensions through BaseViewModel, plus both click listeners.
        // Clicks do nothing until the first pass after construction has run this block.
        if ((dirtyFlags & 0x8L) != 0) {
            BaseViewModel.setMarginRight(couponText, 14);
            BaseViewModel.setTextSize(couponText, 26);
            BaseViewModel.setMarginRight(couponAmountText, 14);
            BaseViewModel.setTextSize(couponAmountText, 26);
            BaseViewModel.setHeight(divider1, 1);
            BaseViewModel.setMarginRight(shippingText, 30);
            BaseViewModel.setTextSize(shippingText, 26);
            BaseViewModel.setHeight(divider2, 1);
            BaseViewModel.setHeight(priceLayout, 80);
            BaseViewModel.setMarginLeft(priceLayout, 30);
            BaseViewModel.setTextSize(priceText, 26);
            BaseViewModel.setHeight(divider3, 1);
            this.selectCouponLayout.setOnClickListener(this.firstClickListener);
            BaseViewModel.setHeight(selectCouponLayout, 80);
            BaseViewModel.setMarginLeft(selectCouponText, 30);
            BaseViewModel.setWidth(selectCouponText, 80);
            BaseViewModel.setTextSize(selectCouponText, 26);
            BaseViewModel.setMarginTop(couponArrow, 2);
            BaseViewModel.setMarginLeftRight(couponArrow, 5, 30);
            BaseViewModel.setHeight(divider4, 1);
            BaseViewModel.setHeight(remarkLayout, 80);
            BaseViewModel.setMarginLeft(remarkLayout, 30);
            BaseViewModel.setTextSize(remarkText, 26);
            this.etLeaveMessage.setOnClickListener(this.secondClickListener);
            BaseViewModel.setMarginLeft(etLeaveMessage, 40);
            BaseViewModel.setTextSize(etLeaveMessage, 26);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingText, java_lang_String_confirmModelShipping);
        }
        // On the first pass platCoupon is still null, so the row starts with the none-available
        // text until setPlatCoupon supplies a coupon.
        if ((dirtyFlags & 0x48L) != 0) {
            // Without a platform coupon the row says none is available, as the shop coupon's does.
            RedPacketModel.CouponsEntity platCoupon = this.platCoupon;
            android.databinding.adapters.TextViewBindingAdapter.setText(this.platCouponText,
                    platCoupon != null ? platCoupon.couponName : "无可用优惠卷");
        }
    }

    /**
     * Dispatches on the source id given to each listener: 1 opens the coupon popup and 2 handles
     * the remark field. A null presenter turns the click into a no-op, and any other id does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean java_lang_Boolean_presenter = false;
        GoodsDetailConfirmPresenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                java_lang_Boolean_presenter = presenter != null;
                if (java_lang_Boolean_presenter) {
                    presenter.showCouponPopup();
                }
                break;
            case 2:
                presenter = this.presenter;
                java_lang_Boolean_presenter = presenter != null;
                if (java_lang_Boolean_presenter) {
                    presenter.onRemarkClick();
                }
                break;
        }
    }

    /**
     * Accepts only a root carrying the footer layout's tag. Any other view, including one whose
     * tag is null, throws RuntimeException with that tag in the message.
     */
    public static CommercialDetailConfirmFooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_commercial_detail_confirm_fooder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommercialDetailConfirmFooterBinding(bindingComponent, view);
    }

    private GoodsDetailConfirmPresenter presenter;
    private OrderDetailCoupon coupon;
    private RedPacketModel.CouponsEntity platCoupon;
    private CommercialDetailConfirmModel confirmModel;
    /**
     * The initial -1 is overwritten with 0x8 by invalidateAll in the constructor, before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1;

    /**
     * No included layouts and no id map, so mapBindings locates all 17 views by their binding
     * tags.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
