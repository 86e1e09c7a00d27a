/*
 * Binds one saved-address row to an Address and an AddressListPresenter. Each setter stores its
 * variable, sets a dirty bit and requests a rebind. executeBindings later takes those bits and
 * uses them to decide which view updates run. The Address is registered as an observed field, so a
 * change it reports through onFieldChange marks the row dirty again without a new setAddress call.
 * Clicks on the check box and the three text buttons all pass through _internalCallbackOnClick,
 * which reads the presenter and address as they are at click time.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallera.common.bean.Address;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.AddressListPresenter;

/**
 * Implements the generated click Listener so each of the four callback objects can route back here
 * with its own source id.
 */
public class ItemMyAddressBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final CheckBox defaultCheckBox;
    public final RelativeLayout root;
    public final ImageView defaultBadge;
    public final TextView addressText;
    public final TextView editButton;
    public final TextView deleteButton;
    public final TextView setDefaultButton;
    public final TextView consigneeText;
    public final TextView phoneText;
    public final View viewSpacer;
    // variables
    private Address mAddress;
    private AddressListPresenter mAddressPresenter;
    /**
     * All bits set until the constructor's invalidateAll() leaves only the listener bit.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id instead of by tag; the spacer lands in
        // slot 9, after the nine tagged views in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_2, 9);
    }


    public ItemMyAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, which setAddress fills as slot 0 through
        // updateRegistration.
        super(bindingComponent, root, 1);
        // The returned array has 10 entries, and the casts below depend on each view sitting at
        // the index the layout gave it.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.defaultCheckBox = (CheckBox) bindings[5];
        // Each tagged view has its lookup tag cleared once it is captured; viewSpacer is found by
        // id and is not touched.
        this.defaultCheckBox.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.defaultBadge = (ImageView) bindings[1];
        this.defaultBadge.setTag(null);
        this.addressText = (TextView) bindings[4];
        this.addressText.setTag(null);
        this.editButton = (TextView) bindings[6];
        this.editButton.setTag(null);
        this.deleteButton = (TextView) bindings[7];
        this.deleteButton.setTag(null);
        this.setDefaultButton = (TextView) bindings[8];
        this.setDefaultButton.setTag(null);
        this.consigneeText = (TextView) bindings[3];
        this.consigneeText.setTag(null);
        this.phoneText = (TextView) bindings[2];
        this.phoneText.setTag(null);
        this.viewSpacer = (View) bindings[9];
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass. Bit 0x4 both attaches the listeners and meets the 0x5 mask, so
        // the views are filled from whatever address is set when that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, so any pending 0x1 or 0x2 is absorbed; 0x4
                // alone already triggers every view update and the listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x2 from setListener alone, even though
            // that bit leads to no view work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false so the caller knows this layout does not declare it;
        // a value of the wrong type makes the cast throw a ClassCastException.
        switch(variableId) {
            case 16 :
                setListener((AddressListPresenter) variable);
                return true;
            case 19 :
                setAddress((Address) variable);
                return true;
        }
        return false;
    }

    /**
     * Only bit 0x2 is set. The click handlers read mAddressPresenter when clicked, so a new
     * presenter applies from the next click without any view update.
     */
    public void setListener(AddressListPresenter Listener) {
        this.mAddressPresenter = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setAddress(Address Address) {
        // Registering the Address in slot 0 lets changes it reports reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Address);
        this.mAddress = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddress((Address) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 sets bit 0x1. Any other field id returns false and
     * leaves the flags as they are.
     */
    private boolean onChangeAddress(Address Address, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean addressPositionInt0 = true;
        int addressPositionFlag1ViewVISIBLEViewGONE = 0;
        boolean addressIsdefaultInt1 = false;
        java.lang.String addressConsignee = null;
        java.lang.String addressPhone = null;
        java.lang.String addressListAddress = null;
        int addressIsdefault = 0;
        int addressPosition = 0;

        // The flags are copied and zeroed under the lock. A setter that runs during this pass sets
        // fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
        com.dallera.common.bean.Address address = mAddress;
        // Mask 0x5 is the address bit plus the full-invalidate bit, so a pass caused only by
        // setListener skips all view work. For example, after setAddress the flags are 0x1: 0x1 &
        // 0x5 is nonzero, so the views refresh, but 0x1 & 0x4 is zero, so the listeners are not
        // reattached.
        if ((dirtyFlags & 0x5) != 0) {
            // read address
            if (address != null) {
                // read address.listAddress
                addressListAddress = address.getListAddress();
                // read address.consignee
                addressConsignee = address.getConsignee();
                // read address.isdefault
                addressIsdefault = address.getIsdefault();
                // read address.phone
                addressPhone = address.getPhone();
                // read address.position
                addressPosition = address.position;
            }


                // read address.isdefault == 1
                addressIsdefaultInt1 = (addressIsdefault) == (1);

                // read address.position == 0
                addressPositionInt0 = (addressPosition) == (0);
            if((dirtyFlags & 0x5) != 0) {
                if(addressPositionInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read address.position == 0 ? View.VISIBLE : View.GONE
                addressPositionFlag1ViewVISIBLEViewGONE = addressPositionInt0 ? View.VISIBLE : View.GONE;
        }
        // Bit 0x4 comes only from invalidateAll, so the four listeners are attached on full
        // invalidation and not on each address change.
        if ((dirtyFlags & 0x4) != 0) {

            this.defaultCheckBox.setOnClickListener(mCallback1);
            this.editButton.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback3);
            this.setDefaultButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5) != 0) {

            // With a null address the defaults stand: isdefault stays 0, so the box is unchecked,
            // and the three texts are set to null.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultCheckBox, addressIsdefaultInt1);
            // The badge follows position, not isdefault: position 0 shows it and any other value
            // hides it with GONE. A null address leaves position at 0, so the badge shows.
            this.defaultBadge.setVisibility(addressPositionFlag1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressListAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.consigneeText, addressConsignee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, addressPhone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each case copies both fields into locals at click time and does nothing when no
        // presenter is set. The address is passed on even when it is null.
        switch(sourceId) {
            case 2: {
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    listener.toggleDefault(address, callbackArg_0);
                }
                break;
            }
            case 3: {
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    listener.confirmDelete(address);
                }
                break;
            }
            case 4: {
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    listener.openEditor(address);
                }
                break;
            }
            case 1: {
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    // The check box passes the clicked view as well as the address.
                    listener.toggleDefault(address, callbackArg_0);
                }
                break;
            }
        }
    }
    public static ItemMyAddressBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other tag, including none, throws, and
        // the message includes the tag value (or null).
        if (!"layout/item_my_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyAddressBinding(bindingComponent, view);
    }
}
