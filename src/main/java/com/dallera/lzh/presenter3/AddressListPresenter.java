/*
 * Handles actions from the address list in MyAddressListActivity. Add and edit open
 * AddressModifyFragment with a type flag, and edit also passes the address. Delete asks for
 * confirmation, then removes the item from the activity's list helper and refreshes the adapter
 * before calling UserApi.deleteAddress. In pick mode, selectForResult hands the chosen address
 * back as the activity result and finishes. toggleDefault moves the default flag locally,
 * refreshes the list, then saves the address through UserApi.saveAddress.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.dallera.common.bean.Address;
import com.dallera.common.ui.ConfirmDialog;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.net.UserApi;
import com.dallera.lzh.ui.fragment.AddressModifyFragment;
import com.dallera.lzh.ui2.activity.MyAddressListActivity;

public class AddressListPresenter {
    private MyAddressListActivity activity;
    /**
     * When false, selectForResult does nothing, so tapping a row only has an effect if the list
     * was opened for picking.
     */
    private boolean pickMode;

    public AddressListPresenter(MyAddressListActivity myAddressListActivity, boolean pickMode) {
        this.activity = myAddressListActivity;
        this.pickMode = pickMode;
    }

    public void openEditor(Address address) {
        Bundle bundle = new Bundle();
        bundle.putInt(AddressModifyFragment.BundleKeyType, AddressModifyFragment.FragmentType_Modify); // 编辑
        bundle.putSerializable(AddressModifyFragment.BundleKeyAddress, address);
        LinkNavigator.startFragmentWithAnim(this.activity, AddressModifyFragment.class, bundle);
    }

    /**
     * The row disappears from the list before the delete request is sent, and nothing here reacts
     * to the request's outcome.
     */
    public void confirmDelete(final Address address) {
        if (address == null || this.activity == null) {
            return;
        }
        new ConfirmDialog(this.activity, new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                activity.listHelper.data.remove(address);
                activity.listHelper.adapter.notifyDataSetChanged();
                UserApi.deleteAddress(null, address.getAddressId(), null);
            }
        }).show();
    }

    public void openAdd() {
        Bundle bundle = new Bundle();
        bundle.putInt(AddressModifyFragment.BundleKeyType, AddressModifyFragment.FragmentType_Add); // 添加
        LinkNavigator.startFragmentWithAnim(this.activity, AddressModifyFragment.class, bundle);
    }

    public void selectForResult(Address address) {
        if (pickMode && address != null && activity != null) {
            Bundle bundle = new Bundle();
            // Result extras use the keys name, phone, address and id; id is stored as a long.
            bundle.putString("name", address.getConsignee()); //收货人姓名
            bundle.putString("phone", address.getPhone()); //收货人手机号码
            bundle.putString("address", address.getFullAddress()); //详细收货地址
            bundle.putLong("id", address.getAddressId()); //地址id
            Intent intent = new Intent();
            intent.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    public void toggleDefault(Address address, View view) {
        if (activity == null || address == null) {
            return;
        }
        // Already the default: the checkbox is forced back to checked so the view still shows it,
        // and no request is sent.
        if (address.getIsdefault() == 1) {
            if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(true);
            }
            return; // 本来就是默认地址
        }
        address.setIsdefault(1);
        // The old default is cleared in memory so only one row shows as default after the refresh.
        if(activity.defaultAddress != null){
            activity.defaultAddress.setIsdefault(0);
            activity.listHelper.adapter.notifyDataSetChanged();
        }
        address.setIsdefault(1);
        activity.listHelper.adapter.notifyDataSetChanged();
        UserApi.saveAddress(null, address, false, null);
    }
}
