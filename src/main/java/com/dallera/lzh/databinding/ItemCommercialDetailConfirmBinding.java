/*
 * Binds one product row of a confirmation list: a CommercialDetailConfirmItem supplies the
 * quantity, image, titles and price, and a GoodsDetailConfirmPresenter takes the decrease and
 * increase clicks. Dirty bits set by the setters and by item field changes trigger a rebind.
 * executeBindings applies fixed sizes, margins, text sizes and listeners only on a full rebind. It
 * refreshes the item-derived views when the item or full-rebind bit is set.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.model.CommercialDetailConfirmModel;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;

public class ItemCommercialDetailConfirmBinding extends android.databinding.ViewDataBinding implements
		android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		// No ids are mapped, so all 13 views are located through their layout tags.
		sViewsWithIds = null;
	}

	private final LinearLayout rootLayout;
	/**
	 * Read only when a quantity button is clicked; setting it alone refreshes no view.
	 */
	private GoodsDetailConfirmPresenter presenter;
	private final LinearLayout itemLayout;
	private final ImageView ivDelete;
	private final TextView tvQuantityValue;
	private final ImageView ivAdd;
	private final ImageView ivImage;
	private final LinearLayout infoLayout;
	private final TextView tvSubTitle;
	private final TextView tvItemTitle;
	private final TextView tvPrice;
	private final View divider;
	private final LinearLayout actionLayout;
	private final TextView tvSpec;
	private CommercialDetailConfirmModel.CommercialDetailConfirmItem item;
	private final View.OnClickListener addClickListener;
	private final View.OnClickListener subClickListener;
	// bit 0: item changed, bit 1: presenter changed, bit 2: full rebind
	private long mDirtyFlags = -1;

	public ItemCommercialDetailConfirmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// One observed field slot, taken by the item.
		super(bindingComponent, root, 1);
		// Thirteen slots: the root at 0 and the bound views at 1 to 12.
		final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.itemLayout = (LinearLayout) bindings[1];
		this.itemLayout.setTag(null);
		this.ivDelete = (ImageView) bindings[10];
		this.ivDelete.setTag(null);
		this.tvQuantityValue = (TextView) bindings[11];
		this.tvQuantityValue.setTag(null);
		this.ivAdd = (ImageView) bindings[12];
		this.ivAdd.setTag(null);
		this.ivImage = (ImageView) bindings[2];
		this.ivImage.setTag(null);
		this.infoLayout = (LinearLayout) bindings[3];
		this.infoLayout.setTag(null);
		this.tvSubTitle = (TextView) bindings[4];
		this.tvSubTitle.setTag(null);
		this.tvItemTitle = (TextView) bindings[5];
		this.tvItemTitle.setTag(null);
		this.tvPrice = (TextView) bindings[6];
		this.tvPrice.setTag(null);
		this.divider = (View) bindings[7];
		this.divider.setTag(null);
		this.actionLayout = (LinearLayout) bindings[8];
		this.actionLayout.setTag(null);
		this.tvSpec = (TextView) bindings[9];
		this.tvSpec.setTag(null);
		setRootTag(root);
		// listeners
		this.addClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		this.subClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces pending bits with the full-rebind bit, which both item-dependent and fixed
			// blocks in executeBindings accept.
			mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports work while any bit is set, including the initial -1 before the constructor's
			// invalidateAll replaces it.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		switch (variableId) {
		// Ids 16 and 19 route to setPresenter and setItem; anything else returns false.
		case 16:
			setPresenter((GoodsDetailConfirmPresenter) variable);
			return true;
		case 19:
			setItem((CommercialDetailConfirmModel.CommercialDetailConfirmItem) variable);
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

	public void setItem(CommercialDetailConfirmModel.CommercialDetailConfirmItem Item) {
		// Switches the observer to the new item on local field 0, so its notifications set bit 0x1
		// again through onChangeItem.
		updateRegistration(0, Item);
		this.item = Item;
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
			return onChangeItem((CommercialDetailConfirmModel.CommercialDetailConfirmItem) object, fieldId);
		}
		return false;
	}

	private boolean onChangeItem(CommercialDetailConfirmModel.CommercialDetailConfirmItem Item, int fieldId) {
		// Only field id 0 marks the item dirty.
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
		// Because the bits are taken and cleared under the lock, a change arriving during binding
		// schedules another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String itemNumber = null;
		java.lang.String itemItemImg = null;
		java.lang.String itemItemTitle = null;
		java.lang.String itemPrice = null;
		java.lang.String stringFormatItemPrice = null;
		java.lang.String itemPItemTitle = null;
		GoodsDetailConfirmPresenter presenter = this.presenter;
		CommercialDetailConfirmModel.CommercialDetailConfirmItem item = this.item;

		// Runs for a new or changed item or for invalidateAll. With a null item, the four getters
		// and pItemTitle are skipped and their locals stay null.
		if ((dirtyFlags & 0x5L) != 0) {

			if (item != null) {
				itemPrice = item.getPrice();
				itemItemImg = item.getItemImg();
				itemNumber = item.getNumber();
				itemItemTitle = item.getItemTitle();
				itemPItemTitle = item.pItemTitle;
			}
			// The price text is a fixed prefix joined to the item's price string.
			stringFormatItemPrice = "\uffe5" + itemPrice;
			// The image path is made absolute before it is loaded below.
			itemItemImg = UrlUtils.toAbsoluteUrl(itemItemImg);
		}
		// These values never depend on the item, so they are applied once per full rebind. Each
		// helper takes its numbers as passed, for example setHeightAndWidth with 106 and 150 for
		// the image.
		if ((0x4L & dirtyFlags) != 0) {

			BaseViewModel.setHeight(this.itemLayout, 176);
			BaseViewModel.setMarginLeft(this.itemLayout, 30);
			// The delete icon carries listener id 1, so its clicks call decreaseQuantity; the add
			// icon carries id 2 and calls increaseQuantity.
			this.ivDelete.setOnClickListener(subClickListener);
			BaseViewModel.setWidth(this.tvQuantityValue, 110);
			BaseViewModel.setMarginRight(this.ivAdd, 30);
			this.ivAdd.setOnClickListener(addClickListener);
			BaseViewModel.setHeightAndWidth(this.ivImage, 106, 150);
			BaseViewModel.setMarginLeftRight(this.infoLayout, 24, 30);
			BaseViewModel.setTextSize(this.tvSubTitle, 26);
			BaseViewModel.setMarginTop(this.tvItemTitle, 14);
			BaseViewModel.setTextSize(this.tvItemTitle, 24);
			BaseViewModel.setMarginLeft(this.tvPrice, 2);
			BaseViewModel.setMarginTop(this.tvPrice, 14);
			BaseViewModel.setTextSize(this.tvPrice, 24);
			BaseViewModel.setHeight(this.divider, 1);
			BaseViewModel.setHeight(this.actionLayout, 124);
			BaseViewModel.setTextSize(this.tvSpec, 26);
			BaseViewModel.setMarginLeft(this.tvSpec, 30);
		}
		if ((dirtyFlags & 0x5L) != 0) {

			// Quantity, image, subtitle, title and price are written together, so any item change
			// refreshes all five.
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantityValue, itemNumber);
			// The size is given as 150 then 106, the reverse of setHeightAndWidth above; the order
			// follows each method's own parameters.
			BaseViewModel.loadImageWithSize(this.ivImage, itemItemImg, 150, 106);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTitle, itemPItemTitle);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvItemTitle, itemItemTitle);
			android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, stringFormatItemPrice);
		}
	}

	// 1: decrease button, 2: increase button
	@Override
	public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
		switch (sourceId) {
		case 1: {
			GoodsDetailConfirmPresenter presenter = this.presenter;
			boolean presenterJavaLangObjectNull = (presenter) != (null);
			// With no presenter set, the click is dropped.
			if (presenterJavaLangObjectNull) {

				presenter.decreaseQuantity();
			}
			break;
		}
		case 2: {
			GoodsDetailConfirmPresenter presenter = this.presenter;
			boolean presenterJavaLangObjectNull = (presenter) != (null);
			if (presenterJavaLangObjectNull) {

				presenter.increaseQuantity();
			}
			break;
		}
		}
	}

	public static ItemCommercialDetailConfirmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		// Any view whose tag differs from this layout string is rejected with a RuntimeException.
		if (!"layout/item_commerical_detail_confrim_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemCommercialDetailConfirmBinding(bindingComponent, view);
	}

}
