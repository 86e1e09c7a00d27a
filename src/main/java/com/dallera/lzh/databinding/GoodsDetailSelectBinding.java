/*
 * Binds the goods-detail select row, one text inside a container whose click calls the presenter's
 * onPurchaseClick. setPresenter marks bit 0x1 and invalidateAll sets static bit 0x2.
 * executeBindings handles only 0x2, applying fixed margin, height, padding and text size and
 * attaching the listener. The presenter is read at click time, so a new presenter takes effect on
 * the next click with no view change.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class GoodsDetailSelectBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private final RelativeLayout selectContainer;
    public final TextView selectText;
    private final View.OnClickListener clickListener;

    public GoodsDetailSelectBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Two views, both found by binding tag.
        Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.selectContainer = ((RelativeLayout) bindings[0]);
        this.selectContainer.setTag(null);
        this.selectText = ((TextView) bindings[1]);
        this.selectText.setTag(null);
        setRootTag(view);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only the static bit, the one bit executeBindings acts on.
     */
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

    /**
     * Only id 16 is accepted; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((GoodsDetailPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 requests a pass that changes no view.
     */
    public void setPresenter(GoodsDetailPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Clearing under the lock keeps bits set during this pass for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailPresenter Presenter = this.presenter;

        // bit 0x2: static layout values, applied once after invalidateAll()
        if ((dirtyFlags & 0x2L) != 0) {
            BaseViewModel.setMarginBottom(selectContainer, 14);
            BaseViewModel.setHeight(selectContainer, 90);
            // One listener with source id 1; a click goes to the presenter's onPurchaseClick.
            this.selectContainer.setOnClickListener(this.clickListener);
            BaseViewModel.setPaddingLeftRight(selectContainer, 30, 30);
            BaseViewModel.setTextSize(selectText, 26);
        }
    }

    /**
     * The source id is ignored because only id 1 exists; a null presenter makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        GoodsDetailPresenter Presenter = this.presenter;
        // presenter != null
        boolean java_lang_Boolean_presenter = Presenter != null;

        if (java_lang_Boolean_presenter) {
            Presenter.onPurchaseClick();
        }
    }

    /**
     * Throws RuntimeException unless the root carries the select layout tag.
     */
    public static GoodsDetailSelectBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/view_goods_detail_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailSelectBinding(bindingComponent, view);
    }

    private GoodsDetailPresenter presenter;
    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

}
