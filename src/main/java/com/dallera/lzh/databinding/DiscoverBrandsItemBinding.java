/*
 * Binds one brand entry to a row showing a circular logo, the brand name and a founding-year line,
 * and routes a tap on the row to the presenter. Each of the two setters stores its variable,
 * raises a dirty bit and requests a rebind. executeBindings copies brand fields into the views
 * only when the brand bit or the full-refresh bit is set. The brand is also registered for
 * observation, so a reported field change marks the brand bit again, and the click callback reads
 * the current presenter and brand at tap time.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.model.DiscoverCategoryModelNew;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.BrandNavigator;

public class DiscoverBrandsItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No id map is given, so every slot comes from the root and its tagged children, whose
        // tags are cleared in the constructor.
        sViewsWithIds = null;
    }

    public final LinearLayout rootLayout;
    public final ImageView brandImage;
    public final TextView brandName;
    public final TextView sinceText;
    // variables
    private BrandNavigator presenter;
    private DiscoverCategoryModelNew.BrandsEntity brand;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    /**
     * The bits are 0x1 for a brand change, 0x2 for a presenter set and 0x4 for a full refresh from
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public DiscoverBrandsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 declares one observed local field, which matches the single registration id 0 used
        // by setBrand and onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.brandImage = (ImageView) bindings[1];
        this.brandImage.setTag(null);
        this.brandName = (TextView) bindings[2];
        this.brandName.setTag(null);
        this.sinceText = (TextView) bindings[3];
        this.sinceText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        switch (variableId) {
            // These ids are the same ones the setters pass to notifyPropertyChanged. Any other id
            // returns false, so the caller knows the variable does not belong here.
            case 16:
                setPresenter((BrandNavigator) variable);
                break;
            case 13:
                setBrand((DiscoverCategoryModelNew.BrandsEntity) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPresenter(BrandNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        // executeBindings reads no presenter state, so 0x2 alone changes no view, and the new
        // presenter takes effect at the next tap.
        super.requestRebind();
    }

    public void setBrand(DiscoverCategoryModelNew.BrandsEntity brand) {
        // Registering id 0 before storing the brand moves observation to the new object, so
        // changes to a replaced brand no longer dirty this row.
        updateRegistration(0, brand);
        this.brand = brand;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBrandChanged((DiscoverCategoryModelNew.BrandsEntity) object, fieldId);
        }
        return false;
    }

    private boolean onBrandChanged(DiscoverCategoryModelNew.BrandsEntity brand, int fieldId) {
        switch (fieldId) {
            // Only field id 0 dirties the row, and other field ids are reported as not handled.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandNavigator presenter = this.presenter;
        DiscoverCategoryModelNew.BrandsEntity brand = this.brand;
        String brandName = null;
        String brandImgToFullUrl = null;
        String sinceText = null;
        // The 0x5 mask covers a new brand and the full refresh. Worked case: since 1998 gives
        // 始于1998年, and a null brand gives 始于0年 with a null name and a null image url.
        if ((dirtyFlags & 0x5L) != 0) {
            int brandSince = 0;
            String brandImgUrl = null;
            if (brand != null) {
                brandSince = brand.since;
                brandImgUrl = brand.brandImg;
                brandName = brand.brandName;
            }
            sinceText = "始于" + brandSince + "年";
            brandImgToFullUrl = LinkNavigator.toFullUrl(brandImgUrl);
        }
        // The click listener and the 80 by 80 image size do not depend on a variable, so they are
        // applied only on the full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
            BaseViewModel.setHeightAndWidth(brandImage, 80, 80);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BaseViewModel.loadCircle(brandImage, brandImgToFullUrl, 80, 80, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, brandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sinceText, sinceText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        BrandNavigator presenter = this.presenter;
        DiscoverCategoryModelNew.BrandsEntity brand = this.brand;
        // The tap is ignored until both the presenter and the brand have been set.
        if (presenter != null && brand != null) {
            presenter.openLink(brand.brandId);
        }
    }

    public static DiscoverBrandsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/discover_brands_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DiscoverBrandsItemBinding(bindingComponent, view);
    }
}
