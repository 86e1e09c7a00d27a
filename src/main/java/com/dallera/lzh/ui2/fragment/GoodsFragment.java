/*
 * A paged list of goods for one coupon. createAdapter builds the row binding with a
 * FavorableGoodsAdapter bound into each row. fetchPage asks FavorableApi for the given page number
 * for the couponId in the fragment's arguments. The adapter field is kept between calls, so every
 * binding uses one adapter.
 */
package com.dallera.lzh.ui2.fragment;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.lzh.bean.FavorableGoodsBean;
import com.dallera.lzh.model.FavorableGoodsModel;
import com.dallera.lzh.presenter.FavorableGoodsAdapter;

import retrofit2.Call;

/**
 * The goods tab of the favourable screen: the goods that the coupon of the arguments' couponId
 * may be used on (0 when none is named), as FavorableGoodsActivity lists them.
 */
public class GoodsFragment extends BaseListFragment<FragmentListCommonBinding, FavorableGoodsBean, FavorableGoodsModel> {

    private FavorableGoodsAdapter adapter;

    @Override
    public BindingInfo createAdapter() {
        // Created once and reused, so later createAdapter calls bind the same instance.
        if (adapter == null) adapter = new FavorableGoodsAdapter(getActivity(), 1);
        return BindingInfo.create(R.layout.item_favorable_goods, 1).addVariable(2, adapter);
    }

    @Override
    public Call<FavorableGoodsModel> fetchPage(int page) {
        // Missing arguments and a missing key both give 0, since getLong returns 0 when the key is
        // absent.
        long couponId = arguments == null ? 0 : arguments.getLong("couponId");
        return HttpClient.create(FavorableApi.class).getGoods(page, couponId, 10);
    }
}
