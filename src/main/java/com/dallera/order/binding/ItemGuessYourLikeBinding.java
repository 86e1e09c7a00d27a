/*
 * Binds one item_guess_your_like card to a GuessYouLikeModel.CommoditysEntity and a
 * BuyCartPresenter. It shows the commodity's banner image, name and price, and forwards clicks on
 * the overlay and on the card body to the presenter. setCommodity registers the commodity as an
 * observable, so its changes and the setter both set bit 0x1. executeBindings() then reloads the
 * image and texts under mask 0x5, while the full-refresh bit 0x4 attaches the two listeners. Each
 * click reads the presenter and commodity at click time and does nothing unless both are present.
 */
package com.dallera.order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.order.R;
import com.dallera.order.cart.BuyCartPresenter;

public class ItemGuessYourLikeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    // views for binding
    public final ImageView imageOverlay;

    /**
     * Root view of the card, in slot 0.
     */
    public final RelativeLayout cardLayout;

    public final ImageView thumbnailImage;

    /**
     * Found by id in slot 6. It has no expressions, so nothing is ever bound to it.
     */
    public final ImageView lzhOnlyBadge;

    private final RelativeLayout commodityLayout;

    public final TextView priceText;

    public final TextView nameText;

    /**
     * Every bit starts set until invalidateAll() narrows the flags to the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    private BuyCartPresenter mPresenter;

    private GuessYouLikeModel.CommoditysEntity commodity;


    /**
     * Source id 2, attached to the image overlay. mCallback23 below is source 1 on the commodity
     * layout.
     */
    private final View.OnClickListener mCallback25;

    private final View.OnClickListener mCallback23;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {

        sIncludes = null;

        // Only the badge view is found by id. Every other view is located by its binding tag.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.iv_lzh_only, 6);

    }

    public ItemGuessYourLikeBinding(android.databinding.DataBindingComponent component, View view) {

        // One local observable field: slot 0 is the commodity.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 7, sIncludes, sViewsWithIds);

        this.imageOverlay = (ImageView) bindings[5];
        this.imageOverlay.setTag(null);
        this.cardLayout = (RelativeLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.thumbnailImage = (ImageView) bindings[2];
        this.thumbnailImage.setTag(null);
        // This view was found by id through sViewsWithIds, so there is no binding tag to clear.
        this.lzhOnlyBadge = (ImageView) bindings[6];

        this.commodityLayout = (RelativeLayout) bindings[1];
        this.commodityLayout.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);

        setRootTag(view);
        this.mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x4 is the full-refresh bit. It attaches the click listeners and is part of every
            // mask in executeBindings().
            this.mDirtyFlags = 0x4L;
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

        switch(variableId) {
        // 16 and 4 are the generated ids of the presenter and commodity variables. Any other id
        // returns false.
        case 16 :
                setPresenter((BuyCartPresenter) variable);

                return true;
        case 4 :
                setCommodity((GuessYouLikeModel.CommoditysEntity) variable);

                return true;
        }

        return false;
    }

    public void setPresenter(BuyCartPresenter presenter) {

        this.mPresenter = presenter;

        synchronized(this) {
            // Bit 0x2 is set, but executeBindings() tests no mask that holds it alone. The presenter is read
            // only when a click happens.
            this.mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(16);

        super.requestRebind();
    }

    public void setCommodity(GuessYouLikeModel.CommoditysEntity commodity) {

        // Moves the observer from the previous commodity to this one, so its later field-0 changes
        // reach onCommodityChanged.
        updateRegistration(0, commodity);
        this.commodity = commodity;
        synchronized(this) {
            // Bit 0x1 matches mask 0x5, which reloads the image and texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch(localFieldId) {
        case 0 :
            return onCommodityChanged((GuessYouLikeModel.CommoditysEntity) object, fieldId);
        }
        return false;
    }

    private boolean onCommodityChanged(GuessYouLikeModel.CommoditysEntity commodity, int fieldId) {
        switch (fieldId) {


            // Only field id 0 dirties the card. Any other field id returns false.
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;


        }

        return false;

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during the pass set new bits instead
        // of being dropped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        BuyCartPresenter presenter = this.mPresenter;
        GuessYouLikeModel.CommoditysEntity item = this.commodity;

        String itemCommodityBanner = null;
        String itemCommodityName = null;
        String itemPriceJavaLangObjectNullItemPriceItemPrice = null;

        // 0x5 is commodity 0x1 or full refresh 0x4. A presenter-only change leaves this block and
        // the views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {

                itemCommodityBanner = item.commodityBanner;
                itemCommodityName = item.commodityName;
                itemPriceJavaLangObjectNullItemPriceItemPrice = item.price;
            }

            itemCommodityBanner = UrlUtils.toAbsoluteUrl(itemCommodityBanner);
            // A price of "39" gives "￥39". A null commodity or null price gives "￥null".
            itemPriceJavaLangObjectNullItemPriceItemPrice = "￥" + itemPriceJavaLangObjectNullItemPriceItemPrice;
        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on a full refresh. They read the current presenter and
            // commodity when clicked.
            this.imageOverlay.setOnClickListener(mCallback25);
            this.commodityLayout.setOnClickListener(mCallback23);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The banner is loaded at a fixed 372 by 372 size.
            BaseViewModel.loadImageWithSize(this.thumbnailImage, itemCommodityBanner, 372, 372);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, itemPriceJavaLangObjectNullItemPriceItemPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemCommodityName);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Each case below uses its own copy of the presenter and commodity, taken at click time.
        BuyCartPresenter presenter = this.mPresenter;
        // commodity != null
        boolean commodityJavaLangObjectNull = false;
        GuessYouLikeModel.CommoditysEntity commodity = this.commodity;

        // presenter != null
        boolean presenterJavaLangObjectNull_1 = false;
        BuyCartPresenter presenter_1 = this.mPresenter;
        // commodity != null
        boolean commodityJavaLangObjectNull_1 = false;
        GuessYouLikeModel.CommoditysEntity commodity_1 = this.commodity;

        switch (sourceId) {

            // Source 2, the overlay, calls onAddGoodsClick with the commodity and sku ids and a
            // fixed 0. It requires both a presenter and a commodity.
            case 2: {

                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // commodity != null
                commodityJavaLangObjectNull = (commodity) != (null);
                if (presenterJavaLangObjectNull && commodityJavaLangObjectNull) {

                    presenter.onAddGoodsClick(commodity.commodityId, commodity.skuId, 0);
                }
                break;
            }
            // Source 1, the commodity layout, opens a page for the commodity id with a fixed
            // string argument. It is skipped if either value is null.
            case 1: {

                // presenter != null
                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                // commodity != null
                commodityJavaLangObjectNull_1 = (commodity_1) != (null);
                if (presenterJavaLangObjectNull_1 && commodityJavaLangObjectNull_1) {

                    presenter_1.openPage(commodity_1.commodityId, "u1199.a3920");
                }
                break;
            }
        }
    }

    /**
     * Accepts only a view tagged as the root of item_guess_your_like and throws for any other
     * view.
     */
    public static ItemGuessYourLikeBinding bind(View view, android.databinding.DataBindingComponent component) {

        if (!"layout/item_guess_your_like_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGuessYourLikeBinding(component, view);

    }
}
