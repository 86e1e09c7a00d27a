/*
 * Binds one brand row in the search results. setBrand and setHandler store their objects, set a
 * dirty bit and request a rebind; executeBindings later turns the brand into a circular logo
 * image, a name and a since line. The brand is also registered in observable slot 0, so a
 * whole-object change on it sets the brand bit again through onFieldChange. The handler appears in
 * no view. It is read only when the row is clicked, and the click reaches it only when both
 * handler and brand are set.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Brand;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.BrandSearchPresenter;

public class SearchResultItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    /**
     * Bits: 0x1 means the brand changed, 0x2 the handler changed, and 0x4 is full invalidation set
     * by invalidateAll. The starting -1 becomes 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    
    public final ImageView brandLogo;
    public final TextView brandName;
    private Brand brand;
    private final View.OnClickListener clickListener;
    private BrandSearchPresenter handler;
    public final LinearLayout rootLayout;
    public final TextView sinceText;
    
    public SearchResultItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, which updateRegistration(0, ...) uses for the
        // brand.
        super(bindingComponent, root, 1);
        final Object[] os = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.brandLogo = (ImageView)os[1];
        this.brandLogo.setTag(null);
        this.brandName = (TextView)os[2];
        this.brandName.setTag(null);
        this.rootLayout = (LinearLayout)os[0];
        this.rootLayout.setTag(null);
        this.sinceText = (TextView)os[3];
        this.sinceText.setTag(null);
        setRootTag(root);
        // Listener id 1 sends clicks back to _internalCallbackOnClick on this object. Only one
        // listener exists, so that method never checks the id.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 goes to setHandler and id 13 to setBrand. Any other id returns false, which tells
        // the caller this binding has no such variable. A value of the wrong type for 16 or 13
        // fails its cast with ClassCastException.
        switch (variableId) {
            case 16 :
                setHandler((com.dallera.lzh.presenter3.BrandSearchPresenter) variable);
                variableSet = true;
                break;
            case 13 :
                setBrand((com.dallera.common.bean.Brand) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
    
    public void setHandler(BrandSearchPresenter Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 0x2 starts a rebind pass that updates no view. The new handler takes effect
            // because the click callback reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setBrand(Brand Brand) {
        // The slot 0 registration moves to the new brand before the brand is stored, so later
        // changes on the old brand no longer reach onFieldChange.
        updateRegistration(0, Brand);
        this.brand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((com.dallera.common.bean.Brand) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrand(Brand object, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets the brand bit and returns true, which asks for a rebind. A change on
            // any other field id returns false and is ignored.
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
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.BrandSearchPresenter handler = this.handler;
        com.dallera.common.bean.Brand brand = this.brand;
        java.lang.String brandLogoImgGet = null;
        java.lang.String brandNameGet = null;
        int since = 0;
        java.lang.String brandLogoImg = null;
        java.lang.String brandSinceString = null;
        java.lang.String sinceStr = null;
    
        // Mask 0x5 means the brand changed or full invalidation. With a null brand, the name and
        // logo path stay null and since stays 0, so the since text becomes the two literals around
        // "0". A since of 1998 gives the first literal, then "1998", then the second literal.
        if ((dirtyFlags & 0x5L) != 0) {
            if (brand != null) {
                // read brand.since
                since = brand.getSince();
                // read brand.brandName
                brandNameGet = brand.getBrandName();
                // read brand.brandLogoImg
                brandLogoImg = brand.getBrandLogoImg();
            }
    
            //         is "始于" + since
            brandSinceString = "始于" + since;
            //         is LinkNavigator.toFullUrl(brandLogoImg)
            brandLogoImgGet = LinkNavigator.toFullUrl(brandLogoImg);
            //         is brandSinceString + "年"
            sinceStr = brandSinceString + "年";
        }
        // The listener and the fixed 80 by 80 logo size depend on neither brand nor handler, so
        // they are applied only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            //         is BaseViewModel.setHeightAndWidth(brandLogo, 80, 80)
            BaseViewModel.setHeightAndWidth(this.brandLogo, 80, 80);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The logo is loaded from the full URL that toFullUrl built above, with the same 80 by
            // 80 values used for the view's size.
            BaseViewModel.loadCircle(this.brandLogo, brandLogoImgGet, 80, 80, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, brandNameGet);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sinceText, sinceStr);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int __internalMethodId_1, View view) {
        com.dallera.lzh.presenter3.BrandSearchPresenter handler = this.handler;
        com.dallera.common.bean.Brand brand = this.brand;
        // Both fields are read at click time. A click before setHandler or setBrand, or after
        // either is set to null, does nothing.
        boolean handlerJavaLangObjectNull = (handler) != (null);
        boolean brandJavaLangObjectNull = (brand) != (null);
        boolean viewModelsHandlerBrandJavaLangObjectNull = (handlerJavaLangObjectNull) && (brandJavaLangObjectNull);

        if (viewModelsHandlerBrandJavaLangObjectNull) {
            handler.openBrandLink(brand.getBrandId());
        }
    }
    public static SearchResultItemBinding bindView(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view that does not carry this row layout's marker tag is rejected with a
        // RuntimeException.
        if (!"layout/search_result_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchResultItemBinding(bindingComponent, view);
    }
}
