/*
 * Fills an order-detail time section from an Order: the parent order id, refund description,
 * remark, creation time and a time label. It also shows or removes a time row depending on the
 * order type. The order is observed in slot 0, so setting a new order or a whole-object change on
 * it sets bit 0x1. invalidateAll sets 0x2, and executeBindings recomputes every view whenever
 * either bit is present.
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

public class OrderDetailTimeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private Order order;
    public final RelativeLayout timeContainer;
    private final LinearLayout contentLayout;
    private final TextView timeLabel;
    public final RelativeLayout remarkContainer;
    public final TextView remarkTitle;
    public final TextView parentOrderIdText;
    public final TextView refundDescText;
    public final TextView remarkText;
    public final TextView createTimeText;
    public final View divider;

    static {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view5, 7);
        sViewsWithIds.put(R.id.tv_number, 8);
        sViewsWithIds.put(R.id.remark, 9);
    }

    public OrderDetailTimeBinding(DataBindingComponent bindingComponent, View root0) {
        super(bindingComponent, root0, 1);
        this.dirtyFlags = -1L;
        // Ten slots: 0 to 6 come from binding tags and are cleared below. The divider, remarkTitle
        // and remarkContainer are found by id into slots 7 to 9 and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root0, 10, sIncludes, sViewsWithIds);
        this.timeContainer = (RelativeLayout) bindings[1];
        this.timeContainer.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.timeLabel = (TextView) bindings[4];
        this.timeLabel.setTag(null);
        this.remarkContainer = (RelativeLayout) bindings[9];
        this.remarkTitle = (TextView) bindings[8];
        this.parentOrderIdText = (TextView) bindings[3];
        this.parentOrderIdText.setTag(null);
        this.refundDescText = (TextView) bindings[2];
        this.refundDescText.setTag(null);
        this.remarkText = (TextView) bindings[6];
        this.remarkText.setTag(null);
        this.createTimeText = (TextView) bindings[5];
        this.createTimeText.setTag(null);
        this.divider = (View) bindings[7];
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind; with 0x1 it forms the 0x3 mask that executeBindings
            // checks.
            this.dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, Object variable) {
        switch (variableId) {
            // Variable id 21 is the only one accepted, through setOrder; others return false.
            case 21:
                setOrder((Order) variable);
                return true;
            default:
                return false;
        }
    }

    public void setOrder(Order Order) {
        // Moves observation to the new order, or removes it for null, before storing it.
        updateRegistration(0, Order);
        this.order = Order;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onOrderChanged((Order) object, fieldId);
        }
        return false;
    }

    private boolean onOrderChanged(Order Order, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (field id 0) marks the order dirty; specific property ids
            // return false and request nothing.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int timeContainerVisibility = 0;
        String createTimeTextCreateTimeStr = null;
        String parentOrderId = null;
        String refundDesc = null;
        String remarkTextRemark = null;
        String timeLabelTime = null;
        int orderOrderType = 0;
        // The flags are swapped out under the lock so that a setter running concurrently leaves
        // its bit for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Order order = this.order;

        if ((dirtyFlags & 0x3) != 0) {
            // A null order leaves every string null and orderType at 0, so the texts are cleared
            // and the time row is hidden.
            if (order != null) {
                // orderType and parentOrderId are read as fields; the other values come through
                // getters.
                orderOrderType = order.orderType;
                createTimeTextCreateTimeStr = order.getCreateTimeStr();
                parentOrderId = order.parentOrderId;
                refundDesc = order.getRefunddesc();
                remarkTextRemark = order.getRemark();
            }

            // Only orderType 2 counts. For example, 2 shows the time row with the first label,
            // while 0, 1 or 3 hide it and use the second label.
            boolean orderOrderTypeBoolean = orderOrderType == 2;
            if ((dirtyFlags & 0x3) != 0) {
                if (orderOrderTypeBoolean) {
                    dirtyFlags |= 0x8;
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x4;
                    dirtyFlags |= 0x10;
                }
            }
            // The time row is only shown for order type 2
            timeContainerVisibility = orderOrderTypeBoolean ? View.VISIBLE : View.GONE;
            // The label is one of two fixed strings, chosen by the same orderType test as the
            // visibility.
            timeLabelTime = orderOrderTypeBoolean ? "支持时间" : "下单时间";
        }
        if ((dirtyFlags & 0x3) != 0) {
            // GONE takes the row out of the layout entirely, so it uses no space when hidden.
            timeContainer.setVisibility(timeContainerVisibility);
            TextViewBindingAdapter.setText(timeLabel, timeLabelTime);
            TextViewBindingAdapter.setText(parentOrderIdText, parentOrderId);
            TextViewBindingAdapter.setText(refundDescText, refundDesc);
            TextViewBindingAdapter.setText(remarkText, remarkTextRemark);
            TextViewBindingAdapter.setText(createTimeText, createTimeTextCreateTimeStr);
        }
    }

    public static OrderDetailTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise construction is refused with
        // an exception.
        if (!"layout/view_order_detail_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailTimeBinding(bindingComponent, view);
    }
}
