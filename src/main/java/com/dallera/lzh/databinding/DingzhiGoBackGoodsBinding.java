/*
 * Shows one goods entry as an image loaded at a fixed size, a price, a sales count and a title,
 * and passes a click on the root to the navigator's openCommodity. Bit 1 of dirtyFlags marks a new
 * or wholly changed commodity, bit 2 a new navigator and bit 4 a full invalidation.
 * executeBindings clears these bits under the lock and rebuilds the display strings when bit 1 or
 * bit 4 is set. It applies the image margin and the click wiring only on bit 4.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Commodity;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CrowdfundingNavigator;

public class DingzhiGoBackGoodsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the single view that is found by id: rl_goods_item, in slot 5. That view keeps its tag
     * because no binding tag led to it.
     */
    private static final SparseIntArray sViewsWithIds;
    private CrowdfundingNavigator itemHandler;
    private Commodity commodity;
    public final ImageView image;
    private final RelativeLayout rootLayout;
    private final TextView priceText;
    public final RelativeLayout rlGoodsItem;
    public final TextView salesText;
    public final TextView titleText;
    private final View.OnClickListener clickListener;
    /**
     * The constructor's invalidateAll() replaces this start value with 4 before the first pass.
     */
    private long dirtyFlags = -1;

    public DingzhiGoBackGoodsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Fills six slots: slots 0 to 4 come from binding tags, and slot 5 comes from the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.rlGoodsItem = (RelativeLayout) bindings[5];
        this.salesText = (TextView) bindings[4];
        this.salesText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Callback id 1 routes a root click to _internalCallbackOnClick.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setItemHandler((CrowdfundingNavigator) variable);
                return true;
            case 19:
                setCommodity((Commodity) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stored only for the click callback. No view depends on it, so the bit-2 pass changes nothing
     * on screen.
     */
    public void setItemHandler(CrowdfundingNavigator ItemHandler) {
        this.itemHandler = ItemHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setCommodity(Commodity Commodity) {
        // Moves the local-field-0 observer to the new commodity, so the old one no longer marks
        // this cell dirty.
        updateRegistration(0, Commodity);
        this.commodity = Commodity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCommodityChanged((Commodity) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCommodityChanged(Commodity Commodity, int fieldId) {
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
        long dirtyFlags;
        // Only the non-null branch assigns commodityImg and sales, so they start as null and 0.
        String commodityImg = null;
        String priceString = null;
        String commodityGetCommodityTitle;
        String salesString;
        String imageUrl;
        int sales = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CrowdfundingNavigator itemHandler = this.itemHandler;
        Commodity commodity = this.commodity;
        // Mask 5 is bit 1 or bit 4. A handler-only change, with flags of 2, skips every commodity
        // read and view update.
        long commodityDirtyFlags = dirtyFlags & 5;
        if (commodityDirtyFlags != 0) {
            String commodityCommodityPrice;
            if (commodity != null) {
                commodityCommodityPrice = commodity.commodityPrice;
                commodityGetCommodityTitle = commodity.getCommodityTitle();
                commodityImg = commodity.getCommodityImg();
                sales = commodity.sellCount;
            } else {
                commodityGetCommodityTitle = null;
                commodityCommodityPrice = null;
            }
            // The strings are built even when the commodity is null. A null price gives "￥null"
            // and 0 sales give "0人购买". With a price of "39" and 12 sales, the texts become "￥39"
            // and "12人购买".
            priceString = "￥" + commodityCommodityPrice;
            imageUrl = LinkNavigator.toFullUrl(commodityImg);
            salesString = sales + "人购买";
        } else {
            commodityGetCommodityTitle = null;
            imageUrl = null;
            salesString = null;
        }
        if ((4 & dirtyFlags) != 0) {
            // Runs only on bit 4, which the constructor always raises, so each cell gets the
            // margin and the listener at least once.
            BaseViewModel.setMargin(this.image, 2);
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (commodityDirtyFlags != 0) {
            // The image is requested again on every commodity change, always at 150 by 150.
            BaseViewModel.loadImageWithSize(this.image, imageUrl, 150, 150);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.salesText, salesString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, commodityGetCommodityTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackNumInBindingAdapter, View callbackArg_0) {
        CrowdfundingNavigator itemHandler = this.itemHandler;
        Commodity commodity = this.commodity;
        boolean callbackHandlerNotNull = itemHandler != null;
        // With no navigator the click is dropped. The commodity is read at click time and may be
        // null.
        if (callbackHandlerNotNull) {
            itemHandler.openCommodity(commodity);
        }
    }

    public static DingzhiGoBackGoodsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that names the tag found unless the root carries this layout's
        // marker tag.
        if ("layout/item_dingzhi_go_back_goods_0".equals(view.getTag())) {
            return new DingzhiGoBackGoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_goods_item, 5);
    }
}
