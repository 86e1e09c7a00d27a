/*
 * Binds one brand list item to a Brand and a BrandPresenter. Setting the brand registers it for
 * change notification, so a change to it marks bit 0x1 and triggers a rebind. executeBindings()
 * then reads the brand's fields, turns its image paths into full URLs, and applies text, images,
 * union-icon visibility and a background chosen by position. Bit 0x4 from invalidateAll() also
 * applies fixed sizes and margins and attaches the single click listener, which hands the current
 * brand to the presenter. The setters, the change callback and executeBindings() share the dirty
 * bits and touch them only under the object lock.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Brand;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.BrandPresenter;

public class ItemBrandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id, so all 11 slots are filled from binding tags and every view's tag is
     * cleared after mapping.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView unionIcon;
    public final LinearLayout logoContainer;
    public final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final RelativeLayout bottomLayout;
    public final ImageView bigLogo;
    public final ImageView logo;
    public final TextView brandName;
    public final TextView brandTitle;
    public final TextView sinceText;
    public final TextView sinceYear;
    // variables
    private BrandPresenter presenter;
    private Brand brand;
    // listeners
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public ItemBrandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed field, local id 0, which setBrand() uses for the brand.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[3];
        this.rootLayout.setTag(null);
        this.unionIcon = (ImageView) bindings[10];
        this.unionIcon.setTag(null);
        this.logoContainer = (LinearLayout) bindings[1];
        this.logoContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.bigLogo = (ImageView) bindings[4];
        this.bigLogo.setTag(null);
        this.logo = (ImageView) bindings[9];
        this.logo.setTag(null);
        this.brandName = (TextView) bindings[6];
        this.brandName.setTag(null);
        this.brandTitle = (TextView) bindings[8];
        this.brandTitle.setTag(null);
        this.sinceText = (TextView) bindings[7];
        this.sinceText.setTag(null);
        this.sinceYear = (TextView) bindings[2];
        this.sinceYear.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    // marks every binding dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full rebind sets only 0x4. executeBindings() tests 0x5, so brand fields are also reapplied on a
            // full rebind.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    // reports whether any binding is still dirty
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // sets a layout variable by its id: 16 is the presenter, 19 the brand
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 16 :
                setPresenter((BrandPresenter) variable);
                return true;
            case 19 :
                setBrand((Brand) variable);
                return true;
        }
        // Unrecognised ids return false, so the caller can tell the variable was not taken.
        return false;
    }

    /**
     * Sets 0x2. executeBindings() has no block for that bit, because the click callback reads the presenter when
     * it fires.
     */
    public void setPresenter(BrandPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setBrand(Brand brand) {
        // Registers the new brand as observed field 0 and drops any previous registration, so only
        // the current brand's changes reach onFieldChange(); a null brand just removes the
        // observer.
        updateRegistration(0, brand);
        this.brand = brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, and it belongs to the brand.
        switch (localFieldId) {
            case 0 :
                return onBrandChanged((Brand) object, fieldId);
        }
        return false;
    }
    private boolean onBrandChanged(Brand brand, int fieldId) {
        // Only field id 0 marks the brand dirty and returns true, which asks for a rebind; any
        // other field id returns false and the views stay as they are.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    // applies pending bindings to the views
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock; a change that arrives after this keeps its bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean brandIsUnion = false;
        int brandSince = 0;
        String brandTitle = null;
        String brandLogoUrl = null;
        String brandLogoImg = null;
        String bigLogoUrl = null;
        String bigLogoImg = null;
        String formatSince = null;
        String brandSinceString = null;
        int brandUnionVisibility = 0;
        BrandPresenter presenter = this.presenter;
        Brand brand = this.brand;
        String brandName = null;
        int brandPosition = 0;
        int backgroundColor = 0;

        // With a null brand the locals keep their defaults: null texts, 0 for since and position,
        // and false for union. sinceYear then shows "0" and the union icon is hidden.
        if ((dirtyFlags & 0x5L)  != 0) {
            if (brand != null) {
                brandSince = brand.getSince();
                brandLogoImg = brand.getBrandLogoImg();
                bigLogoImg = brand.getBigLogoImg();
                brandIsUnion = brand.isUnion();
                brandName = brand.getBrandName();
                brandPosition = brand.position;
                formatSince = brand.getFormatSince();
                brandTitle = brand.getBrandTitle();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (brandIsUnion) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // For example, a since of 1990 becomes the text "1990" for sinceYear, while sinceText
            // gets the brand's own formatted string from getFormatSince().
            brandSinceString = String.valueOf(brandSince);
            brandLogoUrl = LinkNavigator.toFullUrl(brandLogoImg);
            bigLogoUrl = LinkNavigator.toFullUrl(bigLogoImg);
            // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not the
            // brand is a union.
            brandUnionVisibility = ((brandIsUnion) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // The background depends only on the item's position, so items at the same position
            // get the same background.
            backgroundColor = LinkNavigator.ColorPicker.pickBackgroundColor(brandPosition);
        }
        // These sizes and margins are fixed values, so they are applied only on a full rebind and
        // not when the brand changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once here; the listener reads the presenter and the brand only when a click
            // happens.
            this.rootLayout.setOnClickListener(this.clickListener);
            BaseViewModel.setMarginLeft(this.unionIcon, 440);
            BaseViewModel.setMarginTop(this.unionIcon, 32);
            BaseViewModel.setWidth(this.logoContainer, 210);
            BaseViewModel.setHeight(this.bottomLayout, 190);
            BaseViewModel.setHeightAndWidth(this.bigLogo, 340, 540);
            BaseViewModel.setMarginLeft(this.logo, 40);
            BaseViewModel.setMarginTop(this.logo, 286);
            BaseViewModel.setHeightAndWidth(this.logo, 108, 108);
            BaseViewModel.setMarginLeft(this.brandName, 170);
            BaseViewModel.setMarginTop(this.brandName, 20);
            BaseViewModel.setMarginTop(this.brandTitle, 22);
            BaseViewModel.setMarginLeftRight(this.brandTitle, 50, 50);
            BaseViewModel.setMarginLeft(this.sinceText, 18);
            BaseViewModel.setMarginTop(this.sinceText, 22);
        }
        if ((dirtyFlags & 0x5L)  != 0) {
            // the picker answers a colour drawable, not a colour value
            this.rootLayout.setBackgroundResource(backgroundColor);
            this.unionIcon.setVisibility(brandUnionVisibility);
            // Both images load from the full URLs built above; with no brand, the null paths are
            // still passed through toFullUrl() and on to the loaders.
            BaseViewModel.loadWithCorner(this.bigLogo, bigLogoUrl, 540, 340, 12, 1);
            BaseViewModel.loadCircle(this.logo, brandLogoUrl, 108, 108, 1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandName, brandName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandTitle, brandTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sinceText, formatSince);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sinceYear, brandSinceString);
        }
    }
    // click callback for the listener created with source id 1
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        BrandPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        Brand brand = this.brand;

        // The presenter and brand are read when the click happens, so the last values set are
        // used. The brand is passed even if it is null, and nothing happens without a presenter.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onBrandClick(brand);
        }
    }
    public static ItemBrandBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not tagged as this layout's root before any casting.
        if (!"layout/item_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBrandBinding(bindingComponent, view);
    }
}
