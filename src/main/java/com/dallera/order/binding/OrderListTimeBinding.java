/*
 * Holds the views of an order list time row: a state text and a timer group with last-time, hour,
 * minute and second texts, all located by id. No data is bound: setVariable accepts variable 19
 * without storing it, and executeBindings only clears the dirty flags, so nothing in this class
 * writes to these views. One registration slot is declared, and its change callback sets bit 1,
 * while invalidateAll sets bit 2.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.bean.MyOrderItem;
import com.dallera.order.R;

public class OrderListTimeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.state, 1);
        sViewsWithIds.put(R.id.viewgroup_timer, 2);
        sViewsWithIds.put(R.id.tv_last_time_1, 3);
        sViewsWithIds.put(R.id.tv_time_h_1, 4);
        sViewsWithIds.put(R.id.tv_time_m_1, 5);
        sViewsWithIds.put(R.id.tv_time_s_1, 6);
    }

    public final TextView hourText;
    public final TextView lastTimeText;
    public final TextView minuteText;
    private final RelativeLayout rootLayout;
    public final TextView secondText;
    public final TextView stateText;
    public final RelativeLayout timerLayout;
    /**
     * Bit 1 marks a slot-0 change, bit 2 a full rebind; hasPendingBindings reports true while any
     * bit is set.
     */
    private long dirtyFlags = -1L;

    public OrderListTimeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Seven slots; views 1 to 6 come from sViewsWithIds and keep their tags, and only the root
        // is tag-found and has its tag cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateText = (TextView) bindings[1];
        this.lastTimeText = (TextView) bindings[3];
        this.hourText = (TextView) bindings[4];
        this.minuteText = (TextView) bindings[5];
        this.secondText = (TextView) bindings[6];
        this.timerLayout = (RelativeLayout) bindings[2];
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
            // accepted, but nothing in this layout is bound to it
            case 19: {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is typed as MyOrderItem; a change on it is routed to onChangeOrderItem.
                return onChangeOrderItem((MyOrderItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderItem(MyOrderItem object, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 1 and returns true, which requests a pass that merely clears the
            // flags again.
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
        // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static OrderListTimeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name the expected layout, throwing
        // RuntimeException with the actual tag.
        if (!"layout/view_order_list_time_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderListTimeBinding(bindingComponent, view);
    }
}
