/*
 * Binds one product tile in a collection grid: a tappable root holding the product image, a title,
 * a price, a collect text and an icon. setItem and setClickHandler store their values and set
 * dirtyFlags bits 1 and 2, and bit 4 marks a full rebind. setItem also registers the item in
 * observable slot 0, so the item's change notices set bit 1 through onFieldChange. executeBindings
 * derives display values from the item, applies fixed sizes only on a full rebind, and pushes the
 * image, texts and icon visibility when bit 1 or bit 4 is set. A tap forwards the current item to
 * the handler.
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
import com.dallera.lzh.bean.CollectionItem;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter3.CollectionItemHandler;

public class ItemCollectionGoodsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all eight views are reached through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private CollectionItem item;
    private CollectionItemHandler clickHandler;
    public final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;
    public final ImageView collectIcon;
    private final View divider;
    public final ImageView productImage;
    public final TextView collectText;
    public final TextView priceText;
    public final TextView titleText;
    private final View.OnClickListener mCallback1;
    private long dirtyFlags = -1L;

    public ItemCollectionGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Eight slots, with the root at slot 0; each cast must match the view type at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productImage = (ImageView) bindings[2];
        this.productImage.setTag(null);
        this.collectIcon = (ImageView) bindings[7];
        this.collectIcon.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.divider = (View) bindings[6];
        this.divider.setTag(null);
        this.collectText = (TextView) bindings[5];
        this.collectText.setTag(null);
        this.priceText = (TextView) bindings[4];
        this.priceText.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        setRootTag(root);
        // The one click listener goes on rootLayout, so a tap anywhere on the tile reaches the
        // handler.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit makes the next pass apply both the fixed sizes and the item
            // content.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setClickHandler((CollectionItemHandler) variable);
                break;
            case 19:
                setItem((CollectionItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No view reads the handler, so setting it changes nothing on screen; it is used at the next
     * tap.
     */
    public void setClickHandler(CollectionItemHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setItem(CollectionItem Item) {
        // Moves observation from the previous item to this one, so notices from a replaced item no
        // longer mark this tile dirty.
        updateRegistration(0, Item);
        this.item = Item;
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
                return onItemFlagChanged((CollectionItem) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Field id 0 sets the item bit and asks for a rebind; other field ids are ignored.
     */
    private boolean onItemFlagChanged(CollectionItem item, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared in one locked step, so a setter that runs during the
            // pass is not lost.
            this.dirtyFlags = 0;
        }
        CollectionItemHandler clickHandler = this.clickHandler;
        CollectionItem item = this.item;
        // The locals do not match their contents: itemTitle carries the image URL, power the
        // collect text and itemCollect the title.
        String itemTitle;
        String strFormat;
        String power;
        int collectIconVisibility;
        String itemCollect;
        // bit 1: item changed, bit 4: initial bind
        if ((dirtyFlags & 5) != 0) {
            // Defaults to 0, so a null item hides the collect icon.
            int itemSource = 0;
            itemTitle = null;
            power = null;
            itemCollect = null;
            String itemPriceStr = null;
            if (item != null) {
                itemSource = item.source;
                itemTitle = item.img;
                power = item.collect;
                itemCollect = item.title;
                itemPriceStr = item.priceStr;
            }
            // Only a source of exactly 1 shows the icon. Source 1 gives visibility 0 (VISIBLE),
            // while source 2 or a null item gives 8 (GONE), which also frees the icon's space in
            // the layout.
            boolean caifu = itemSource == 1;
            boolean collectVisible = caifu;
            itemTitle = LinkNavigator.toFullUrl(itemTitle);
            // The price gets a yen sign in front: a priceStr of "12.50" becomes "￥12.50", and a
            // null priceStr, as with a null item, becomes "￥null" through string concatenation.
            strFormat = "￥" + itemPriceStr;
            if ((dirtyFlags & 5) != 0) {
                if (collectVisible) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 8;
                }
            }
            collectIconVisibility = collectVisible ? 0 : 8;
        } else {
            itemTitle = null;
            strFormat = null;
            power = null;
            itemCollect = null;
            collectIconVisibility = 0;
        }
        // Fixed sizes and the click listener are applied only on the full rebind, not on each item
        // change.
        if ((dirtyFlags & 4) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback1);
            BaseViewModel.setWidth(this.rootLayout, 375);
            BaseViewModel.setHeightAndWidth(this.productImage, 372, 372);
            BaseViewModel.setHeightAndWidth(this.collectIcon, 34, 54);
            BaseViewModel.setMargin(this.contentLayout, 5);
            BaseViewModel.setMarginTop(this.divider, 20);
            BaseViewModel.setHeightAndWidth(this.divider, 1, 372);
            BaseViewModel.setMarginRight(this.collectText, 20);
            BaseViewModel.setMarginTop(this.collectText, 20);
            BaseViewModel.setPaddingBottom(this.collectText, 20);
            BaseViewModel.setMarginLeft(this.priceText, 20);
            BaseViewModel.setMarginTop(this.priceText, 20);
            BaseViewModel.setPaddingBottom(this.priceText, 20);
            BaseViewModel.setMarginTop(this.titleText, 20);
            BaseViewModel.setPaddingBottom(this.titleText, 16);
            BaseViewModel.setMarginLeftRight(this.titleText, 20, 20);
        }
        if ((dirtyFlags & 5) != 0) {
            // The image is requested at the same 372 by 372 size that the full rebind sets on
            // productImage.
            BaseViewModel.loadImageWithSize(this.productImage, itemTitle, 372, 372);
            this.collectIcon.setVisibility(collectIconVisibility);
            TextViewBindingAdapter.setText(this.collectText, power);
            TextViewBindingAdapter.setText(this.priceText, strFormat);
            TextViewBindingAdapter.setText(this.titleText, itemCollect);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Handler and item are read at tap time; with no handler the tap is dropped, and with no
        // item the handler receives null.
        CollectionItemHandler clickHandler = this.clickHandler;
        CollectionItem item = this.item;
        boolean result = false;
        if (clickHandler != null) {
            result = true;
        }
        if (result) {
            clickHandler.onClick(item);
        }
    }

    public static ItemCollectionGoodsBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag; any other tag throws a
        // RuntimeException naming it.
        if ("layout/item_collection_goods_0".equals(view.getTag())) {
            return new ItemCollectionGoodsBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
