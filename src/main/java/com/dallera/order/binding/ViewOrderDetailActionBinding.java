/*
 * Binds the order action bar: an Order decides which action texts are visible, and an
 * OrderActionHelper receives the clicks. setOrder and setListener store their value and set dirty
 * bit 0x1 or 0x2, and the Order is also observed as local field 0, so its own change notifications
 * set 0x1 again. executeBindings reads the order's status only when the order or everything bit is
 * dirty, turning four status checks into visibilities, and attaches the six click listeners only
 * on a full invalidate. Clicks arrive in _internalCallbackOnClick with the id given to each
 * OnClickListener and are forwarded with the order held at click time.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.common.bean.Order;
import com.dallera.common.type.OrderButtonState;
import com.dallera.order.cart.OrderActionHelper;

public class ViewOrderDetailActionBinding extends ViewDataBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, all seven bound views are located through
     * their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView cancelOrderText;
    public final TextView viewLogisticsText;
    public final TextView confirmReceiptText;
    public final TextView commentText;
    public final TextView refundText;
    public final TextView deleteOrderText;
    private final View.OnClickListener onCancelClick;
    private final View.OnClickListener onViewLogisticsClick;
    private final View.OnClickListener onConfirmReceiptClick;
    private final View.OnClickListener onRefundClick;
    private final View.OnClickListener onCommentClick;
    private final View.OnClickListener onDeleteOrderClick;
    private final LinearLayout actionLayout;
    private OrderActionHelper listener;
    private Order orderItem;
    /**
     * Starts with every bit set, until the constructor's invalidateAll narrows it to the
     * everything bit 4.
     */
    private long mDirtyFlags = -1L;

    public ViewOrderDetailActionBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed local field, the order at id 0, handled in onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionLayout = (LinearLayout) bindings[0];
        this.actionLayout.setTag(null);
        this.cancelOrderText = (TextView) bindings[6];
        this.cancelOrderText.setTag(null);
        this.viewLogisticsText = (TextView) bindings[2];
        this.viewLogisticsText.setTag(null);
        this.confirmReceiptText = (TextView) bindings[5];
        this.confirmReceiptText.setTag(null);
        this.commentText = (TextView) bindings[1];
        this.commentText.setTag(null);
        this.refundText = (TextView) bindings[4];
        this.refundText.setTag(null);
        this.deleteOrderText = (TextView) bindings[3];
        this.deleteOrderText.setTag(null);
        setRootTag(root);
        // listeners
        this.onCancelClick = new OnClickListener(this, 3);
        this.onViewLogisticsClick = new OnClickListener(this, 2);
        this.onConfirmReceiptClick = new OnClickListener(this, 5);
        this.onRefundClick = new OnClickListener(this, 4);
        this.onCommentClick = new OnClickListener(this, 1);
        this.onDeleteOrderClick = new OnClickListener(this, 6);
        // invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the everything bit, the only one that also attaches the click listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public synchronized boolean hasPendingBindings() {
        return mDirtyFlags != 0L;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids 21 and 16 route to setOrder and setListener; any other id returns false.
        boolean variableSet = true;
        switch(variableId) {
            case 21:
                setOrder((Order) variable);
                break;
            case 16:
                setListener((OrderActionHelper) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is outside both masks tested in executeBindings, so a new helper changes no views;
     * the click handlers read it when a click happens.
     */
    public void setListener(OrderActionHelper listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public void setOrder(Order order) {
        // Registering before storing makes the bar observe the new order in place of the previous
        // one.
        updateRegistration(0, order);
        this.orderItem = order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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

    /**
     * A catch-all change with field id 0 on the order marks bit 0x1 and returns true so that a
     * rebind is scheduled; other field ids are ignored.
     */
    private boolean onOrderChanged(Order orderItem, int fieldId) {
        switch (fieldId) {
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
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps a bit set by a concurrent setter for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // dirty bits: 0x1 order, 0x2 listener, 0x4 everything
        OrderActionHelper listener = this.listener;
        Order orderItem = this.orderItem;
        OrderButtonState orderItemStatus = null;
        int notPaidVisibility = 0;
        int servicingVisibility = 0;
        int refundVisibility = 0;
        int tradeClosedVisibility = 0;

        // 5 is the order bit 0x1 plus the everything bit 0x4. setOrder gives 0x1, and 0x1 & 5 is
        // 1, so the status is read again; setListener alone gives 0x2, and 0x2 & 5 is 0, so this
        // block is skipped.
        if ((dirtyFlags & 5L) != 0) {
            // read orderItem.status
            if (orderItem != null) {
                orderItemStatus = orderItem.getStatus();
            }

            boolean orderItemStatusNotPaid = false;
            boolean orderItemStatusServicing = false;
            boolean orderItemStatusRefund = false;
            boolean orderItemStatusTradeClosed = false;
            // A null order or null status leaves all four checks false, so every status-driven
            // text ends up GONE.
            if (orderItemStatus != null) {
                orderItemStatusNotPaid = orderItemStatus.isNotPaid();
                orderItemStatusServicing = orderItemStatus.isServicing();
                orderItemStatusRefund = orderItemStatus.isRefund();
                orderItemStatusTradeClosed = orderItemStatus.isTradeClosed();
            }

            if ((dirtyFlags & 5L) != 0) {
                if (orderItemStatusNotPaid) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                if (orderItemStatusServicing) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                if (orderItemStatusRefund) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 5L) != 0) {
                if (orderItemStatusTradeClosed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            notPaidVisibility = (orderItemStatusNotPaid) ? View.VISIBLE : View.GONE;
            servicingVisibility = (orderItemStatusServicing) ? View.VISIBLE : View.GONE;
            refundVisibility = (orderItemStatusRefund) ? View.VISIBLE : View.GONE;
            tradeClosedVisibility = (orderItemStatusTradeClosed) ? View.VISIBLE : View.GONE;
        }
        // The listeners hold fixed ids and no data, so attaching them once after construction is
        // enough.
        if ((dirtyFlags & 4L) != 0) {
            this.cancelOrderText.setOnClickListener(this.onDeleteOrderClick);
            this.viewLogisticsText.setOnClickListener(this.onViewLogisticsClick);
            this.confirmReceiptText.setOnClickListener(this.onConfirmReceiptClick);
            this.commentText.setOnClickListener(this.onCommentClick);
            this.refundText.setOnClickListener(this.onRefundClick);
            this.deleteOrderText.setOnClickListener(this.onCancelClick);
        }
        // Each status flag is applied on its own: a status that is only servicing shows
        // confirmReceiptText and hides the other three texts, while a not-paid status shows both
        // viewLogisticsText and deleteOrderText.
        if ((dirtyFlags & 5L) != 0) {
            // As the click ids go: not paid shows pay (id 2) and cancel (id 3), servicing shows
            // confirm receipt (id 5) and refund shows the refund application (id 4). The cancel
            // and comment texts keep their layout visibility.
            this.viewLogisticsText.setVisibility(notPaidVisibility);
            this.confirmReceiptText.setVisibility(servicingVisibility);
            this.refundText.setVisibility(refundVisibility);
            this.deleteOrderText.setVisibility(notPaidVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        switch (id) {
            case 3:
            {
                OrderActionHelper listener = this.listener;
                Order orderItem = this.orderItem;
                if (listener != null) {
                    listener.cancelOrder(orderItem);
                }
                break;
            }
            case 5:
            {
                Order orderItem = this.orderItem;
                OrderActionHelper listener = this.listener;
                if (listener != null) {
                    listener.confirmReceipt(orderItem);
                }
                break;
            }
            case 2:
            {
                OrderActionHelper listener = this.listener;
                Order orderItem = this.orderItem;
                if (listener != null) {
                    listener.showCountdownDialog(orderItem);
                }
                break;
            }
            case 4:
            {
                Order orderItem = this.orderItem;
                OrderActionHelper listener = this.listener;
                if (listener != null) {
                    listener.openApplyService(orderItem);
                }
                break;
            }
            case 6:
            {
                OrderActionHelper listener = this.listener;
                Order orderItem = this.orderItem;
                if (listener != null) {
                    listener.postOrderDetailEvent(orderItem);
                }
                break;
            }
            case 1:
            {
                // Contacting service takes no order argument, so it works even before any order
                // has been set.
                OrderActionHelper listener = this.listener;
                if (listener != null) {
                    listener.contactService();
                }
                break;
            }
        }
    }

    /**
     * Only a root view tagged for the action-bar layout is accepted; any other tag throws, with
     * the tag shown in the message.
     */
    public static ViewOrderDetailActionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/view_order_detail_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewOrderDetailActionBinding(bindingComponent, view);
    }

}
