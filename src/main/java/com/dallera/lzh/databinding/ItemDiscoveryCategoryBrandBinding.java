/*
 * Binds one brand cell in a discovery category: a RelativeLayout root with a brand image, a name
 * label, a badge layout and a second text view, with clicks passed to a DiscoveryBrandNavigator.
 * setBrand and setPresenter store their variables and raise bits 0x1 and 0x2, and invalidateAll
 * sets 0x4 for a full pass. executeBindings asks the presenter for two visibility values on every
 * pass, so a change to either the brand or the presenter reapplies them. The image, name text and
 * fixed sizes are redone only when their own bits are set, and the click handler reads presenter
 * and brand at click time.
 */
package com.dallera.lzh.databinding;

import android.view.View;

import com.dallera.lzh.R;

public class ItemDiscoveryCategoryBrandBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only view1 is looked up by id, at index 5; indices 0 to 4 are tagged views of the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view1, 5);
    }
    // views
    public final android.widget.ImageView brandImage;
    public final android.widget.TextView brandNameView;
    public final android.widget.RelativeLayout badgeLayout;
    /**
     * Private, so its visibility and text size are set only from executeBindings.
     */
    private final android.widget.TextView mboundView4;
    /**
     * Holds the view with id view1; it has no bindings and its tag is left as it is.
     */
    public final android.view.View divider;
    public final android.widget.RelativeLayout itemRoot;
    // variables
    private com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter;
    private com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity brand;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    /**
     * 0x1 marks a brand change, 0x2 a presenter change and 0x4 a full pass; the masks 0x5 and 0x7
     * select the blocks in executeBindings.
     */
    private long mDirtyFlags = -1;

    public ItemDiscoveryCategoryBrandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.brandImage = (android.widget.ImageView)bindings[2];
        this.brandImage.setTag(null);
        this.brandNameView = (android.widget.TextView)bindings[3];
        this.brandNameView.setTag(null);
        this.badgeLayout = (android.widget.RelativeLayout)bindings[1];
        this.badgeLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView)bindings[4];
        this.mboundView4.setTag(null);
        this.divider = (android.view.View) bindings[5];
        this.itemRoot = (android.widget.RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits; the full pass still reaches every block because 0x4
                // lies within both 0x5 and 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 16 and 19 are accepted; a non-null value of the wrong type throws ClassCastException
        // at the cast.
        switch(variableId) {
            case 16 :
                setPresenter((com.dallera.lzh.presenter3.DiscoveryBrandNavigator) variable);
        return true;
            case 19 :
                setBrand((com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity) variable);
        return true;
        }
        return false;
    }

    public void setPresenter(com.dallera.lzh.presenter3.DiscoveryBrandNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setBrand(com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity Brand) {
        // Moves the change listener at slot 0 to the new brand before storing it.
        updateRegistration(0, Brand);
        this.brand = Brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrand((com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrand(com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity Brand, int fieldId) {
        // Field id 0 marks the brand dirty; other ids are ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under one lock, so a concurrent setter's bit waits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandImgBrandJavaLangStringNullBrandBrandImg = null;
        // The default of 0 equals View.VISIBLE, which is the value used when presenter is null.
        int presenterGetBrandVisibilityBrand1Presenter1 = 0;
        com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter = this.presenter;
        com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity brand = this.brand;
        java.lang.String brandBrandName = null;
        int presenterGetBrandVisibilityBrand2Presenter2 = 0;

        // The visibility values depend on both presenter and brand, so any of the three bits
        // recomputes them.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0) {

                // With a null brand both strings stay null, and null is still passed to toFullUrl;
                // the visibility calls below also receive the null brand.
                if (brand != null) {
                    // read brand.brandImg
                    brandImgBrandJavaLangStringNullBrandBrandImg = brand.brandImg;
                    // read brand.brandName
                    brandBrandName = brand.brandName;
                }
                // read LinkNavigator.toFullUrl(brand.brandImg)
                brandImgBrandJavaLangStringNullBrandBrandImg = com.dallera.lzh.helper.LinkNavigator.toFullUrl(brandImgBrandJavaLangStringNullBrandBrandImg);
            }
            // read presenter.getBrandVisibility(brand, 1)
            presenterGetBrandVisibilityBrand1Presenter1 = presenter!=null?presenter.getBrandVisibility(brand, 1):0;
            // read presenter.getBrandVisibility(brand, 2)
            presenterGetBrandVisibilityBrand2Presenter2 = presenter!=null?presenter.getBrandVisibility(brand, 2):0;
        }
        // The fixed margins, sizes, text size and click listener are applied only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingRight(this.itemRoot, 6);
            // The item click is attached only on a full rebind. _internalCallbackOnClick() reads the current presenter
            // and brand at click time.
            this.itemRoot.setOnClickListener(mCallback3);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.brandImage, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.brandImage, 101, 101);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeftRight(this.brandImage, 54, 54);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setTextSize(this.mboundView4, 28);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.mboundView4, 180, 180);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.badgeLayout, 180, 180);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.brandNameView, 12);
        }
        // Example: setPresenter alone leaves 0x2. 0x2 & 0x7 is nonzero, so the three visibilities
        // are reapplied from the new presenter, while 0x2 & 0x5 and 0x2 & 0x4 are zero, so the
        // image, name and sizes are untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            // brandImage and brandNameView share the result for argument 1, and mboundView4 uses
            // the result for argument 2.
            this.brandImage.setVisibility(presenterGetBrandVisibilityBrand1Presenter1);
            this.mboundView4.setVisibility(presenterGetBrandVisibilityBrand2Presenter2);
            this.brandNameView.setVisibility(presenterGetBrandVisibilityBrand1Presenter1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Loaded at 101 by 101, the same values the full pass gives setHeightAndWidth for this
            // image.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadImageWithSize(this.brandImage, brandImgBrandJavaLangStringNullBrandBrandImg, 101, 101);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandNameView, brandBrandName);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter = this.presenter;
        com.dallera.lzh.model.DiscoveryCategoryModel.BrandsEntity brand = this.brand;
        boolean presenterJavaLangObjectNull = false;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);

        // Without a presenter the click is dropped; brand is passed as it is and may be null.
        if (presenterJavaLangObjectNull) {
            presenter.openBrand(brand);
        }
    }
    public static ItemDiscoveryCategoryBrandBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws before a binding is built.
        if (!"layout/item_discovery_category_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveryCategoryBrandBinding(bindingComponent, view);
    }
}
