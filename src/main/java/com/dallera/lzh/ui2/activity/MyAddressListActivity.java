/*
 * Lists the user's addresses through the base list activity. createListInfo reads the "select"
 * extra, builds the presenter and picks the row layout. afterCreate binds that presenter to the
 * screen and wraps the adapter's list for it, so presenter must already be set when afterCreate
 * runs. createCall fetches a page of the list. showList sees each load's rows and records the one
 * flagged default.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.dallera.common.bean.Address;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityMyAddressListBinding;
import com.dallera.lzh.model.NewUserAddressList;
import com.dallera.lzh.net.UserService;
import com.dallera.lzh.presenter3.AddressListPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 我的地址：the user's addresses, to edit, delete and mark default; opened with "select" it picks
 * one for an order and hands it back.
 */
public class MyAddressListActivity extends BaseListActivity<ActivityMyAddressListBinding, Address, NewUserAddressList> {

    /** The rows and the adapter that shows them, for the presenter's changes. */
    public ListHelper listHelper;
    /** The address marked default among the loaded rows, or null. */
    public Address defaultAddress;
    private AddressListPresenter presenter;
    private boolean pickMode;

    public static class ListHelper {
        public final List<Object> data;
        public final RecyclerView.Adapter adapter;

        /**
         * Pairs the rows list taken from the adapter with the wrapper adapter, so the presenter
         * can change rows and then notify the adapter that wraps them.
         */
        ListHelper(List<Object> data, RecyclerView.Adapter adapter) {
            this.data = data;
            this.adapter = adapter;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_address_list;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding != null ? binding.recyclerView : null;
    }

    @Override
    public BindingInfo createListInfo() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a missing "select" key both mean the normal manage mode.
        pickMode = bundle != null && bundle.getBoolean("select");
        presenter = new AddressListPresenter(this, pickMode);
        // Pick mode gets a row layout of its own, and every row gets the same presenter bound in.
        return BindingInfo.fromLayout(pickMode ? R.layout.item_my_address_choose : R.layout.item_my_address, 19)
                .addVariable(16, presenter);
    }

    @Override
    public void afterCreate() {
        singlePage = true;
        binding.setPresenter(presenter);
        listHelper = new ListHelper(recyclerView.adapter.getList(), recyclerView.adapterWrapper);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // back from the editor: the list is read again
        loadPage(1);
    }

    @Override
    public Call<NewUserAddressList> createCall(int p) {
        return HttpClient.create(UserService.class).queryAddressList(p);
    }

    @Override
    public void showList(ArrayList<Address> rows) {
        // Cleared first so that a null list, or a list with no default, leaves null rather than a
        // stale address. If several rows have isdefault 1, the last one wins.
        defaultAddress = null;
        if (rows == null) return;
        for (Address address : rows) {
            if (address.getIsdefault() == 1) defaultAddress = address;
        }
    }
}
