/*
 * Binds a coupon-selection popup with nine mapped views. Fixed heights, margins and text sizes are
 * applied once, and click listeners are attached to an image and a confirm text. Both listeners
 * lead to _internalCallbackOnClick, which picks clearCoupon or dismissCouponPopup on the current
 * presenter by callback id. Bit 0x1 marks a new presenter and 0x2 a full invalidate.
 * executeBindings acts only on 0x2, because the presenter is read at click time.
 */
package com.dallera.lzh.databinding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsConfirmPresenter;

public class PopDetailConfirmCouponSelectBinding  extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    private final View mboundView2;
    private final RelativeLayout mboundView3;
    public final TextView confirmText;
    private final View mboundView7;
    private final TextView mboundView5;
    /**
     * Callback id 2, attached to confirmText. Its clicks reach clearCoupon.
     */
    private final View.OnClickListener mClickListener0;
    /**
     * Callback id 1, attached to imageView. Its clicks reach dismissCouponPopup.
     */
    private final View.OnClickListener mClickListener1;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    private GoodsConfirmPresenter callback;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1;

    public PopDetailConfirmCouponSelectBinding(android.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // No observable local fields: the presenter is a plain reference, and updateRegistration
        // is never called.
        super(bindingComponent, root, 0);
        // Nine views come back by slot index. Slot 4 is the image, slot 6 the confirm text and
        // slot 8 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.recyclerView = (RecyclerView) bindings[8];
        this.recyclerView.setTag(null);
        this.imageView = (ImageView) bindings[4];
        this.imageView.setTag(null);
        this.confirmText = (TextView) bindings[6];
        this.confirmText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener0 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mClickListener1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites the flags with 0x2, the only bit executeBindings acts on.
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
        // Only id 16 is accepted. Any other id falls to the default branch and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 16://回调
                setCallback((GoodsConfirmPresenter) variable);
            break;
            default:
            variableSet = false;
            }
            return variableSet;
    }

    public void setCallback(GoodsConfirmPresenter callback) {
        // This sets bit 0x1, which executeBindings does not test. The new presenter is used on the
        // next click, and the views are not rebound.
        this.callback = callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can dirty this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsConfirmPresenter callback = this.callback;
        // This runs only on a full invalidate, normally once after construction. A later
        // setCallback pass leaves the flags at 0x1 and skips this block, so the sizes and
        // listeners stay as first set.
        if ((dirtyFlags & 0x2L) != 0) {
            // The fixed values here are passed straight to BaseViewModel helpers. The same value,
            // 700, goes to both outer containers.
            BaseViewModel.setHeight(this.mboundView0, 700);
            BaseViewModel.setHeight(this.mboundView1, 700);
            BaseViewModel.setHeight(this.mboundView2, 1);
            BaseViewModel.setHeight(this.mboundView3, 88);
            BaseViewModel.setTextSize(this.mboundView5, 28);
            BaseViewModel.setHeight(this.mboundView7, 1);
            BaseViewModel.setMarginBottom(this.mboundView7, 18);
            BaseViewModel.setHeight(this.recyclerView, 612);
            BaseViewModel.setMarginLeft(this.imageView, 32);
            // 点击事件 1
            this.imageView.setOnClickListener(mClickListener1);

            BaseViewModel.setMarginRight(this.confirmText, 32);
            // 点击事件 2
            this.confirmText.setOnClickListener(mClickListener0);

            BaseViewModel.setTextSize(this.confirmText, 24);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // presenter
        GoodsConfirmPresenter callback = this.callback;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Example: a tap on confirmText arrives through mClickListener0, built with id 2, so case
        // 2 calls clearCoupon. A tap on imageView arrives with id 1 and calls dismissCouponPopup.
        // With a null presenter either tap does nothing, and any other id matches no case.
        switch(sourceId) {
            case 2: {
                // presenter
                presenterJavaLangObjectNull = (callback) != (null);
                if (presenterJavaLangObjectNull) {
                    callback.clearCoupon();
                }
                break;
            }
            case 1: {
                // presenter
                presenterJavaLangObjectNull = (callback) != (null);
                if (presenterJavaLangObjectNull) {
                    callback.dismissCouponPopup();
                }
                break;
            }
        }
    }
    /**
     * Rejects any view whose tag is not this popup layout's tag, throwing a RuntimeException that
     * includes the tag found.
     */
    public static PopDetailConfirmCouponSelectBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/pop_detail_confirm_coupon_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopDetailConfirmCouponSelectBinding(bindingComponent, view);
    }
}
