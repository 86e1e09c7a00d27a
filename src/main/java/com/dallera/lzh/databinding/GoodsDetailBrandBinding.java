/*
 * Binds a brand row: brand supplies the logo URL, name, description and since text, and viewModel
 * only receives the row's click. setBrand registers brand in observed slot 0, so its change
 * notifications come back through onFieldChange and onChangeBrand, which set bit 0x1. setViewModel
 * sets 0x2 and invalidateAll sets 0x4. executeBindings refreshes the text and logo when 0x1 or 0x4
 * is set. It applies sizes, padding and the click listener only on 0x4.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Brand;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

public class GoodsDetailBrandBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener{

    /**
     * Read only inside the click callback, so setting it alone (bit 0x2) changes nothing on
     * screen.
     */
    private GoodsDetailPresenter viewModel;
    private Brand brand;

    public final ImageView ivBrandLogo;
    private final RelativeLayout rootLayout;
    private final TextView tvBrandDesc;
    private final ImageView ivArrow;
    public final TextView tvBrandName;
    public final TextView tvSince;
    private final View.OnClickListener mOnBrandClick;

    private long mDirtyFlags = -1;

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    public GoodsDetailBrandBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument, 1, reserves one observed-object slot, which setBrand fills at index
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.ivBrandLogo = (ImageView) bindings[1];
        this.ivBrandLogo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvBrandDesc = (TextView) bindings[4];
        this.tvBrandDesc.setTag(null);
        this.ivArrow = (ImageView) bindings[5];
        this.ivArrow.setTag(null);
        this.tvBrandName = (TextView) bindings[2];
        this.tvBrandName.setTag(null);
        this.tvSince = (TextView) bindings[3];
        this.tvSince.setTag(null);
        setRootTag(root);
        // listeners
        mOnBrandClick = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit here; 0x1 means brand and 0x2 means viewModel.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Brand is variable id 13 and viewModel is id 16; any other id returns false.
            case 13 :
                setBrand((Brand) variable);
                break;
            case 16 :
                setViewModel((GoodsDetailPresenter) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GoodsDetailPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setBrand(Brand brand) {
        // Registers brand before storing it, replacing the observer on any earlier brand so that
        // only the current one can mark this binding dirty.
        updateRegistration(0, brand);
        this.brand = brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeBrand((Brand) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeBrand(Brand brand, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks brand dirty; a notification carrying any other field id
            // returns false and triggers no rebind.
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
            mDirtyFlags = 0;
        }
        String brandFormatSince = null;
        String brandDesc = null;
        String urlsToAbsoluteUrlBrandLogoImg = null;
        String brandName = null;
        Brand brand = this.brand;
        GoodsDetailPresenter viewModel = this.viewModel;
        // Runs on a new or changed brand (0x1) or a full pass (0x4); a null brand leaves all four
        // strings null.
        if ((dirtyFlags & 0x5L) != 0) {




            if (brand != null) {
                // read brand.brandDesc
                brandDesc = brand.getBrandDesc();
                // read brand.brandName
                brandName = brand.getBrandName();
                // read brand.brandLogoImg
                urlsToAbsoluteUrlBrandLogoImg = brand.getBrandLogoImg();
                // read brand.formatSince
                brandFormatSince = brand.getFormatSince();
            }


                // read UrlUtils.toAbsoluteUrl(brand.brandLogoImg)
                urlsToAbsoluteUrlBrandLogoImg = UrlUtils.toAbsoluteUrl(urlsToAbsoluteUrlBrandLogoImg);
        }
        // The logo URL passes through UrlUtils.toAbsoluteUrl before loading, even when brand was
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

            BaseViewModel.loadCircle(this.ivBrandLogo, urlsToAbsoluteUrlBrandLogoImg, 72, 72, 1);
            TextViewBindingAdapter.setText(this.tvBrandDesc, brandDesc);
            TextViewBindingAdapter.setText(this.tvBrandName, brandName);
            TextViewBindingAdapter.setText(this.tvSince, brandFormatSince);
        }
        // Fixed layout values and the root click listener apply only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            BaseViewModel.setHeightAndWidth(this.ivBrandLogo, 72, 72);
            BaseViewModel.setPadding(this.rootLayout, 30);
            // The whole root layout is the click target, with source id 1.
            this.rootLayout.setOnClickListener(mOnBrandClick);
            BaseViewModel.setMarginBottom(this.rootLayout, 14);
            BaseViewModel.setTextSize(this.tvBrandDesc, 24);
            BaseViewModel.setMarginTop(this.ivArrow, 4);
            BaseViewModel.setMarginLeft(this.tvBrandName, 20);
            BaseViewModel.setTextSize(this.tvBrandName, 26);
            BaseViewModel.setMarginLeft(this.tvSince, 14);
            BaseViewModel.setTextSize(this.tvSince, 24);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        GoodsDetailPresenter viewModel = this.viewModel;


        // sourceId is ignored because only id 1 exists; the click calls onCouponClick when
        // viewModel is set and does nothing otherwise.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onCouponClick();
        }
    }
    public static GoodsDetailBrandBinding bind(View view, DataBindingComponent bindingComponent) {
        // verify the view tag matches
        if(!("layout/view_goods_detail_brand_0".equals(view.getTag()))) {
            // Also thrown for a null tag, because equals on the literal then returns false.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsDetailBrandBinding(bindingComponent, view);
    }
}
