/*
 * Binds one city-shop list item: a RelativeLayout root holding an ImageView that shows the shop's
 * main image and passes clicks to a DiscoveryNavigator. setShop and setPresenter store their
 * variables and raise bits in mDirtyFlags. A rebind then runs executeBindings, which takes and
 * clears those bits and redoes only the work whose bits are set. Changes to the observed shop come
 * back through onFieldChange and raise the same bit as setShop, while the click callback reads
 * presenter and shop only when a click happens.
 */
package com.dallera.lzh.databinding;

import android.view.View;

public class ActivityCityImpressionItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    // variables
    private com.dallera.lzh.presenter3.DiscoveryNavigator presenter;
    /**
     * Observed at local slot 0 through updateRegistration, so its change notifications reach
     * onFieldChange.
     */
    private com.dallera.common.model.DiscoveryViewModel.CityShop shop;
    // listeners
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 marks a shop change, 0x2 a presenter change and 0x4 a full pass; the starting value
     * of -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityCityImpressionItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Collects the two numbered views, index 0 the root and index 1 the image; nothing is
        // looked up by id because sViewsWithIds is null.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView)bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending shop or presenter bits are folded into the
                // full pass, which also reloads the image because 0x4 lies within 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 16 and 19 store nothing and return false.
        switch(variableId) {
            case 16 :
                setPresenter((com.dallera.lzh.presenter3.DiscoveryNavigator) variable);
        return true;
            case 19 :
                setShop((com.dallera.common.model.DiscoveryViewModel.CityShop) variable);
        return true;
        }
        return false;
    }

    public void setPresenter(com.dallera.lzh.presenter3.DiscoveryNavigator Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setShop(com.dallera.common.model.DiscoveryViewModel.CityShop Shop) {
        // Moves the change listener at slot 0 onto the new shop before the field is replaced.
        updateRegistration(0, Shop);
        this.shop = Shop;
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
                return onChangeShop((com.dallera.common.model.DiscoveryViewModel.CityShop) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the shop dirty; any other field id returns false and schedules
     * nothing.
     */
    private boolean onChangeShop(com.dallera.common.model.DiscoveryViewModel.CityShop Shop, int fieldId) {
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
            // The copy and the clear happen under one lock, so a setter that runs during the bind
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopMainImgBaseViewModelToFullUrlShopJavaLangStringNullShopMainImg = null;
        com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
        com.dallera.common.model.DiscoveryViewModel.CityShop shop = this.shop;
        java.lang.String shopMainImg = null;

        // 0x5 means a shop change or a full pass. For example, after setShop the flags are 0x1:
        // 0x1 & 0x5 is nonzero, so the URL is rebuilt, while 0x1 & 0x4 is zero, so sizes and the
        // listener are left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null shop, shopMainImg stays null and that null is still passed to
                // toFullUrl.
                if (shop != null) {
                    // read shop.mainImg
                    shopMainImg = shop.mainImg;
                }


                // read LinkNavigator.toFullUrl(shop.mainImg)
                shopMainImgBaseViewModelToFullUrlShopJavaLangStringNullShopMainImg = com.dallera.lzh.helper.LinkNavigator.toFullUrl(shopMainImg);
        }
        // Runs only on a full pass: it applies the fixed margin and sizes and attaches the click
        // listener.
        if ((dirtyFlags & 0x4L) != 0) {

            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.mboundView0, 24);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.mboundView0, 242, 375);
            this.mboundView1.setOnClickListener(mCallback4);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.mboundView1, 242, 339);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The size arguments are passed as 339 and 242, the reverse of setHeightAndWidth.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadImageWithSize(this.mboundView1, shopMainImgBaseViewModelToFullUrlShopJavaLangStringNullShopMainImg, 339, 242);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dallera.lzh.presenter3.DiscoveryNavigator presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;
        com.dallera.common.model.DiscoveryViewModel.CityShop shop = this.shop;
        // presenter != null
        presenterJavaLangObjectNull = (presenter) != (null);

        // A click with no presenter does nothing; shop is passed as it is and may be null.
        if (presenterJavaLangObjectNull) {



            presenter.openCityShopFromActivity(shop);
        }
    }
    public static ActivityCityImpressionItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; any other tag, including null, throws before a
        // binding is built.
        if (!"layout/activity_city_impression_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCityImpressionItemBinding(bindingComponent, view);
    }
}
