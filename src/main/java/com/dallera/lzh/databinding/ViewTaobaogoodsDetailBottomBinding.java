/*
 * Binds a bar made of a primary and a secondary text action, a close icon and a divider inside a
 * RelativeLayout, with taps forwarded to a GoodsDetailPresenter. None of the views depend on data.
 * executeBindings() installs the three click listeners and applies fixed sizes and margins, and
 * only when the all-bindings bit is set. Setting the handler only marks a bit that the pass
 * ignores, because the click dispatcher reads the handler when the tap happens.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class ViewTaobaogoodsDetailBottomBinding extends android.databinding.ViewDataBinding
		implements android.databinding.generated.callback.OnClickListener.Listener {

	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	// views
	public final android.widget.TextView primaryAction;
	public final android.widget.TextView secondaryAction;
	public final android.widget.ImageView closeIcon;
	public final android.view.View divider;
	private final android.widget.RelativeLayout container;
	// variables
	private com.dallera.lzh.presenter3.GoodsDetailPresenter handler;
	// listeners
	private final android.view.View.OnClickListener primaryActionListener;
	private final android.view.View.OnClickListener secondaryActionListener;
	private final android.view.View.OnClickListener closeIconListener;

	/**
	 * Starts with every bit set, and the constructor's invalidateAll() replaces it with 0x2 before
	 * any pass runs.
	 */
	private long mDirtyFlags = -1L;

	public ViewTaobaogoodsDetailBottomBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
		// There are no observed local fields, so onFieldChange(int, Object, int) always returns false.
		super(bindingComponent, root, 0);
		// Since sViewsWithIds is null, slots 0 to 4 are all found by binding tag, so each view's
		// tag is cleared after lookup.
		final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes,
				sViewsWithIds);
		this.primaryAction = (android.widget.TextView) bindings[4];
		this.primaryAction.setTag(null);
		this.secondaryAction = (android.widget.TextView) bindings[3];
		this.secondaryAction.setTag(null);
		this.closeIcon = (android.widget.ImageView) bindings[2];
		this.closeIcon.setTag(null);
		this.divider = (android.view.View) bindings[1];
		this.divider.setTag(null);
		this.container = (android.widget.RelativeLayout) bindings[0];
		this.container.setTag(null);
		setRootTag(root);
		// Source ids 3, 2 and 1 select the branch in _internalCallbackOnClick(int, View) for the
		// primary action, the secondary action and the close icon.
		this.primaryActionListener = new android.databinding.generated.callback.OnClickListener(this, 3);
		this.secondaryActionListener = new android.databinding.generated.callback.OnClickListener(this, 2);
		this.closeIconListener = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x2 means all bindings. This is the only bit that executeBindings() tests.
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
		// Only id 16, the id setHandler reports through notifyPropertyChanged, is accepted. Any
		// other id returns false.
		boolean variableSet = true;
		switch (variableId) {
		case 16:
			setHandler((com.dallera.lzh.presenter3.GoodsDetailPresenter) variable);
			break;
		default:
			variableSet = false;
			break;
		}
		return variableSet;
	}

	public void setHandler(GoodsDetailPresenter handler) {
		this.handler = handler;
		synchronized (this) {
			// Setting the handler does not redo the layout, because executeBindings() ignores 0x1. The click
			// code reads this.handler when the tap happens.
			mDirtyFlags |= 0x1L;
		}
		// Observers of this binding are told about the new handler even though no view is
		// rewritten.
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.dallera.lzh.presenter3.GoodsDetailPresenter handler = this.handler;
		if ((dirtyFlags & 0x2L) != 0) {

			this.primaryAction.setOnClickListener(primaryActionListener);
			// These fixed numbers are passed to BaseViewModel helpers and applied once per full
			// rebind, together with the listeners. They do not depend on the handler.
			BaseViewModel.setTextSize(this.primaryAction, 28);
			this.secondaryAction.setOnClickListener(secondaryActionListener);
			BaseViewModel.setWidth(this.secondaryAction, 156);
			BaseViewModel.setTextSize(this.secondaryAction, 22);
			this.closeIcon.setOnClickListener(closeIconListener);
			BaseViewModel.setMarginLeft(this.closeIcon, 62);
			BaseViewModel.setMarginTop(this.closeIcon, 16);
			BaseViewModel.setHeightAndWidth(this.closeIcon, 32, 32);
			BaseViewModel.setHeight(this.divider, 1);
			BaseViewModel.setHeight(this.container, 96);
		}
	}

	// Listener Stub Implementations
	public final void _internalCallbackOnClick(int sourceId,
			android.view.View callbackArg_0) {
		// Every branch reads the handler at tap time and does nothing while it is null. The close
		// icon's branch, id 1, calls the same onLikeClick as the secondary action.
		switch (sourceId) {
		case 3: {
			com.dallera.lzh.presenter3.GoodsDetailPresenter handler = this.handler;

			boolean handlerJavaLangObjectNull = false;

			handlerJavaLangObjectNull = (handler) != (null);

			if (handlerJavaLangObjectNull) {
				// The primary action is the only one that reaches onBuyClick.
				handler.onBuyClick();
			}
			break;
		}
		case 2: {
			com.dallera.lzh.presenter3.GoodsDetailPresenter handler = this.handler;

			boolean handlerJavaLangObjectNull = false;

			handlerJavaLangObjectNull = (handler) != (null);

			if (handlerJavaLangObjectNull) {
				handler.onLikeClick();
			}
			break;
		}
		case 1: {
			com.dallera.lzh.presenter3.GoodsDetailPresenter handler = this.handler;

			boolean handlerJavaLangObjectNull = false;

			handlerJavaLangObjectNull = (handler) != (null);

			if (handlerJavaLangObjectNull) {
				handler.onLikeClick();
			}
			break;
		}
		}
	}

	/*
	 * flag mapping flag 0 (0x1L): handler flag 1 (0x2L): all bindings flag mapping end
	 */
	public static ViewTaobaogoodsDetailBottomBinding bind(View view,
			android.databinding.DataBindingComponent bindingComponent) {
		// A view whose tag is not this layout's marker, a null tag included, makes bind throw
		// RuntimeException before the constructor runs.
		if (!"layout/view_taobaogoods_detail_bottom_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ViewTaobaogoodsDetailBottomBinding(bindingComponent, view);
	}
}
