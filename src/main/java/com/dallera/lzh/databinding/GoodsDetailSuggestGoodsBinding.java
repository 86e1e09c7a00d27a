/*
 * Binds a suggested-goods card to a Commodity and a GoodsDetailPresenter. Setting either variable,
 * or a field change on the observed commodity, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings repaints image, price and title when the commodity bit or the full-refresh bit
 * is set. It applies the fixed sizes, margins and root click listener only on a full refresh.
 * Clicks read the presenter and commodity current at that moment.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Commodity;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.presenter3.GoodsDetailPresenter;

/**
 * Binds a suggested-goods card on the detail screen. A click calls openSpecialLink with the
 * commodity's id and position.
 */
public class GoodsDetailSuggestGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView banner;
    private Commodity commodity;
    // bit 0: commodity, bit 1: listener, bit 2: static bindings
    private long dirtyFlags = -1;
    private GoodsDetailPresenter listener;
    public final TextView priceText;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    private final View.OnClickListener clickListener;

    public GoodsDetailSuggestGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, which holds the commodity.
        super(bindingComponent, root, 1);
        // Four views are fetched by index: 0 root, 1 banner, 2 title, 3 price.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.banner = (ImageView) bindings[1];
        this.banner.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // A single wrapper with id 1 covers the whole card, so the click callback ignores the id.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the full-refresh bit. Both masks in executeBindings (5 and 4) include it,
            // so every view and layout setting is reapplied.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 4 and 16 are claimed; any other id returns false.
        switch (variableId) {
            case 4:
                setCommodity((Commodity) variable);
                return true;
            case 16:
                setListener((GoodsDetailPresenter) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(GoodsDetailPresenter listener) {
        // The presenter is not observed and no view depends on it. Bit value 2 matches neither
        // mask 5 nor mask 4, so the pass repaints nothing.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCommodity(Commodity commodity) {
        // Registering slot 0 on the new commodity lets its field change id 0 set bit value 1
        // through onChangeCommodity.
        updateRegistration(0, commodity);
        this.commodity = commodity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCommodity((Commodity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCommodity(Commodity commodity, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String commodityBannerImg = null;
        String commodityCommodityTitle = null;
        String commodityPriceText = null;
        float commodityPrice = 0.0f;
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set by a concurrent setter survive into the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodsDetailPresenter goodsDetailPresenter = this.listener;
        Commodity commodity = this.commodity;
        // Mask 5 is the commodity bit (1) plus the full-refresh bit (4). With a null commodity the
        // image and title stay null and the price stays 0.0f.
        if ((dirtyFlags & 5) != 0) {
            if (commodity != null) {
                commodityBannerImg = commodity.bannerImg;
                commodityCommodityTitle = commodity.getCommodityTitle();
                commodityPrice = commodity.getPrice();
            }
            String imageViewAndroidUrlCommodityCommodityBanner = UrlUtils.toAbsoluteUrl(commodityBannerImg);
            // A float is appended with Float.toString: 12.5f gives the prefix then "12.5", 10f
            // gives "10.0", and a null commodity gives "0.0".
            commodityPriceText = "\uffe5" + commodityPrice;
            // The variable is reused to carry the full URL to loadImageWithSize, which loads at
            // 276 by 276.
            commodityBannerImg = imageViewAndroidUrlCommodityCommodityBanner;
        }
        if ((5 & dirtyFlags) != 0) {
            BaseViewModel.loadImageWithSize(this.banner, commodityBannerImg, 276, 276);
            TextViewBindingAdapter.setText(this.priceText, commodityPriceText);
            TextViewBindingAdapter.setText(this.titleText, commodityCommodityTitle);
        }
        // These values are constants, so they are applied only on a full refresh. The 276 by 276
        // banner size matches the image load size.
        if ((4 & dirtyFlags) != 0) {
            BaseViewModel.setHeightAndWidth(this.banner, 276, 276);
            this.rootLayout.setOnClickListener(this.clickListener);
            BaseViewModel.setMarginLeft(this.rootLayout, 18);
            BaseViewModel.setMarginTop(this.rootLayout, 20);
            BaseViewModel.setMarginTopBottom(this.priceText, 30, 40);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Both references are read at click time, and openSpecialLink runs only when presenter and
        // commodity are both non-null; otherwise the click does nothing.
        GoodsDetailPresenter goodsDetailPresenter = this.listener;
        Commodity commodity = this.commodity;
        if (goodsDetailPresenter != null) {
            boolean z;
            if (commodity == null) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                goodsDetailPresenter.openSpecialLink(commodity.getCommodityId(), commodity.position);
            }
        }
    }

    public static GoodsDetailSuggestGoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException naming its tag.
        if ("layout/item_goods_detail_suggest_goods_0".equals(view.getTag())) {
            return new GoodsDetailSuggestGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
