/*
 * Binds one goods row of an order list to an Item and an OrderActionHelper. setItem and
 * setListener store the value, set a dirty bit and request a rebind, and field changes on the
 * observed item set the item bit as well. executeBindings formats status, price, count and both
 * titles and loads the image whenever the item bit or full-refresh bit is set. It applies the
 * fixed sizes, paddings, text sizes and both click listeners only in a full refresh. A row click
 * calls postItemEvent, and an action-button click calls openSelectService.
 */
package com.dallera.lzh.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Item;
import com.dallera.common.config.UrlUtils;
import com.dallera.order.cart.OrderActionHelper;

public class GoodsListItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView actionButton;
    public final View bottomDivider;
    public final ImageView image;
    private Item item;
    private OrderActionHelper listener;
    // bit 0: item, bit 1: listener, bit 2: static bindings
    private long dirtyFlags = -1;
    public final TextView numberText;
    public final TextView parentTitleText;
    public final TextView priceText;
    public final RelativeLayout rootLayout;
    public final TextView statusText;
    public final TextView titleText;
    private final View.OnClickListener actionClickListener;
    private final LinearLayout contentLayout;
    private final View dividerTop;
    private final View.OnClickListener itemClickListener;
    private final LinearLayout topLayout;

    public GoodsListItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, slot 0, which holds the item.
        super(bindingComponent, root, 1);
        // Twelve views are fetched by index: 0 top layout, 1 row, 2 image, 3 content, 4 parent
        // title, 5 title, 6 price, 7 count, 8 action button, 9 status, 10 bottom divider, 11 top
        // divider.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.topLayout = (LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.dividerTop = (View) bindings[11];
        this.dividerTop.setTag(null);
        this.contentLayout = (LinearLayout) bindings[3];
        this.contentLayout.setTag(null);
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.actionButton = (TextView) bindings[8];
        this.actionButton.setTag(null);
        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.numberText = (TextView) bindings[7];
        this.numberText.setTag(null);
        this.parentTitleText = (TextView) bindings[4];
        this.parentTitleText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.bottomDivider = (View) bindings[10];
        this.bottomDivider.setTag(null);
        setRootTag(root);
        // The ids are what _internalCallbackOnClick switches on: 2 for the action button, 1 for
        // the row.
        this.actionClickListener = new OnClickListener(this, 2);
        this.itemClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 is the full-refresh bit; both masks in executeBindings (5 and 4) include it.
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
        // Id 5 maps to the listener and 19 to the item; any other id returns false.
        switch (variableId) {
            case 5:
                setListener((OrderActionHelper) variable);
                return true;
            case 19:
                setItem((Item) variable);
                return true;
            default:
                return false;
        }
    }

    public void setListener(OrderActionHelper listener) {
        // The helper is not observed, and bit value 2 matches no mask in executeBindings. It is
        // read only at click time.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setItem(Item item) {
        // Slot 0 follows the new item, so its field change id 0 reaches onChangeItem and sets bit
        // value 1.
        updateRegistration(0, item);
        this.item = item;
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
                return onChangeItem((Item) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItem(Item item, int fieldId) {
        // Only field id 0 marks the item dirty; other field ids return false and cause no rebind.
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
        String itemWorkOrderStateName = null;
        String itemPrice = null;
        String itemItemImg = null;
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass schedules
        // another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderActionHelper orderActionHelper = this.listener;
        Item item = this.item;
        String numberTextAndroidStringXItemItemNumber = null;
        String itemItemTitle = null;
        String itemPItemTitle = null;
        // Mask 5 is the item bit (1) plus the full-refresh bit (4). With a null item every value
        // stays null, so the price becomes the prefix followed by "null" and the count becomes
        // "xnull".
        if ((5 & dirtyFlags) != 0) {
            if (item != null) {
                itemWorkOrderStateName = item.getWorkOrderStateName();
                itemPrice = item.getPrice();
                itemItemImg = item.getItemImg();
                numberTextAndroidStringXItemItemNumber = item.getNumber();
                itemItemTitle = item.getItemTitle();
                itemPItemTitle = item.pItemTitle;
            }
            String priceTextAndroidStringItemPrice = "\uffe5" + itemPrice;
            String imageViewAndroidUrlItemItemItemImg = UrlUtils.toAbsoluteUrl(itemItemImg);
            // Example: a number of "3" becomes "x3".
            numberTextAndroidStringXItemItemNumber = "x" + numberTextAndroidStringXItemItemNumber;
            // The locals are reused to carry the formatted price and the full image URL into the
            // write block below.
            itemPrice = priceTextAndroidStringItemPrice;
            itemItemImg = imageViewAndroidUrlItemItemItemImg;
        }
        // These sizes are constants, so only a full refresh applies them. An item change alone
        // leaves flags at 1, and 4 & 1 = 0 skips this block.
        if ((4 & dirtyFlags) != 0) {
            this.rootLayout.setOnClickListener(this.itemClickListener);
            BaseViewModel.setPaddingBottomTop(this.rootLayout, 20, 20);
            BaseViewModel.setHeight(this.dividerTop, 4);
            BaseViewModel.setHeight(this.contentLayout, 150);
            BaseViewModel.setMarginLeft(this.contentLayout, 20);
            BaseViewModel.setHeightAndWidth(this.image, 140, 140);
            this.actionButton.setOnClickListener(this.actionClickListener);
            BaseViewModel.setTextSize(this.actionButton, 24);
            // The arguments are 54 then 160. The order follows setHeightAndWidth's parameters, as
            // used elsewhere in this package.
            BaseViewModel.setHeightAndWidth(this.actionButton, 54, 160);
            BaseViewModel.setTextSize(this.statusText, 24);
            BaseViewModel.setTextSize(this.priceText, 24);
            BaseViewModel.setMarginLeft(this.numberText, 14);
            BaseViewModel.setTextSize(this.numberText, 24);
            BaseViewModel.setTextSize(this.parentTitleText, 26);
            BaseViewModel.setMarginTop(this.titleText, 7);
            BaseViewModel.setTextSize(this.titleText, 24);
            BaseViewModel.setHeight(this.bottomDivider, 1);
        }
        if ((5 & dirtyFlags) != 0) {
            // Loads at 140 by 140, the same size the full-refresh block sets on the image view.
            BaseViewModel.loadWithCorner(this.image, itemItemImg, 140, 140, 6, 5);
            TextViewBindingAdapter.setText(this.statusText, itemWorkOrderStateName);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            TextViewBindingAdapter.setText(this.numberText, numberTextAndroidStringXItemItemNumber);
            TextViewBindingAdapter.setText(this.parentTitleText, itemPItemTitle);
            TextViewBindingAdapter.setText(this.titleText, itemItemTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        Item item;
        OrderActionHelper orderActionHelper;
        boolean z;
        switch (i) {
            case 1:
                item = this.item;
                orderActionHelper = this.listener;
                if (orderActionHelper != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    orderActionHelper.postItemEvent(item);
                    return;
                }
                return;
            case 2:
                item = this.item;
                orderActionHelper = this.listener;
                if (orderActionHelper != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    orderActionHelper.openSelectService(item);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static GoodsListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view from another layout with a RuntimeException naming its tag.
        if ("layout/item_goods_list_new_0".equals(view.getTag())) {
            return new GoodsListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
