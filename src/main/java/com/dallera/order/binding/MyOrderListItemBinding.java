/*
 * Binds one order row view to a MyOrderItem. The constructor locates 21 views, setItem stores the
 * order item and schedules a rebind, and executeBindings pushes texts, the image and friend-status
 * visibility from the item and its first Item into those views. Three dirty bits coordinate the
 * work: 1 marks a change inside the first Item, 2 a new or changed order item, and 4 a full
 * invalidation that also applies fixed sizes and margins. The first Item is observed in
 * registration slot 0 and the order item in slot 1, and their change callbacks set bits 1 and 2 to
 * trigger another pass. Three view stubs hold nested layouts whose bindings are flushed at the end
 * of each pass.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Item;
import com.dallera.common.bean.MyOrderItem;
import com.dallera.common.config.UrlUtils;
import com.dallera.order.R;

public class MyOrderListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots of the array that mapBindings fills; these seven views are found by
     * id rather than by binding tag, which is why the constructor never clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.time, 14);
        sViewsWithIds.put(R.id.info, 15);
        sViewsWithIds.put(R.id.tv_after_sale_state, 16);
        sViewsWithIds.put(R.id.list, 17);
        sViewsWithIds.put(R.id.hint, 18);
        sViewsWithIds.put(R.id.totalPrice, 19);
        sViewsWithIds.put(R.id.action, 20);
    }

    public final ViewStubProxy actionStub;
    public final TextView afterSaleStateText;
    public final TextView countText;
    public final View divider;
    public final View divider2;
    public final View divider3;
    public final TextView friendStatusText;
    public final TextView hintText;
    public final RelativeLayout infoLayout;
    public final ImageView itemImage;
    public final TextView itemTitleLabelText;
    public final TextView itemTitleText;
    public final ViewStubProxy listStub;
    public final TextView numberText;
    private final LinearLayout rootLayout;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView refundDescText;
    public final ViewStubProxy timeStub;
    public final TextView totalPriceText;
    public final View topDivider;
    private MyOrderItem item;
    /**
     * Starts with every bit set so the object is dirty until the constructor's invalidateAll
     * narrows it to 4; executeBindings also ORs 8 or 16 into its local copy.
     */
    private long dirtyFlags = -1L;

    public MyOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable registration slots: slot 0 for the first
        // Item, slot 1 for the order item.
        super(bindingComponent, root, 2);
        // Fills 21 slots, indices 0 to 20, from the layout's binding tags and from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, includes, sViewsWithIds);
        this.itemTitleText = (TextView) bindings[4];
        // Views found by binding tag have that tag cleared once captured; the id-mapped views keep
        // theirs.
        this.itemTitleText.setTag(null);
        // Each ViewStubProxy records this binding as its container so the nested layout's binding
        // can be reached after the stub inflates.
        this.actionStub = new ViewStubProxy((ViewStub) bindings[20]);
        this.actionStub.setContainingBinding(this);
        this.numberText = (TextView) bindings[7];
        this.numberText.setTag(null);
        this.hintText = (TextView) bindings[18];
        this.itemImage = (ImageView) bindings[3];
        this.itemImage.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[15];
        this.topDivider = (View) bindings[10];
        this.topDivider.setTag(null);
        this.listStub = new ViewStubProxy((ViewStub) bindings[17]);
        this.listStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        this.divider2 = (View) bindings[13];
        this.divider2.setTag(null);
        this.divider3 = (View) bindings[2];
        this.divider3.setTag(null);
        this.quantityText = (TextView) bindings[11];
        this.quantityText.setTag(null);
        this.countText = (TextView) bindings[12];
        this.countText.setTag(null);
        this.priceText = (TextView) bindings[6];
        this.priceText.setTag(null);
        this.refundDescText = (TextView) bindings[8];
        this.refundDescText.setTag(null);
        this.timeStub = new ViewStubProxy((ViewStub) bindings[14]);
        this.timeStub.setContainingBinding(this);
        this.itemTitleLabelText = (TextView) bindings[5];
        this.itemTitleLabelText.setTag(null);
        this.totalPriceText = (TextView) bindings[19];
        this.afterSaleStateText = (TextView) bindings[16];
        this.friendStatusText = (TextView) bindings[9];
        this.friendStatusText.setTag(null);
        setRootTag(root);
        // Makes the first pass run with bit 4, so the fixed dimensions are applied along with the
        // data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone already passes the 7, 6 and 4 masks, so it
            // covers any other pending bit.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 19 is the item variable id, the same one passed to notifyPropertyChanged; other ids
            // return false as not handled here.
            case 19: {
                setItem((MyOrderItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setItem(MyOrderItem item) {
        // Moves the slot-1 listener from the previous order item to the new one, so field changes
        // on the old object no longer dirty this row.
        updateRegistration(1, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot: 0 is the first Item registered in executeBindings, 1
        // the order item registered in setItem; returning true tells the framework a rebind is
        // needed.
        switch (localFieldId) {
            case 0:
                return onChangeItem((Item) object, fieldId);
            case 1:
                return onChangeOrderItem((MyOrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(Item object, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole object, dirties the row; other field ids
            // return false.
            case 0: {
                synchronized (this) {
                    // Bit 1 only passes mask 7, so the next pass rebinds the first Item's texts
                    // and image but leaves refund and friend-status views as they are.
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeOrderItem(MyOrderItem object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Item data = null;
        String dataImg = null;
        String dataPItemTitle = null;
        String imgUrl = null;
        String androidDatabindingTryCatchNullNumberTextAndroidStringString = null;
        String refundDescLong = null;

        String dataItemTitle = null;
        String androidDatabindingTryCatchNullDescriptionPriceTextAndroidStringString = null;
        boolean dataFriendStatus = false;
        final MyOrderItem orderItem = this.item;
        String orderItemGetFriendStatus = null;
        int friendStatusVisibility = 0;
        // Example: after setItem alone the flags are 2; 2 & 7 and 2 & 6 are nonzero, so texts,
        // image, refund text and friend status are rebound, while 2 & 4 is zero and the fixed
        // sizes are skipped.
        if ((dirtyFlags & 7) != 0) {
            if (orderItem != null) {
                data = orderItem.getFirst();
            }
            // Registered on every pass so slot 0 follows whatever getFirst currently returns; with
            // a null order item or null first Item the texts below stay null.
            updateRegistration(0, data);
            if (data != null) {
                androidDatabindingTryCatchNullNumberTextAndroidStringString = data.getTextNumber();
                dataPItemTitle = data.pItemTitle;
                dataItemTitle = data.getItemTitle();
                dataImg = data.getItemImg();
                androidDatabindingTryCatchNullDescriptionPriceTextAndroidStringString = data.getTextPrice();
            }

            // Runs even when dataImg is null, in which case null is what UrlUtils receives.
            imgUrl = UrlUtils.toAbsoluteUrl(dataImg);
            if ((dirtyFlags & 6) != 0) {
                if (orderItem != null) {
                    orderItemGetFriendStatus = orderItem.getFriendStatus();
                    refundDescLong = orderItem.refunddesc;
                    // With a null order item dataFriendStatus stays false, so the friend-status
                    // view ends up GONE.
                    dataFriendStatus = orderItem.showFriendStatus();
                }
                if ((dirtyFlags & 6) != 0) {
                    if (dataFriendStatus) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                if (dataFriendStatus) {
                    friendStatusVisibility = android.view.View.VISIBLE;
                } else {
                    // GONE rather than INVISIBLE, so the hidden status view takes no space in the
                    // row.
                    friendStatusVisibility = android.view.View.GONE;
                }
            }
        }
        // Only a full invalidation applies these fixed sizes, margins and paddings, since none of
        // them depend on the bound data.
        if ((dirtyFlags & 4) != 0) {
            BaseViewModel.setMarginLeft(this.itemTitleText, 20);
            BaseViewModel.setMarginLeft(this.numberText, 14);
            BaseViewModel.setTextSize(this.numberText, 24);
            BaseViewModel.setHeightAndWidth(this.itemImage, 106, 140);
            BaseViewModel.setHeight(this.topDivider, 1);
            BaseViewModel.setHeight(this.divider, 14);
            BaseViewModel.setHeight(this.divider2, 1);
            BaseViewModel.setHeight(this.divider3, 1);
            BaseViewModel.setMarginRight(this.quantityText, 20);
            BaseViewModel.setMarginRight(this.countText, 14);
            BaseViewModel.setTextSize(this.priceText, 24);
            BaseViewModel.setTextSize(this.refundDescText, 24);
            BaseViewModel.setPaddingLeft(this.friendStatusText, 26);
            BaseViewModel.setTextSize(this.friendStatusText, 24);
        }
        // Values are gathered first and written to views here, under the same mask that guarded
        // their computation.
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.itemTitleText, dataPItemTitle);
            TextViewBindingAdapter.setText(this.numberText, androidDatabindingTryCatchNullNumberTextAndroidStringString);
            BaseViewModel.loadWithCorner(this.itemImage, imgUrl, 140, 106, 6, 5);
            TextViewBindingAdapter.setText(this.priceText, androidDatabindingTryCatchNullDescriptionPriceTextAndroidStringString);
            TextViewBindingAdapter.setText(this.itemTitleLabelText, dataItemTitle);
        }
        // Bit 1 alone skips this block, so a change inside the first Item leaves refund and
        // friend-status views untouched.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.refundDescText, refundDescLong);
            this.friendStatusText.setVisibility(friendStatusVisibility);
            TextViewBindingAdapter.setText(this.friendStatusText, orderItemGetFriendStatus);
        }
        // A stub's binding is null until the stub is inflated; once present it is flushed here so
        // the nested layout updates in the same pass.
        if (actionStub.getBinding() != null) {
            actionStub.getBinding().executePendingBindings();
        }
        if (listStub.getBinding() != null) {
            listStub.getBinding().executePendingBindings();
        }
        if (timeStub.getBinding() != null) {
            timeStub.getBinding().executePendingBindings();
        }
    }

    public static MyOrderListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name the expected layout, throwing
        // RuntimeException with the actual tag in the message.
        if (!"layout/item_my_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyOrderListItemBinding(bindingComponent, view);
    }
}
