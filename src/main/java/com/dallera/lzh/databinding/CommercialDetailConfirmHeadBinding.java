/*
 * Binds the order-confirm header to an address and a presenter: the delivery address (province,
 * city, region and street joined by tabs), the consignee and the phone. Setters mark bit 0x1
 * (presenter) or 0x2 (address) and request a rebind, and invalidateAll sets the static bit 0x4.
 * executeBindings clears the flags under the lock and rebuilds the three texts when the address
 * changed or on a full rebind. Only a full rebind attaches the listeners and text sizes. Clicks on
 * either of two views reach the presenter's openAddressList.
 */
package com.dallera.lzh.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.presenter.GoodsDetailConfirmPresenter;
import com.dallera.order.bean.OrderDetailAddress;

public class CommercialDetailConfirmHeadBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    public final LinearLayout defaultAddressLayout;
    public final LinearLayout newAddressLayout;
    private final RelativeLayout defaultAddressRoot;
    private final TextView defaultAddressLabel;
    public final RelativeLayout newAddressRoot;
    public final TextView addressText;
    public final TextView consigneeText;
    public final TextView phoneText;
    private final View.OnClickListener newAddressClickListener;
    private final View.OnClickListener defaultAddressClickListener;

    public CommercialDetailConfirmHeadBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Nine views in all: indices 0 to 5 are found by binding tag and get their tags cleared; 6
        // to 8 come from the id map in the static block and keep their tags.
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.defaultAddressLayout = ((LinearLayout) bindings[6]);
        this.newAddressLayout = ((LinearLayout) bindings[8]);
        this.defaultAddressRoot = ((RelativeLayout) bindings[0]);
        this.defaultAddressRoot.setTag(null);
        this.defaultAddressLabel = ((TextView) bindings[5]);
        this.defaultAddressLabel.setTag(null);
        this.newAddressRoot = ((RelativeLayout) bindings[1]);
        this.newAddressRoot.setTag(null);
        this.addressText = ((TextView) bindings[4]);
        this.addressText.setTag(null);
        this.consigneeText = ((TextView) bindings[2]);
        this.consigneeText.setTag(null);
        this.phoneText = ((TextView) bindings[3]);
        this.phoneText.setTag(null);
        // divider is declared near the end of the class but, being final, must still be assigned
        // here.
        this.divider = ((View) bindings[7]);
        setRootTag(view);
        // Both source ids end in openAddressList, so which listener sits on which view does not
        // change the result.
        this.newAddressClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.defaultAddressClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 alone reaches every block, since the text blocks test 0x6 and the static block tests
     * 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 16 sets the presenter and id 19 the address; in the footer binding the same id 19
        // means the coupon. Other ids return false, and a value of the wrong type fails the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 16:
                setPresenter((GoodsDetailConfirmPresenter) variable);
                break;
            case 19:
                setAddress((OrderDetailAddress) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * No block tests bit 0x1; the presenter is read only when a click arrives.
     */
    public void setPresenter(GoodsDetailConfirmPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in mask 0x6, so the next pass rewrites the address, consignee and phone texts.
     */
    public void setAddress(OrderDetailAddress address) {
        this.address = address;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock lets a setter that races this pass keep its bit for the next
        // one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailConfirmPresenter presenter = this.presenter;
        java.lang.String java_lang_String_addressText = null;
        java.lang.String java_lang_String_consigneeText = null;
        java.lang.String java_lang_String_phoneText = null;
        com.dallera.order.bean.OrderDetailAddress address = this.address;

        // Mask 0x6: address changed or full rebind. Example: parts A, B, C and D give
        // "A\tB\tC\tD". A null address leaves all four parts null, giving
        // "null\tnull\tnull\tnull", and sets consignee and phone texts to null.
        if ((dirtyFlags & 0x6L) != 0) {
            java.lang.String cityName = null;
            java.lang.String detailAddress = null;
            java.lang.String provinceName = null;
            java.lang.String regionName = null;
            if (address != null) {
                cityName = address.getCityName();
                java_lang_String_consigneeText = address.getConsignee();
                detailAddress = address.getAddress();
                provinceName = address.getProvinceName();
                regionName = address.getRegionName();
                java_lang_String_phoneText = address.getPhone();
            }
            // address.provinceName + '\t' + address.cityName + '\t' + address.regionName + '\t' + address.address
            java_lang_String_addressText = provinceName + "\t" + cityName + "\t" + regionName + "\t" + detailAddress;
        }
        // Full rebind only: defaultAddressLabel gets listener id 2 and newAddressRoot listener id
        // 1, then the three texts get size 24.
        if ((dirtyFlags & 0x4L) != 0) {
            this.defaultAddressLabel.setOnClickListener(this.newAddressClickListener);
            this.newAddressRoot.setOnClickListener(this.defaultAddressClickListener);
            BaseViewModel.setTextSize(addressText, 24);
            BaseViewModel.setTextSize(consigneeText, 24);
            BaseViewModel.setTextSize(phoneText, 24);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, java_lang_String_addressText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.consigneeText, java_lang_String_consigneeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, java_lang_String_phoneText);
        }
    }

    /**
     * Both ids call openAddressList; a null presenter ignores the click and unknown ids fall
     * through.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean java_lang_Boolean_presenter = false;
        GoodsDetailConfirmPresenter presenter;
        switch (sourceId) {
            case 1:
                presenter = this.presenter;
                java_lang_Boolean_presenter = presenter != null;
                if (java_lang_Boolean_presenter) {
                    presenter.openAddressList();
                }
                break;
            case 2:
                presenter = this.presenter;
                java_lang_Boolean_presenter = presenter != null;
                if (java_lang_Boolean_presenter) {
                    presenter.openAddressList();
                }
                break;
        }
    }

    /**
     * Throws RuntimeException unless the root carries the header layout's tag.
     */
    public static CommercialDetailConfirmHeadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_commercial_detail_confirm_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommercialDetailConfirmHeadBinding(bindingComponent, view);
    }
    private GoodsDetailConfirmPresenter presenter;
    private OrderDetailAddress address;
    /**
     * Replaced with 0x4 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled by the static block below before any instance exists; mapBindings uses it to place
     * the three id-only views at indices 6, 7 and 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final View divider;
    static {
        sViewsWithIds.put(R.id.commercial_detail_confirm_headDefaultAddress, 6);
        sViewsWithIds.put(R.id.view1, 7);
        sViewsWithIds.put(R.id.commercial_detail_confirm_headNewAddress, 8);
    }

}
