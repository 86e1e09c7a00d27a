/*
 * Binds one goods row. It shows a DiscoveryGoods item's banner image, title, price and collect
 * text, shows the arrow only when the source is 1, and sends clicks on the price container to a
 * DiscoveryBrandNavigator presenter's openGoods. setGoods and setPresenter store the variables and
 * mark dirty bits, and onFieldChange marks goods dirty again when the observed goods reports field
 * 0. executeBindings takes and clears the bits, derives display values from goods, applies fixed
 * sizes only after a full invalidation, then pushes the goods values. The click callback reads
 * presenter and goods when the click happens, not when the row was bound.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Binding for layout/item_discovery_category_goods_mvvm.
 */
public class ItemDiscoveryCategoryGoodsMvvmBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table, so all eight views are mapped by index from tagged views.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final View divider;
    public final TextView collectText;
    public final TextView titleText;
    public final RelativeLayout priceContainer;
    public final TextView priceText;
    public final ImageView arrow;
    public final ImageView image;

    // variables
    private com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter;
    /**
     * Observed through local field id 0 once setGoods registers it.
     */
    private com.dallera.lzh.bean.DiscoveryGoods goods;

    private final RelativeLayout row;
    /**
     * One listener instance with callback id 1; it is attached to the price container on a full
     * invalidation.
     */
    private final View.OnClickListener clickListener;
    // runtime: 0x1 goods changed, 0x2 presenter changed, 0x4 static layout values
    private long dirtyFlags = -1;

    public ItemDiscoveryCategoryGoodsMvvmBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which goods uses.
        super(bindingComponent, root, 1);
        // Slots 0 to 7 hold, in order: the price container, row, image, title, price, collect
        // text, divider and arrow.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.priceContainer = (RelativeLayout) bindings[0];
        this.priceContainer.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.arrow = (ImageView) bindings[7];
        this.arrow.setTag(null);
        this.row = (RelativeLayout) bindings[1];
        this.row.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.collectText = (TextView) bindings[5];
        this.collectText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, but the goods branch in executeBindings tests 0x5, so goods values
            // are recomputed as well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 16 is the presenter and 19 is the goods; any other id returns false with no change.
            case 16:
                setPresenter((com.dallera.lzh.presenter3.DiscoveryBrandNavigator) variable);
                return true;
            case 19:
                setGoods((com.dallera.lzh.bean.DiscoveryGoods) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // executeBindings tests no condition that includes bit 0x2. The presenter is read only
            // when a click happens, so this rebind changes no view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setGoods(com.dallera.lzh.bean.DiscoveryGoods goods) {
        // The observation moves from any earlier goods object to this one, or stops when it is
        // null, so later changes to an old item no longer mark this row dirty.
        updateRegistration(0, goods);
        this.goods = goods;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the goods object; other local ids return false.
                return onGoodsChanged((com.dallera.lzh.bean.DiscoveryGoods) object, fieldId);
        }
        return false;
    }
    private boolean onGoodsChanged(com.dallera.lzh.bean.DiscoveryGoods GoodsRef, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks goods dirty; other field ids are ignored and return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String goodsCollect = null;
        int goodsArrowVisibility = 0;
        java.lang.String goodsPrice = null;
        java.lang.String goodsPriceFormatJavaLangString = null;
        java.lang.String goodsCommodityTitle = null;
        int goodsSource = 0;
        java.lang.String goodsBannerImg = null;
        java.lang.String goodsBannerImgToFullUrl = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter = this.presenter;
        com.dallera.lzh.bean.DiscoveryGoods goods = this.goods;


        boolean goodsSourceEquals1 = false;

        // This matches either a goods change (0x1) or a full invalidation (0x4). With null goods,
        // every string is null and the source is 0, so the arrow ends up hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                // read goods
                goodsPrice = (goods) != (null) ? goods.price : null;
                goodsCommodityTitle = (goods) != (null) ? goods.commodityTitle : null;
                goodsSource = (goods) != (null) ? goods.source : 0;
                goodsBannerImg = (goods) != (null) ? goods.bannerImg : null;
                goodsCollect = (goods) != (null) ? goods.collect : null;


            // A fixed prefix character goes before the price: "12.5" becomes the prefix followed
            // by "12.5". A null price gives the prefix followed by "null", by Java string
            // concatenation.
            goodsPriceFormatJavaLangString = ("\uffe5") + (goodsPrice);


                // The arrow shows only for a source of exactly 1. A source of 0 from a null goods,
                // or any other value, gives GONE.
                goodsSourceEquals1 = (goodsSource) == (1);


                // read goodsBannerImg.toFullUrl()
                goodsBannerImgToFullUrl = com.dallera.lzh.helper.LinkNavigator.toFullUrl(goodsBannerImg);


                // Bits 0x10 and 0x8 record the branch taken, in the local copy only; nothing later
                // in this method reads them.
                if((dirtyFlags & 0x5L) != 0) {
                    if(goodsSourceEquals1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read (goodsSource) == (1) ? View.VISIBLE : View.GONE
                goodsArrowVisibility = ((goodsSourceEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Fixed sizes and the click listener are applied only on a full invalidation, such as
        // right after construction, and not when only goods changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.priceContainer.setOnClickListener(clickListener);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setWidth(this.priceContainer, 375);
            // The 372 by 372 size matches the size passed to loadImageWithSize below.
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.image, 372, 372);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.arrow, 34, 54);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMargin(this.row, 5);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.divider, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setHeightAndWidth(this.divider, 1, 372);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginRight(this.collectText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.collectText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingBottom(this.collectText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeft(this.priceText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.priceText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingBottom(this.priceText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginTop(this.titleText, 20);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setPaddingBottom(this.titleText, 16);
            com.talrelin.fastandroiddev3.base.BaseViewModel.setMarginLeftRight(this.titleText, 20, 20);
        }
        // This uses the same condition as the computation above, so every value pushed here was
        // derived in this pass.
        if ((dirtyFlags & 0x5L) != 0) {


            // The converted URL is loaded at 372 by 372. With null goods, the value is whatever
            // toFullUrl returns for null.
            com.talrelin.fastandroiddev3.base.BaseViewModel.loadImageWithSize(this.image, goodsBannerImgToFullUrl, 372, 372);
            this.arrow.setVisibility(goodsArrowVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectText, goodsCollect);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodsPriceFormatJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, goodsCommodityTitle);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View view) {
        // Both are read at click time, so a presenter or goods set after the last bind is the one
        // used.
        com.dallera.lzh.presenter3.DiscoveryBrandNavigator presenter = this.presenter;
        com.dallera.lzh.bean.DiscoveryGoods goods = this.goods;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Without a presenter the click does nothing. goods is passed as is, even when it is null.
        if (presenterJavaLangObjectNull) {




            presenter.openGoods(goods);
        }
    }

    public static ItemDiscoveryCategoryGoodsMvvmBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, null included, throws.
        if (!"layout/item_discovery_category_goods_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDiscoveryCategoryGoodsMvvmBinding(bindingComponent, view);
    }
}
