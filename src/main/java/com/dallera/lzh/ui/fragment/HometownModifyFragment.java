/*
 * Hometown editor built on LocationWheelFragment, whose current selections mCurrProvince,
 * mCurrCity and mCurrRegion fill a label. The label is set in onViewCreated and refreshed each
 * time a wheel stops scrolling. The right button requires all three selections, then sends the
 * province and city ids with the user edit command. On success it returns the names and ids to the
 * hosting activity's caller with RESULT_OK, updates UserManager and closes. The region is shown
 * but never sent.
 */
package com.dallera.lzh.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ToastUtil;

import kankan.wheel.widget.WheelView;

/**
 * 修改家乡子页
 */
public class HometownModifyFragment extends LocationWheelFragment{
    /**
     * Shows the province, city and region names joined with no separator.
     */
    private TextView mTVRegion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hometown_modify;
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
                // A region must be chosen before saving, even though only the province and city
                // are submitted.
                if (mCurrProvince == null || mCurrCity == null || mCurrRegion == null) {
                    ToastUtil.shortToast("请选择区域");
                } else {
                    if (mCurrProvince != null && mCurrCity != null) {
                        userEditHometown(mCurrProvince.getCityId(),
                                mCurrProvince.getCityName(),
                                mCurrCity.getCityId(),
                                mCurrCity.getCityName());
                    }
                }
            }
        });

        mTVRegion = (TextView) findViewById(R.id.tv_region);
        // The selections are read after super.onViewCreated. If any of them is null, the label
        // keeps its layout text.
        if (mCurrProvince != null && mCurrCity != null && mCurrRegion != null) {
            mTVRegion.setText(mCurrProvince.getCityName() + mCurrCity.getCityName() + mCurrRegion.getCityName());
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Refreshes the label only when a wheel stops, so intermediate positions during a fling
        // are not shown. It depends on mTVRegion having been set in onViewCreated.
        if (mCurrProvince != null && mCurrCity != null && mCurrRegion != null) {
            mTVRegion.setText(mCurrProvince.getCityName() + mCurrCity.getCityName() + mCurrRegion.getCityName());
        }
    }

    private void userEditHometown(final int provinceId, final String provinceName,
                                  final int cityId, final String cityName) {
        // Only the ids are sent; the names are captured for the result intent.
        BaseApi.requestApi(ParamBuild.create()
                        .add("cmd", "/user/edit.do")
                        .add("provinceId", Integer.valueOf(provinceId))
                        .add("cityId", Integer.valueOf(cityId)),
                new BaseApiListener() {
                    @Override
                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                        super.onResponseSuccess(request, data);
                        // The caller reads these extras: "province" and "city" as names,
                        // "provinceId" and "cityId" as ints.
                        Intent intent = new Intent();
                        intent.putExtra("province", provinceName);
                        intent.putExtra("city", cityName);
                        intent.putExtra("provinceId",provinceId);
                        intent.putExtra("cityId",cityId);

                        // The result is set on the hosting activity, so it reaches whoever started
                        // that activity for a result.
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        // The locally stored province and city change only after the server has
                        // accepted the edit.
                        UserManager.setProvinceCity(provinceId,cityId);

                        finish();
                    }

                    @Override
                    public void onResponseError(ApiRequest request, ApiResponse data) {
                        // On error only the base listener's handling runs, and the screen stays
                        // open with the current selection.
                        super.onResponseError(request, data);
                    }
                });
    }
}
