/*
 * Paged list of the goods usable with one coupon, fetched 10 per page through
 * FavorableApi.getGoods. It matches the custom-item list except for the item layout, the adapter
 * and a divider set on the recycler.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemType;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.lzh.R;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.lzh.bean.FavorableGoodsBean;
import com.dallera.lzh.binding.FavorableListBinding;
import com.dallera.lzh.model.FavorableGoodsModel;
import com.dallera.lzh.presenter.FavorableGoodsAdapter;

public class FavorableGoodsActivity extends BaseListActivity<FavorableListBinding, FavorableGoodsBean, FavorableGoodsModel> {

    /**
     * Stays 0 unless the intent carries "couponId", and is sent unchanged with every page request.
     */
    private long couponId;
    private FavorableGoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorable_goods;
    }

    @Override
    public ItemType getItemType() {
        // Returns no item type until the binding and its recycler exist, and the divider below
        // needs that recycler.
        if (binding == null || binding.recyclerView == null) return null;
        if (adapter == null) adapter = new FavorableGoodsAdapter(this, 1);
        binding.recyclerView.setDivider(2, null);
        return ItemType.of(R.layout.item_favorable_goods, 1)
                .add(2, adapter);
    }

    @Override
    public void afterCreate() {

    }

    @Override
    public retrofit2.Call<FavorableGoodsModel> getCall(int page) {
        // The page number from the base list goes straight through, with a fixed page size of 10.
        return HttpClient.create(FavorableApi.class).getGoods(page, couponId, 10);
    }

    @Override
    public boolean isIntentInvalid() {
        Bundle bundle = getIntent().getExtras();
        // Only a missing bundle is rejected here; everything else is left to the base check.
        if(bundle == null) return true;
        if(bundle.containsKey("couponId")){
            couponId = bundle.getLong("couponId");
        }
        return super.isIntentInvalid();
    }

    @Override
    public IRecyclerView getRecyclerView() {
        if(binding != null){
            return binding.recyclerView;
        }
        return super.getRecyclerView();
    }
}
