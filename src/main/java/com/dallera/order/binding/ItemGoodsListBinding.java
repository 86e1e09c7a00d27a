/*
 * Binds one item_goods_list row to an Item and an OrderActionHelper. It fills the thumbnail, the
 * two titles, the price and count texts and the state text from the item, gives views fixed
 * numeric sizes, and sets the action button's visibility from the helper. setItem registers the
 * item as an observable, so its field-0 changes and the setters all set dirty bits (0x1 item, 0x2
 * helper, 0x4 full refresh) and request a rebind. executeBindings() clears those bits and repaints
 * only the groups whose masks match. Row and button clicks go through _internalCallbackOnClick to
 * the helper, which receives the item.
 */
package com.dallera.order.binding;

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

public class ItemGoodsListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private OrderActionHelper mPresenter;

    private Item mItem;

    /**
     * Every bit starts set until invalidateAll() narrows the flags to the full-refresh bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public final RelativeLayout itemLayout;

    private final LinearLayout mboundView0;

    private final View bottomSpace;

    private final LinearLayout actionContainer;

    public final ImageView thumbnail;

    public final TextView actionButton;

    public final TextView workOrderStateText;

    public final TextView priceText;

    public final TextView numberText;

    public final TextView pItemTitleText;

    public final TextView titleText;

    public final View priceDivider;

    private final View.OnClickListener mCallback18;

    private final View.OnClickListener mCallback17;

    static {

        // This layout has no included layouts and no id-only views, so all 12 binding slots come
        // from tagged views.
        sIncludes = null;
        sViewsWithIds = null;

    }

    public ItemGoodsListBinding(android.databinding.DataBindingComponent component, View view) {

        // One local observable field: slot 0 is the bound Item.
        super(component, view, 1);
        Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomSpace = (View) bindings[11];
        this.bottomSpace.setTag(null);
        this.actionContainer = (LinearLayout) bindings[3];
        this.actionContainer.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.actionButton = (TextView) bindings[8];
        this.actionButton.setTag(null);
        this.workOrderStateText = (TextView) bindings[9];
        this.workOrderStateText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.numberText = (TextView) bindings[7];
        this.numberText.setTag(null);
        this.pItemTitleText = (TextView) bindings[4];
        this.pItemTitleText.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.priceDivider = (View) bindings[10];
        this.priceDivider.setTag(null);
        setRootTag(view);
        this.mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It applies the fixed sizes and listeners and is part of
            // every mask in executeBindings().
            this.mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included binding, only this binding's own flags decide whether work is
            // pending.
            return mDirtyFlags != 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {

        // 5 and 7 are the generated ids of the presenter and item variables. Any other id returns
        // false.
        switch (variableId) {

            case 5:
                setPresenter((OrderActionHelper) variable);

                return true;

            case 7:
                setItem((Item) variable);


                return true;
        }

        return false;
    }

    public void setPresenter(OrderActionHelper Presenter) {

        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 matches only mask 0x7, so a new helper recomputes just the action button's
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setItem(Item Item) {

        // Registering before storing moves the observer from the previous item to this one. Later
        // changes to this item then reach onItemChanged through local field 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 matches masks 0x5 and 0x7, so both the item texts and the visibility are
            // recomputed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {


            case 0:
                return onItemChanged((Item) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(Item Item, int fieldId) {

        switch (fieldId) {


            // Only field id 0 marks the row dirty. Any other field id returns false and leaves the
            // row as it is.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and clear under the lock, so changes made during this pass set new bits and are
        // not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        OrderActionHelper presenter = this.mPresenter;
        Item item = this.mItem;

        String itemItemTitle = null;
        String itemItemImgJavaLangObjectNullItemItemImgItemImg = null;
        String javaLangStringRMBItemPrice = null;
        int itemAfterSaleIConVisibility = 0;

        String itemPItemTitle = null;

        String javaLangStringXItemNumber = null;

        String itemPrice = null;

        String itemNumber = null;

        String itemWorkOrderStateName = null;

        // 0x7 covers item 0x1, helper 0x2 and full refresh 0x4, which means any change enters
        // here.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 is item or full refresh. A helper-only change (0x2) skips rereading the item
            // fields.
            if ((dirtyFlags & 0x5L) != 0) {

                // With a null item, every string stays null before the transforms below.
                if (item != null) {

                    itemItemImgJavaLangObjectNullItemItemImgItemImg = item.getItemImg();
                    itemPItemTitle = item.pItemTitle;
                    itemPrice = item.getPrice();
                    itemItemTitle = item.getItemTitle();
                    itemNumber = item.getNumber();
                    itemWorkOrderStateName = item.getWorkOrderStateName();
                }

                itemItemImgJavaLangObjectNullItemItemImgItemImg = UrlUtils.toAbsoluteUrl(itemItemImgJavaLangObjectNullItemItemImgItemImg);
                // Java string concatenation: a price of "12.50" gives "￥12.50", and a null price
                // gives "￥null".
                javaLangStringRMBItemPrice = "￥" + itemPrice;
                // A number of "2" gives "x2". A null number gives "xnull".
                javaLangStringXItemNumber = "x" + itemNumber;
            }

            // Without a helper, the visibility stays 0, which is View.VISIBLE. The helper may
            // receive a null item.
            if (presenter != null) {

                itemAfterSaleIConVisibility = presenter.getAfterSaleVisibility(item);
            }

        }

        // Only a full refresh attaches the listeners and applies the fixed sizes and text sizes,
        // since none of them depend on the variables.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(mCallback17);
            BaseViewModel.setPaddingBottomTop(this.itemLayout, 20, 20);
            BaseViewModel.setHeight(this.bottomSpace, 4);
            BaseViewModel.setHeight(this.actionContainer, 140);
            BaseViewModel.setMarginLeft(this.actionContainer, 20);
            BaseViewModel.setHeightAndWidth(this.thumbnail, 140, 140);
            this.actionButton.setOnClickListener(mCallback18);
            BaseViewModel.setTextSize(this.actionButton, 24);
            BaseViewModel.setHeightAndWidth(this.actionButton, 54, 160);
            BaseViewModel.setTextSize(this.workOrderStateText, 24);
            BaseViewModel.setTextSize(this.priceText, 24);
            BaseViewModel.setMarginLeft(this.numberText, 8);
            BaseViewModel.setTextSize(this.numberText, 24);
            BaseViewModel.setTextSize(this.pItemTitleText, 26);
            BaseViewModel.setMarginTop(this.titleText, 7);
            BaseViewModel.setTextSize(this.titleText, 24);
            BaseViewModel.setHeight(this.priceDivider, 1);
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The image is loaded at the same 140 by 140 size that the full refresh gives the
            // thumbnail.
            BaseViewModel.loadWithCorner(this.thumbnail, itemItemImgJavaLangObjectNullItemItemImgItemImg, 140, 140, 6, 5);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.workOrderStateText, itemWorkOrderStateName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, javaLangStringRMBItemPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, javaLangStringXItemNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pItemTitleText, itemPItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemItemTitle);
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Mask 0x7 equals the outer condition above, so this runs whenever the visibility was
            // computed.
            this.actionButton.setVisibility(itemAfterSaleIConVisibility);
        }

    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {


        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // Both values are read at click time. The item passed on may be null.
        OrderActionHelper presenter = mPresenter;
        Item item = mItem;


        switch (sourceId) {
        // Source 2 is the action button (mCallback18) and source 1 is the whole row layout
        // (mCallback17).
        case 2: {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.openSelectService(item);
            }
            break;
        }
        case 1: {
            // presenter != null
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.postItemEvent(item);
            }
            break;
        }
        }
    }


    /**
     * Accepts only a view tagged as the root of item_goods_list and throws for any other view.
     */
    public static ItemGoodsListBinding bind(View view, android.databinding.DataBindingComponent component) {

        if (!"layout/item_goods_list_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsListBinding(component, view);

    }

}
