/*
 * Binds the money summary of an order view to an Order, writing four amounts as text prefixed with
 * ￥: original price, discount, shipping and total. The Order is observed in registration slot 0,
 * so both setOrder and a whole-object change on the Order set dirty bit 1, while invalidateAll
 * sets bit 2. Either bit makes executeBindings rebuild and apply all four strings together. The
 * money and red-packet rows are located by id, but nothing in this class writes to them.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.bean.Order;
import com.dallera.order.R;

public class OrderDetailMoneyBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money, 5);
        sViewsWithIds.put(R.id.tv_money, 6);
        sViewsWithIds.put(R.id.redpackets, 7);
        sViewsWithIds.put(R.id.tv_redpackets, 8);
    }

    public final TextView discountText;
    public final RelativeLayout moneyLayout;
    public final TextView moneyValue;
    public final TextView originalPriceText;
    public final TextView redpacketsValue;
    private final LinearLayout rootLayout;
    public final TextView shippingText;
    public final TextView totalText;
    public final RelativeLayout redpacketsLayout;
    private Order order;
    /**
     * Bit 1 means the order was set or changed, bit 2 a full rebind; starts all-set until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public OrderDetailMoneyBinding(DataBindingComponent bindingComponent, View root) {
        // One registration slot, slot 0, used for the Order.
        super(bindingComponent, root, 1);
        // Nine slots; the four id-mapped views at slots 5 to 8 keep their tags, the tag-found ones
        // are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyLayout = (RelativeLayout) bindings[5];
        this.redpacketsLayout = (RelativeLayout) bindings[7];
        this.moneyValue = (TextView) bindings[6];
        this.originalPriceText = (TextView) bindings[1];
        this.originalPriceText.setTag(null);
        this.redpacketsValue = (TextView) bindings[8];
        this.discountText = (TextView) bindings[2];
        this.discountText.setTag(null);
        this.shippingText = (TextView) bindings[3];
        this.shippingText.setTag(null);
        this.totalText = (TextView) bindings[4];
        this.totalText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 21 is the order variable id, matching the id passed to notifyPropertyChanged.
            case 21: {
                setOrder((Order) variable);
                return true;
            }
        }
        return false;
    }

    public void setOrder(Order order) {
        // Moves the slot-0 listener to the new order, detaching it from the previous one.
        updateRegistration(0, order);
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrder((Order) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrder(Order object, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a whole-object change; it sets bit 1 so the next pass reformats all
            // four amounts, and other field ids return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock so a change during the pass schedules
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Order order = this.order;
        String orderOriginal = null;
        String orderDiscount = null;
        String orderTotal = null;
        String orderShipping = null;

        String androidDatabindingTryCatchNullOriginalPriceTextAndroidStringString = null;
        String androidDatabindingTryCatchNullDiscountTextAndroidStringString = null;
        String androidDatabindingTryCatchNullShippingTextAndroidStringString = null;
        String androidDatabindingTryCatchNullTotalTextAndroidStringString = null;
        // Example: original "99.00" and discount "10.00" give "￥99.00" and "-￥10.00"; with a null
        // order or null field, Java concatenation yields text such as "￥null".
        if ((dirtyFlags & 3) != 0) {
            if (order != null) {
                orderOriginal = order.original;
                orderDiscount = order.discount;
                // Total and shipping are read through getters, original and discount as plain
                // fields.
                orderTotal = order.getTotal();
                orderShipping = order.getShipping();
            }
            androidDatabindingTryCatchNullOriginalPriceTextAndroidStringString = "￥" + orderOriginal;
            // The discount alone carries a leading minus sign, so it reads as an amount taken off.
            androidDatabindingTryCatchNullDiscountTextAndroidStringString = "-￥" + orderDiscount;
            androidDatabindingTryCatchNullShippingTextAndroidStringString = "￥" + orderShipping;
            androidDatabindingTryCatchNullTotalTextAndroidStringString = "￥" + orderTotal;
        }
        // All four texts are written together under the same mask used to build them.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.originalPriceText, androidDatabindingTryCatchNullOriginalPriceTextAndroidStringString);
            TextViewBindingAdapter.setText(this.discountText, androidDatabindingTryCatchNullDiscountTextAndroidStringString);
            TextViewBindingAdapter.setText(this.shippingText, androidDatabindingTryCatchNullShippingTextAndroidStringString);
            TextViewBindingAdapter.setText(this.totalText, androidDatabindingTryCatchNullTotalTextAndroidStringString);
        }
    }

    public static OrderDetailMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name the expected layout, throwing
        // RuntimeException with the actual tag.
        if (!"layout/view_order_detail_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailMoneyBinding(bindingComponent, view);
    }
}
