/*
 * Lists the user's saved addresses and lets them be opened for editing, added or deleted. loadData
 * sends "/user/address/list.do" and swaps the returned list into mMyAddresses, which the adapter
 * reads. Pull-to-refresh and each AddressEvent received re-run it. Tapping a row opens
 * AddressModifyFragment in modify mode, and the add button opens it in add mode. The title bar's
 * right button calls toggle on the ScrollLinearLayout of every attached row. A row's delete text
 * sends "/user/address/delete.do" and, on success, removes that row locally. EventBus registration
 * is done in onCreate and undone in onDestroy.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.common.bean.Address;
import com.dallera.lzh.event.AddressEvent;
import com.dallera.lzh.model.UserAddressList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.ScrollLinearLayout;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.malinskiy.superrecyclerview.swipe.SparseItemRemoveAnimator;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

public class MyAddressFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until the first successful list response. It is replaced as a whole on each list
     * success and shortened by one on each successful delete.
     */
    private List<Address> mMyAddresses;
    private SuperRecyclerView mSrvAddressList;
    /**
     * Built when the fragment object is created but only attached to the list in onViewCreated. It
     * calls getContext only when creating views, which happens after the list is shown.
     */
    private RecyclerView.Adapter mAdapter = new RecyclerView.Adapter<AddressHolder>() {

        @Override
        public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.addr_list_item, parent, false);
            return new AddressHolder(v);
        }

        @Override
        public void onBindViewHolder(AddressHolder holder, int position) {
            if (mMyAddresses != null) {
                final Address address = mMyAddresses.get(position);
                holder.tvAddress.setText(address.getAddress());
                holder.tvName.setText(address.getConsignee());
                holder.tvPhone.setText(address.getPhone());
                // An isdefault of 1 marks the default address; any other value shows the row as
                // non-default. Both branches set both views because holders are recycled between
                // addresses.
                if (address.getIsdefault() == 1) {
                    holder.rbDefault.setSelected(true);
                    holder.tvDefaultAddress.setVisibility(View.VISIBLE);
                }else {
                    holder.rbDefault.setSelected(false);
                    holder.tvDefaultAddress.setVisibility(View.GONE);
                }

                // Gives the row's ScrollLinearLayout an offset of 80, converted by
                // DensityUtil.dip2px for the current context.
                holder.llScroll.setOffsetWidth(DensityUtil.dip2px(getContext(),80));
                // A change of the radio button only shows or hides the default label on this row;
                // no request is sent from here.
                holder.rbDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            holder.tvDefaultAddress.setVisibility(View.VISIBLE);
                        } else {
                            holder.tvDefaultAddress.setVisibility(View.GONE);
                        }
                    }
                });

                // Opens the edit screen with the modify type and the bound Address stored as a
                // Serializable under AddressModifyFragment's own bundle keys.
                holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                    @Override
                    public void onLimitClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt(AddressModifyFragment.BundleKeyType, AddressModifyFragment.FragmentType_Modify);
                        bundle.putSerializable(AddressModifyFragment.BundleKeyAddress, address);
                        startFragment(AddressModifyFragment.class, bundle);

                    }
                });

                holder.tvDelete.setOnClickListener(new LimitClickOnClickListener() {
                    @Override
                    public void onLimitClick(View v) {
                        // The position is read at click time, so earlier removals without a
                        // rebind are taken into account.
                        int pos = holder.getAdapterPosition();
                        // NO_POSITION is reported while the row is being removed or before the
                        // adapter change has been laid out, and the tap is then ignored.
                        if (mMyAddresses != null && pos != RecyclerView.NO_POSITION) {
                            Address address = mMyAddresses.get(pos);
                            if (address != null) {
                                userAddressDelete(address.getAddressId(), pos);
                            }
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return mMyAddresses != null ? mMyAddresses.size() : 0;
        }
    };
    private SparseItemRemoveAnimator mSparseAnimator = new SparseItemRemoveAnimator();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_address;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
        titleBar.setRightBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                toggleDelete();
            }
        });

        // The request goes out before the list view is wired up. Its callbacks only touch
        // mMyAddresses and mAdapter.
        loadData();

        mSrvAddressList = (SuperRecyclerView) findViewById(R.id.srv_addr_list);
        mSrvAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        // userAddressDelete calls setSkipNext(true) on this same animator after each successful
        // removal.
        mSrvAddressList.getRecyclerView().setItemAnimator(mSparseAnimator);
        mSrvAddressList.setAdapter(mAdapter);
        // Pull-to-refresh calls onRefresh, which re-runs loadData.
        mSrvAddressList.setRefreshListener(this);

        findViewById(R.id.add_address).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt(AddressModifyFragment.BundleKeyType, AddressModifyFragment.FragmentType_Add);
                startFragment(AddressModifyFragment.class, bundle);

            }
        });

        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int checkedRadioButtonId = group.getCheckedRadioButtonId();

            }
        });
    }

    /**
     * The success branch only acts when the parsed response is a UserAddressList, the type
     * declared by getApiResponseType. On error, mMyAddresses is left untouched and the adapter is
     * notified, so the last loaded list stays on screen.
     */
    private void loadData() {
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/address/list.do"), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                if (data instanceof UserAddressList) {
                    UserAddressList userAddressList = (UserAddressList) data;
                    mMyAddresses = userAddressList.getDatas();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onResponseError(ApiRequest request, ApiResponse data) {
                super.onResponseError(request, data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public Type getApiResponseType() {
                return new TypeToken<UserAddressList>() {
                }.getType();
            }
        });
    }

    /**
     * Reloads the full list from the server. onEvent also reaches this method.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * Caches the row views of addr_list_item. toggleDelete finds ll_scroll separately through each
     * attached child.
     */
    class AddressHolder extends RecyclerView.ViewHolder {
        private ViewGroup mContainer;
        private TextView tvName;
        private RadioButton rbDefault;
        private TextView tvPhone;
        private TextView tvAddress;
        private TextView tvDefaultAddress;
        private TextView tvDelete;
        private ScrollLinearLayout llScroll;

        public AddressHolder(View itemView) {
            super(itemView);

            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            llScroll = (ScrollLinearLayout) itemView.findViewById(R.id.ll_scroll);
            rbDefault = (RadioButton) itemView.findViewById(R.id.radio_address);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhone = (TextView) itemView.findViewById(R.id.tv_phone);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvDefaultAddress = (TextView) itemView.findViewById(R.id.tv_default_address);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Only children currently attached to the RecyclerView are toggled, and each is cast from the
     * view with id ll_scroll. Rows bound later are not touched by this call.
     */
    private void toggleDelete() {
        RecyclerView recyclerView = mSrvAddressList.getRecyclerView();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ScrollLinearLayout scrollLinearLayout = (ScrollLinearLayout) recyclerView.getChildAt(i).findViewById(R.id.ll_scroll);
            scrollLinearLayout.toggle();
        }
    }

    /**
     * i is the adapter position captured when the delete text was tapped. On success the rows are
     * toggled first, then entry i is removed from the list and the adapter. For example, deleting
     * index 2 of 5 moves the old rows 3 and 4 to positions 2 and 3. No error override is given, so
     * a failed delete leaves the list as it was.
     */
    private void userAddressDelete(long addressId, final int i) {
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/user/address/delete.do").add("addressId", addressId), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                super.onResponseSuccess(request, data);
                ToastUtil.shortToast(R.string.delete_success);
                toggleDelete();
                mMyAddresses.remove(i);
                mAdapter.notifyItemRemoved(i);
                mSparseAnimator.setSkipNext(true);
            }
        });
    }

    /**
     * EventBus finds this handler by its onEvent name and AddressEvent parameter once the fragment
     * is registered in onCreate. It reloads the whole list.
     */
    public void onEvent(AddressEvent addressEvent) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, no further AddressEvent reaches this fragment.
        EventBus.getDefault().unregister(this);
    }
}
