/*
 * Binds an order detail view to a NewMyOrderBean, showing its warehouse text and hiding the
 * surrounding container when the warehouse is null. setOrder stores the bean and sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings reads the warehouse once either bit is set. No
 * registration slots are used, so a change inside the bean only shows after setOrder is called
 * again.
 */
package com.dallera.order.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.ui.CommonList;
import com.dallera.order.R;
import com.dallera.order.bean.NewMyOrderBean;

public class OrderDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wuliuLeftIcon, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    public final CommonList recyclerView;
    private final LinearLayout rootLayout;
    public final TextView warehouseText;
    public final RelativeLayout wuliuContainer;
    public final ImageView wuliuLeftIcon;
    private NewMyOrderBean order;
    /**
     * Bit 1 means the order was set, bit 2 a full rebind; executeBindings also ORs 4 or 8 into its
     * local copy.
     */
    private long dirtyFlags = -1L;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots; recyclerView and wuliuLeftIcon come from sViewsWithIds and keep their tags,
        // the rest are tag-found and cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (CommonList) bindings[4];
        this.warehouseText = (TextView) bindings[2];
        this.warehouseText.setTag(null);
        this.wuliuContainer = (RelativeLayout) bindings[1];
        this.wuliuContainer.setTag(null);
        this.wuliuLeftIcon = (ImageView) bindings[3];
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
            // 9 is the order variable id, matching the id passed to notifyPropertyChanged in
            // setOrder.
            case 9: {
                setOrder((NewMyOrderBean) variable);
                return true;
            }
        }
        return false;
    }

    public void setOrder(NewMyOrderBean order) {
        this.order = order;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as nothing is registered for observation in this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags under the lock so a setOrder arriving mid-pass schedules a
        // fresh pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final NewMyOrderBean order = this.order;
        String orderWarehouse = null;
        boolean warehouseNull = false;
        int wuliuContainerGone = 0;

        if ((dirtyFlags & 3) != 0) {
            if (order != null) {
                orderWarehouse = order.warehouse;
            }
            // Only null counts here: an empty warehouse string still leaves the container VISIBLE
            // with empty text.
            warehouseNull = (orderWarehouse) == null;
            if ((dirtyFlags & 3) != 0) {
                if (warehouseNull) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // Example: warehouse null gives GONE; any non-null warehouse gives VISIBLE.
            wuliuContainerGone = warehouseNull ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.warehouseText, orderWarehouse);
            this.wuliuContainer.setVisibility(wuliuContainerGone);
        }
    }

    public static OrderDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag does not name the expected layout, throwing
        // RuntimeException with the actual tag.
        if (!"layout/item_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailBinding(bindingComponent, view);
    }
}
