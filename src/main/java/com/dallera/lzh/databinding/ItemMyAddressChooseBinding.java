/*
 * Binds one row of an address chooser to an Address and an AddressListPresenter. The setters store
 * variables, set dirty bits and request a rebind. executeBindings takes and clears those bits and
 * refreshes the views only when the address bit or the full-invalidate bit is present. The Address
 * is observed through slot 0, so changes it reports mark the row dirty. Clicks on the whole row,
 * the delete text and the edit icon go through _internalCallbackOnClick, which uses the presenter
 * and address as they are at click time.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallera.common.bean.Address;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter3.AddressListPresenter;

/**
 * Implements the callback Listener so its three click objects can report back with source ids 1, 2
 * and 3.
 */
public class ItemMyAddressChooseBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    public final CheckBox defaultCheckBox;
    public final LinearLayout itemContainer;
    private final ImageView editIcon;
    public final TextView addressText;
    public final TextView defaultTag;
    public final TextView deleteButton;
    public final TextView editAddressText;
    public final TextView consigneeText;
    public final TextView phoneText;
    // variables
    private Address mAddress;
    private AddressListPresenter mAddressPresenter;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then narrows it to the listener bit 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit-address text has no binding expression, so it is located by id into slot 8,
        // after the tagged views in slots 0 to 7.
        sViewsWithIds.put(R.id.tv_edit_address, 8);
    }


    public ItemMyAddressChooseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot is reserved for the Address registered by setAddress.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.defaultCheckBox = (CheckBox) bindings[2];
        this.defaultCheckBox.setTag(null);
        this.itemContainer = (LinearLayout) bindings[0];
        this.itemContainer.setTag(null);
        this.editIcon = (ImageView) bindings[7];
        this.editIcon.setTag(null);
        this.addressText = (TextView) bindings[6];
        this.addressText.setTag(null);
        this.defaultTag = (TextView) bindings[4];
        this.defaultTag.setTag(null);
        this.deleteButton = (TextView) bindings[1];
        this.deleteButton.setTag(null);
        // Found by id rather than by tag, so no tag is cleared here.
        this.editAddressText = (TextView) bindings[8];
        this.consigneeText = (TextView) bindings[3];
        this.consigneeText.setTag(null);
        this.phoneText = (TextView) bindings[5];
        this.phoneText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only bit 0x4. The first pass then attaches the three listeners and, because 0x4
        // also meets the 0x5 mask, fills the views from the current address.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x4 alone already causes every view update, so
                // nothing is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A pending 0x2 from setListener alone still reports true, though executeBindings does
            // no view work for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false; a wrong value type fails the cast.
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
     * Bit 0x2 is never tested in executeBindings. Clicks read mAddressPresenter directly, so
     * swapping presenters takes effect on the next click.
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
        // Slot 0 registration routes this Address's change notices to onFieldChange.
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
     * Only field id 0 marks the address dirty; other ids return false without touching the flags.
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
        int addressIsdefaultInt1VISIBLEDefaultTagAndroidVISIBLEGONE = 0;
        boolean addressIsdefaultInt1 = false;
        java.lang.String addressConsignee = null;
        java.lang.String addressPhone = null;
        java.lang.String addressListAddress = null;
        int addressIsdefault = 0;

        synchronized(this) {
            // Swap-and-clear under the lock: changes made during the pass set new bits and request
            // their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
        com.dallera.common.bean.Address address = mAddress;
        // Runs for bit 0x1 (address set or changed) or bit 0x4 (full invalidate); a listener-only
        // change skips it.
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
            }


                // read address.isdefault == 1
                addressIsdefaultInt1 = (addressIsdefault) == (1);
            if((dirtyFlags & 0x5) != 0) {
                if(addressIsdefaultInt1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read address.isdefault == 1 ? View.VISIBLE : View.GONE
                addressIsdefaultInt1VISIBLEDefaultTagAndroidVISIBLEGONE = addressIsdefaultInt1 ? View.VISIBLE : View.GONE;
        }
        // Listeners are attached only on a full invalidate, never on a plain address change.
        if ((dirtyFlags & 0x4) != 0) {

            this.itemContainer.setOnClickListener(mCallback1);
            this.editIcon.setOnClickListener(mCallback3);
            this.deleteButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5) != 0) {

            // isdefault must be exactly 1 to check the box and show the tag. Values 0, 2 or -1 all
            // leave the box unchecked and the tag GONE. A null address keeps isdefault at 0 with
            // the same result.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.defaultCheckBox, addressIsdefaultInt1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressListAddress);
            // The default tag uses GONE rather than INVISIBLE, so it takes no space in the row
            // when hidden.
            this.defaultTag.setVisibility(addressIsdefaultInt1VISIBLEDefaultTagAndroidVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.consigneeText, addressConsignee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, addressPhone);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Every case does nothing when no presenter is set, and passes the address on even if it
        // is null.
        switch(sourceId) {
            case 2: {
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    listener.confirmDelete(address);
                }
                break;
            }
            case 3: {
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    listener.openEditor(address);
                }
                break;
            }
            case 1: {
                // address
                com.dallera.common.bean.Address address = mAddress;
                // listener
                com.dallera.lzh.presenter3.AddressListPresenter listener = mAddressPresenter;
                // listener != null
                boolean listenerJavaLangObjectNull = false;


                listenerJavaLangObjectNull = (listener) != (null);
                if(listenerJavaLangObjectNull) {




                    // Source 1 is the whole row container, so a tap anywhere outside the other
                    // click targets hands this address to selectForResult.
                    listener.selectForResult(address);
                }
                break;
            }
        }
    }
    public static ItemMyAddressChooseBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/item_my_address_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyAddressChooseBinding(bindingComponent, view);
    }
}
