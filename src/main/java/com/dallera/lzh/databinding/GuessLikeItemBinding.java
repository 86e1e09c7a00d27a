/*
 * Binds one guess-you-like tile to a commodity and a DiscoveryNavigator. Setters and field changes
 * on the observed commodity set bits in dirtyFlags and request a rebind. executeBindings loads the
 * image, writes name and price, and shows or hides lzhOnlyBadge whenever the commodity bit or
 * full-refresh bit is set. It applies margins, badge size and the click listener only in a full
 * refresh. A click on the tile reads the current navigator and commodity and calls openGoodsLink.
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
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.GuessYouLikeModel.CommoditysEntity;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

public class GuessLikeItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView imageView;
    public final ImageView lzhOnlyBadge;
    public final TextView nameText;
    public final TextView priceText;
    private DiscoveryNavigator listener;
    public final RelativeLayout itemLayout;
    private CommoditysEntity commodity;
    // bit 0: commodity, bit 1: listener, bit 2: static bindings
    private long dirtyFlags = -1;
    private final View.OnClickListener clickListener;

    public GuessLikeItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, which holds the commodity.
        super(bindingComponent, root, 1);
        // Five views are fetched by index: 0 tile, 1 image, 2 badge, 3 name, 4 price.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.itemLayout = (RelativeLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.lzhOnlyBadge = (ImageView) bindings[2];
        this.lzhOnlyBadge.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
        // A single wrapper with id 1 covers the tile, so the click callback ignores the id.
        this.clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Value 4 is the full-refresh bit, included in both masks 5 and 4 of executeBindings.
        synchronized (this) {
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
        switch (variableId) {
            case 4:
                setCommodity((CommoditysEntity) variable);
                return true;
            case 16:
                setListener((DiscoveryNavigator) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(DiscoveryNavigator listener) {
        // No view reads the navigator; bit value 2 lies outside masks 5 and 4, so it only affects
        // hasPendingBindings.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCommodity(CommoditysEntity commodity) {
        // Slot 0 follows the new commodity, so its field change id 0 sets bit value 1 through
        // onChangeCommodity.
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
                return onChangeCommodity((CommoditysEntity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCommodity(CommoditysEntity commodity, int fieldId) {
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
        int commodityLzhOnlyVisibility = 0;
        String commodityBanner = null;
        String commodityCommodityName = null;
        String commodityPrice = null;
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during this pass trigger another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiscoveryNavigator discoveryNavigator = this.listener;
        CommoditysEntity commodity = this.commodity;
        // Mask 5 is the commodity bit (1) plus the full-refresh bit (4). With a null commodity the
        // banner and name stay null and the price becomes the prefix followed by "null".
        if ((5 & dirtyFlags) != 0) {
            if (commodity != null) {
                commodityBanner = commodity.commodityBanner;
                commodityCommodityName = commodity.commodityName;
                commodityPrice = commodity.price;
            }
            String imageViewAndroidUrlCommodityCommodityBanner = UrlUtils.toAbsoluteUrl(commodityBanner);
            commodityPrice = "\uffe5" + commodityPrice;
            // A null commodity counts as not lzhOnly, so the badge gets 8 (View.GONE); true gives
            // 0 (View.VISIBLE).
            boolean lzhOnlyLzhOnly = commodity != null ? commodity.isLzhOnly() : false;
            if ((5 & dirtyFlags) != 0) {
                if (lzhOnlyLzhOnly) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (lzhOnlyLzhOnly) {
                commodityLzhOnlyVisibility = 0;
            } else {
                commodityLzhOnlyVisibility = 8;
            }
            commodityBanner = imageViewAndroidUrlCommodityCommodityBanner;
        }
        // These values are constants, so they are applied only on a full refresh; the badge's 34
        // and 54 follow setHeightAndWidth's parameter order.
        if ((4 & dirtyFlags) != 0) {
            BaseViewModel.setMarginBottom(this.itemLayout, 10);
            this.itemLayout.setOnClickListener(this.clickListener);
            BaseViewModel.setMarginLeftRight(this.itemLayout, 5, 5);
            BaseViewModel.setHeightAndWidth(this.lzhOnlyBadge, 34, 54);
        }
        if ((5 & dirtyFlags) != 0) {
            // The image is requested at 372 by 372.
            BaseViewModel.loadImageWithSize(this.imageView, commodityBanner, 372, 372);
            this.lzhOnlyBadge.setVisibility(commodityLzhOnlyVisibility);
            TextViewBindingAdapter.setText(this.priceText, commodityPrice);
            TextViewBindingAdapter.setText(this.nameText, commodityCommodityName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Both references are read at click time, and openGoodsLink gets the commodityId and
        // position only when navigator and commodity are both non-null.
        DiscoveryNavigator discoveryNavigator = this.listener;
        CommoditysEntity commodity = this.commodity;
        if (discoveryNavigator != null) {
            boolean discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed;
            if (commodity == null) {
                discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed = false;
            } else {
                discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed = true;
            }
            if (discoveryNavigatorAndroidDatabindingInverseBindingListenerAllowed) {
                discoveryNavigator.openGoodsLink(commodity.commodityId, commodity.position);
            }
        }
    }

    public static GuessLikeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException naming its tag.
        if ("layout/item_discovery_guess_your_like_0".equals(view.getTag())) {
            return new GuessLikeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
