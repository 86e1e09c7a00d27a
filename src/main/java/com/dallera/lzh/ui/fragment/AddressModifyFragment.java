/*
 * Shows a form for adding a new delivery address or editing an existing one, with the mode read as
 * an int from the fragment arguments and the province, city and region picked through the location
 * wheels of the parent class. onViewCreated reads the mode and, for edits, the serialized Address,
 * then initView fills the fields and wires the title bar buttons. The right button copies the form
 * and the inherited mCurrProvince, mCurrCity and mCurrRegion into mAddress and hands it to
 * userAddressReplace, which sends an add or edit request; on success it closes the fragment.
 * Scrolling the wheels rewrites the region text.
 */
package com.dallera.lzh.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.common.bean.Address;
import com.dallera.lzh.event.AddressEvent;
import com.dallera.lzh.model.UserAddress;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;

import kankan.wheel.widget.WheelView;

public class AddressModifyFragment extends LocationWheelFragment {

    /**
     * Argument keys: BundleKeyType holds the int mode, and BundleKeyAddress holds the serialized
     * Address, which is read only in modify mode.
     */
    public static String BundleKeyType = "FragmentType";
    public static String BundleKeyAddress = "Address";
    public static int FragmentType_Add = 1;
    public static int FragmentType_Modify = 2;


    /**
     * Address being edited; null in add mode until the save button first builds one, after which
     * later taps reuse it.
     */
    private Address mAddress;
    private EditText mETRegion;

    private int mFragmentType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_modify;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, which matches neither mode, so no title is
            // set and the save request gets no cmd parameter.
            mFragmentType = bundle.getInt(BundleKeyType);
            if (mFragmentType == FragmentType_Modify) {
                mAddress = (Address) bundle.getSerializable(BundleKeyAddress);
            }
            initView(mFragmentType);
            initView(mFragmentType);
        }

    }

    private void initView(int fragmentType) {
        final CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        final EditText etConsignee = (EditText) findViewById(R.id.et_consignee);
        final EditText etPhone = (EditText) findViewById(R.id.et_phone);
        mETRegion = (EditText) findViewById(R.id.et_region);
        EditText etStreet = (EditText)findViewById(R.id.et_street);
        final EditText etAddress = (EditText) findViewById(R.id.et_address);
        EditText etZipcode = (EditText)findViewById(R.id.et_zip_code);

        if (fragmentType == FragmentType_Modify){
            titleBar.setTitleTxt(ResUtil.getString(R.string.address_modify));
            if (mAddress != null) {
                etConsignee.setText(mAddress.getConsignee());
                etPhone.setText(mAddress.getPhone());
                // Joins country, province, city and region names with no separators.
                mETRegion.setText(mAddress.getCountryName() + mAddress.getProvinceName() + mAddress.getCityName() + mAddress.getRegionName());
                etStreet.setText(mAddress.getRegionName());
                etAddress.setText(mAddress.getAddress());
                etZipcode.setText(String.valueOf(mAddress.getZipcode()));
            }
        } else if (fragmentType == FragmentType_Add){
            titleBar.setTitleTxt(ResUtil.getString(R.string.address_add));
        }

        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        titleBar.setRightBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                //保存地址内容至服务器
                if (mCurrProvince != null && mCurrCity != null && mCurrRegion != null) {
                    String address = etAddress.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.shortToast("地址为空");
                        return;
                    }
                    if (mAddress == null) {
                        mAddress = new Address();
                    }
                    mAddress.setConsignee(etConsignee.getText().toString().trim());
                    mAddress.setPhone(etPhone.getText().toString().trim());
                    // Wheel items supply both ids and names through getCityId and getCityName,
                    // whatever their level.
                    mAddress.setProvinceId(mCurrProvince.getCityId());
                    mAddress.setProvinceName(mCurrProvince.getCityName());
                    mAddress.setCityId(mCurrCity.getCityId());
                    mAddress.setCityName(mCurrCity.getCityName());
                    mAddress.setRegionId(mCurrRegion.getCityId());
                    mAddress.setRegionName(mCurrRegion.getCityName());
                    mAddress.setAddress(etAddress.getText().toString().trim());
                    userAddressReplace(mAddress);
                } else {
                    ToastUtil.shortToast("请选择区域");
                }
            }
        });

        // Shows the current wheel selection when the view is set up, which in modify mode
        // overwrites the region text built from mAddress above.
        if (mCurrProvince != null && mCurrCity != null && mCurrRegion != null) {
            mETRegion.setText(mCurrProvince.getCityName() + mCurrCity.getCityName() + mCurrRegion.getCityName());
        }

    }

    /**
     * Builds the request from the passed address but takes the mode and addressId from mAddress;
     * the only caller passes mAddress itself, so both are the same object.
     */
    private void userAddressReplace(Address address) {
        if (mAddress != null) {
            ParamBuild paramBuild = ParamBuild.create();
            // Add mode sends no addressId, while modify mode also sends the stored addressId.
            if (mFragmentType == FragmentType_Add){
                paramBuild.add("cmd", "/user/address/add.do");
            }else if (mFragmentType == FragmentType_Modify){
                paramBuild.add("cmd", "/user/address/edit.do")
                        .add("addressId", mAddress.getAddressId());
            }
            BaseApi.requestApi(paramBuild.add("consignee", address.getConsignee())
                    .add("phone", address.getPhone())
                    .add("address", address.getAddress())
                    .add("countryId", address.getCountryId())
                    .add("provinceId", address.getProvinceId())
                    .add("cityId", address.getCityId())
                    .add("regionId", address.getRegionId())
                    .add("isdefault", address.getIsdefault()), new BaseApiListener() {

                @Override
                public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                    super.onResponseSuccess(request, data);
                    // Listeners are notified through EventBus only when the parsed body is a
                    // UserAddress, yet the fragment finishes after any reported success.
                    if (data instanceof UserAddress) {
                        EventBus.getDefault().post(new AddressEvent(mFragmentType));
                    }
                    finish();
                }

                @Override
                public void onResponseError(ApiRequest request, ApiResponse data) {
                    super.onResponseError(request, data);
                }

                @Override
                public Type getApiResponseType() {
                    // Tells the API layer to parse the response into UserAddress, which the
                    // instanceof check above relies on.
                    return new TypeToken<UserAddress>() {
                    }.getType();
                }
            });
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {}

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Refreshes the region text once a wheel stops, using the same name join as initView.
        if (mCurrProvince != null && mCurrCity != null && mCurrRegion != null) {
            mETRegion.setText(mCurrProvince.getCityName() + mCurrCity.getCityName() + mCurrRegion.getCityName());
        }
    }
}
