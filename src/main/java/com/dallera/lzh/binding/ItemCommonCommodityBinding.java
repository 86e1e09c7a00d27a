/*
 * Observes the goods: setCommodity registers it as local field 0, and onFieldChange marks it dirty
 * when it reports a change, so the row refreshes without another setCommodity call.
 * executeBindings reloads the image, name and price whenever the goods bit or the full-rebind bit
 * is set. The presenter arrives through setVariable id 2 and is stored with its own bit.
 */
package com.dallera.lzh.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.CommonCommodity;
import com.dallera.lzh.presenter.ILogListener;

/**
 * Binding of a goods of the home page's picked-goods list (item_common_commodity): its main
 * image, name and price, with the list's presenter. The goods is observed.
 */
public class ItemCommonCommodityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final ImageView mainImage;
    private final TextView nameText;
    private final TextView priceText;
    private CommonCommodity commodity;
    private ILogListener presenter;
    /** 0x1 the goods, 0x2 the full rebind, 0x4 the presenter. */
    private long mDirtyFlags = -1L;

    public ItemCommonCommodityBinding(DataBindingComponent bindingComponent, View root) {
        // 1 is the number of observed local fields, matching the single updateRegistration slot 0
        // used for the goods.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainImage = (ImageView) bindings[1];
        this.mainImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                // Variable id 1 is the goods and id 2 the presenter; any other id returns false.
                setCommodity((CommonCommodity) variable);
                return true;
            case 2:
                setPresenter((ILogListener) variable);
                return true;
        }
        return false;
    }

    public void setCommodity(CommonCommodity commodity) {
        // Called before the field is stored: it stops observing the previous goods and starts
        // observing this one; a null goods leaves nothing observed.
        updateRegistration(0, commodity);
        this.commodity = commodity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 1 changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(ILogListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (field id 0) on slot 0 marks the goods dirty and returns true
        // to request a rebind. A change to a single property id returns false, so no rebind
        // follows.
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
        CommonCommodity commodity = this.commodity;
        // 0x3 is the goods bit 0x1 plus the full-rebind bit 0x2. setPresenter alone leaves 0x4,
        // and 0x4 & 0x3 = 0, so no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no goods, the image load gets a null URL and both texts are cleared.
            BaseViewModel.loadImage(mainImage, commodity == null ? null : commodity.mainImg);
            TextViewBindingAdapter.setText(nameText, commodity == null ? null : commodity.commodityName);
            // the price with the fullwidth yuan sign: "59.00" shows "￥59.00"
            TextViewBindingAdapter.setText(priceText, commodity == null ? null : "\uffe5" + commodity.price);
        }
    }
}
