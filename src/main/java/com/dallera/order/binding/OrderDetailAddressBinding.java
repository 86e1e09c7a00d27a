/*
 * Shows an Address's consignee, phone and full address in three text views and keeps them current.
 * The address is registered as the observed object in slot 0. Both replacing it through setAddress
 * and a whole-object change notification on it set dirty bit 0x1 and request a rebind.
 * executeBindings then reads the three getters and writes the texts.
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

import com.dallera.common.bean.Address;
import com.dallera.order.R;

public class OrderDetailAddressBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;
    private Address address;
    private final LinearLayout addressRoot;
    public final RelativeLayout discountRow;
    public final TextView addressText;
    public final TextView consigneeText;
    public final TextView phoneText;
    public final View divider;

    static {

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_dis, 4);
        sViewsWithIds.put(R.id.view1, 5);
    }

    public OrderDetailAddressBinding(DataBindingComponent bindingComponent, View root0) {
        // The third argument is the number of observed slots; here the single slot belongs to the
        // address.
        super(bindingComponent, root0, 1);
        this.dirtyFlags = -1L;
        // Six slots: 0 to 3 are tagged views whose tags are cleared below, while discountRow and
        // the divider are found by id into slots 4 and 5 and keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root0, 6, sIncludes, sViewsWithIds);
        this.addressRoot = (LinearLayout) bindings[0];
        this.addressRoot.setTag(null);
        this.discountRow = (RelativeLayout) bindings[4];
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.consigneeText = (TextView) bindings[1];
        this.consigneeText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.divider = (View) bindings[5];
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full rebind; together with 0x1 it forms the 0x3 mask that
            // executeBindings checks.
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
        // Only variable id 1 is accepted, routed to setAddress; false tells the caller this layout
        // has no such variable.
        switch (variableId) {
            case 1:
                setAddress((Address) variable);
                return true;
            default:
                return false;
        }
    }

    public void setAddress(Address Address) {
        // Moves the observer from any earlier address to this one, or removes it when null, so
        // changes on the old object no longer mark this binding dirty.
        updateRegistration(0, Address);
        this.address = Address;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot; any other slot id is ignored.
                return onAddressChanged((Address) object, fieldId);
        }
        return false;
    }

    private boolean onAddressChanged(Address Address, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding library's whole-object change. Returning true makes
            // the library schedule a rebind, while any specific property id returns false and
            // changes nothing.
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
        String phoneTextPhone = null;
        String addressTextFullAddress = null;
        String consigneeTextConsignee = null;
        // The bits are taken and cleared under the lock, so a change arriving mid-pass leaves bits
        // set for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Address address = this.address;

        if ((dirtyFlags & 0x3) != 0) {
            // With a null address the three strings stay null and the views are cleared. For
            // example, setAddress(null) empties the consignee, phone and address texts.
            if (address != null) {
                phoneTextPhone = address.getPhone();
                addressTextFullAddress = address.getFullAddress();
                consigneeTextConsignee = address.getConsignee();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.addressText, addressTextFullAddress);
            TextViewBindingAdapter.setText(this.consigneeText, consigneeTextConsignee);
            TextViewBindingAdapter.setText(this.phoneText, phoneTextPhone);
        }
    }

    public static OrderDetailAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses a root view whose tag is not this layout's, throwing before any view lookup.
        if (!"layout/view_order_detail_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderDetailAddressBinding(bindingComponent, view);
    }
}
