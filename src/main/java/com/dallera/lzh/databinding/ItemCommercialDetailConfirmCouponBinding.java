/*
 * Binds one coupon row of the confirmation list. A RedPacketModel.CouponsEntity supplies the
 * amount, name, remark, validity and minimum-order text, plus a selected flag that chooses the
 * background and divider drawables. A GoodsDetailConfirmPresenter receives the selection click.
 * Setters and coupon field changes set dirty bits and request a rebind. executeBindings applies
 * fixed layout values and the click listener on a full rebind, and rewrites coupon-derived views
 * when the coupon or full-rebind bit is set.
 */
package com.dallera.lzh.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.model.RedPacketModel;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;

public class ItemCommercialDetailConfirmCouponBinding extends android.databinding.ViewDataBinding implements
		android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		// With no id table, all ten views are found through their layout tags.
		sViewsWithIds = null;
	}

	/**
	 * Read only when the coupon is clicked, so a new presenter alone changes no view.
	 */
	private GoodsDetailConfirmPresenter presenter;
	private RedPacketModel.CouponsEntity coupon;
	public final LinearLayout couponRoot;
	private final RelativeLayout couponBg;
	private final LinearLayout rightLayout;
	public final TextView tvDivider;
	public final TextView tvAmount;
	public final TextView tvRemark;
	public final TextView tvCouponName;
	public final TextView tvValidity;
	public final TextView tvIconLabel;
	public final TextView tvCondition;
	private final android.view.View.OnClickListener clickListener;
	// bit 0: coupon changed, bit 1: presenter changed, bit 2: full rebind
	private long mDirtyFlags = -1;

	public ItemCommercialDetailConfirmCouponBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// One observed field slot, used by the coupon.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
		this.couponRoot = (LinearLayout) bindings[1];
		this.couponRoot.setTag(null);
		this.couponBg = (RelativeLayout) bindings[0];
		this.couponBg.setTag(null);
		this.rightLayout = (LinearLayout) bindings[5];
		this.rightLayout.setTag(null);
		this.tvDivider = (TextView) bindings[8];
		this.tvDivider.setTag(null);
		this.tvAmount = (TextView) bindings[3];
		this.tvAmount.setTag(null);
		this.tvRemark = (TextView) bindings[9];
		this.tvRemark.setTag(null);
		this.tvCouponName = (TextView) bindings[6];
		this.tvCouponName.setTag(null);
		this.tvValidity = (TextView) bindings[7];
		this.tvValidity.setTag(null);
		this.tvIconLabel = (TextView) bindings[2];
		this.tvIconLabel.setTag(null);
		this.tvCondition = (TextView) bindings[4];
		this.tvCondition.setTag(null);
		setRootTag(root);
		// listeners
		this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Full-rebind bit only; it replaces pending bits and satisfies both the 0x4 and 0x5
			// checks.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		// Ids 16 and 19 route to setPresenter and setCoupon; any other id returns false.
		case 16:
			setPresenter((GoodsDetailConfirmPresenter) variable);
			return true;
		case 19:
			setCoupon((RedPacketModel.CouponsEntity) variable);
			return true;
		}
		return false;
	}

	public void setPresenter(GoodsDetailConfirmPresenter Presenter) {
		this.presenter = Presenter;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	public void setCoupon(RedPacketModel.CouponsEntity Coupon) {
		// Moves the observer to the new coupon on local field 0; its field-id-0 notifications set
		// bit 0x1 again through onChangeCoupon.
		updateRegistration(0, Coupon);
		this.coupon = Coupon;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(19);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onChangeCoupon((RedPacketModel.CouponsEntity) object, fieldId);
		}
		return false;
	}

	private boolean onChangeCoupon(RedPacketModel.CouponsEntity Coupon, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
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
		// Taking and zeroing the bits under the lock keeps bits from concurrent setters for the
		// next pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String couponDenomination = null;
		java.lang.String couponRemark = null;
		java.lang.String couponCouponName = null;
		Drawable android_databinding_viewDrawableCouponBg = null;
		Drawable android_databinding_viewDrawableTvDivider = null;
		java.lang.String couponValidityTime = null;
		java.lang.String stringFormatCouponAtLeast = null;
		GoodsDetailConfirmPresenter presenter = this.presenter;
		RedPacketModel.CouponsEntity coupon = this.coupon;

		if ((dirtyFlags & 0x5L) != 0) {
			int couponAtLeast;
			boolean couponSelect;
			// With a null coupon, the texts stay null, the threshold becomes 0 and the coupon
			// counts as not selected, so the not-selected drawables are used.
			if (coupon != null) {
				couponAtLeast = coupon.getAtLeast();
				couponCouponName = coupon.getCouponName();
				couponSelect = coupon.isSelect();
				couponRemark = coupon.getRemark();
				couponValidityTime = coupon.getValidityTime();
				couponDenomination = coupon.getDenomination();
			} else {
				couponAtLeast = 0;
				couponSelect = false;
			}
			if ((dirtyFlags & 0x5L) != 0) {
				if (couponSelect) {
					dirtyFlags = dirtyFlags | 0x10L | 0x40L;
				} else {
					dirtyFlags = dirtyFlags | 0x8L | 0x20L;
				}
			}
			// The condition text is built in two steps around the threshold: a fixed prefix, the
			// number, then a fixed suffix. An at-least of 50 gives the prefix, "50", then the
			// suffix; a null coupon gives the prefix, "0", then the suffix.
			stringFormatCouponAtLeast = "\u8ba2\u5355\u6ee1" + couponAtLeast;
			// The selected flag chooses both drawables together. Selected gives item_coupon_select
			// and item_dred_pacets_gold_line; otherwise item_coupon_not_select and
			// item_dgray_pacets_gold_line are used.
			android_databinding_viewDrawableCouponBg = (couponSelect) ? android.databinding.DynamicUtil.getDrawableFromResource(this.couponBg,
					R.drawable.item_coupon_select) : android.databinding.DynamicUtil.getDrawableFromResource(this.couponBg,
					R.drawable.item_coupon_not_select);
			android_databinding_viewDrawableTvDivider = (couponSelect) ? android.databinding.DynamicUtil.getDrawableFromResource(this.tvDivider,
					R.drawable.item_dred_pacets_gold_line) : android.databinding.DynamicUtil.getDrawableFromResource(this.tvDivider,
					R.drawable.item_dgray_pacets_gold_line);
			stringFormatCouponAtLeast = stringFormatCouponAtLeast + "\u5143\u53ef\u7528";
		}
		// Sizes and margins never depend on the coupon, so they are set once per full rebind,
		// together with the click listener on the background.
		if ((0x4L & dirtyFlags) != 0) {

			BaseViewModel.setMarginLeft(this.couponRoot, 36);
			BaseViewModel.setMarginTop(this.couponRoot, 30);
			this.couponBg.setOnClickListener(clickListener);
			BaseViewModel.setMarginTopBottomLeft(this.couponBg, 10, 10, 32, 32);
			BaseViewModel.setMarginRight(this.rightLayout, 80);
			BaseViewModel.setHeight(this.tvDivider, 1);
			BaseViewModel.setMarginTop(this.tvDivider, 10);
			BaseViewModel.setTextSize(this.tvAmount, 44);
			BaseViewModel.setMarginTop(this.tvRemark, 10);
			BaseViewModel.setTextSize(this.tvRemark, 18);
			BaseViewModel.setTextSize(this.tvCouponName, 32);
			BaseViewModel.setMarginTop(this.tvValidity, 10);
			BaseViewModel.setTextSize(this.tvValidity, 18);
			BaseViewModel.setTextSize(this.tvIconLabel, 24);
			BaseViewModel.setTextSize(this.tvCondition, 21);
			BaseViewModel.setMarginBottom(this.tvCondition, 40);
			BaseViewModel.setMarginLeft(this.tvCondition, 36);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// Backgrounds and texts are rewritten together, so any coupon change refreshes all
			// seven targets.
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.couponBg, android_databinding_viewDrawableCouponBg);
			android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvDivider, android_databinding_viewDrawableTvDivider);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, couponDenomination);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemark, couponRemark);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponName, couponCouponName);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvValidity, couponValidityTime);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCondition, stringFormatCouponAtLeast);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		// The coupon is read at click time, so the presenter gets whichever coupon is bound now,
		// including null.
		GoodsDetailConfirmPresenter presenter = this.presenter;
		RedPacketModel.CouponsEntity coupon = this.coupon;
		boolean presenterJavaLangObjectNull = (presenter) != (null);

		// With no presenter set, the click is ignored.
		if (presenterJavaLangObjectNull) {
			presenter.selectCoupon(coupon);
		}
	}

	public static ItemCommercialDetailConfirmCouponBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// A root whose tag is not this layout string is rejected with a RuntimeException.
		if (!"layout/item_commercial_detail_confiirm_coupon_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemCommercialDetailConfirmCouponBinding(bindingComponent, view);
	}

}
