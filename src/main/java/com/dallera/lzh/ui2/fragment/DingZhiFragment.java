/*
 * A paged list of crowdfunding items for one coupon. createAdapter builds the row binding with a
 * FavorableDingZhiAdapter bound into each row. fetchPage asks FavorableApi for the given page
 * number for the couponId in the fragment's arguments. The adapter field is shared between calls,
 * so every binding uses one adapter.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.lzh.bean.FavorableDingZhiBean;
import com.dallera.lzh.model.FavorableDingZhiModel;
import com.dallera.lzh.presenter.FavorableDingZhiAdapter;

import retrofit2.Call;

/**
 * The custom (crowdfunding) tab of the favourable screen: the crowdfundings that the coupon of
 * the arguments' couponId may be used on (0 when none is named), as FavorableDingZhiActivity
 * lists them.
 */
public class DingZhiFragment extends BaseListFragment<FragmentListCommonBinding, FavorableDingZhiBean, FavorableDingZhiModel> {

    private FavorableDingZhiAdapter adapter;

    @Override
    public BindingInfo createAdapter() {
        // Created once and reused, so a second createAdapter call binds the same adapter instance.
        if (adapter == null) adapter = new FavorableDingZhiAdapter(getActivity(), 1);
        return BindingInfo.create(R.layout.item_favorable_dingzhi, 1).addVariable(2, adapter);
    }

    @Override
    public Call<FavorableDingZhiModel> fetchPage(int page) {
        // Missing arguments and a missing key both give 0, since getLong returns 0 when the key is
        // absent.
        long couponId = arguments == null ? 0 : arguments.getLong("couponId");
        return HttpClient.create(FavorableApi.class).getDingZhi(page, couponId, 10);
    }
}
