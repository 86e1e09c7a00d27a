/*
 * Paged list of the custom items available under one coupon, fetched 10 per page through
 * FavorableApi.getDingZhi. The coupon id comes from the intent extras, and a
 * FavorableDingZhiAdapter handles item events.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemType;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.lzh.R;
import com.dallera.lzh.api.FavorableApi;
import com.dallera.lzh.bean.FavorableDingZhiBean;
import com.dallera.lzh.binding.FavorableListBinding;
import com.dallera.lzh.model.FavorableDingZhiModel;
import com.dallera.lzh.presenter.FavorableDingZhiAdapter;

public class FavorableDingZhiActivity extends BaseListActivity<FavorableListBinding, FavorableDingZhiBean, FavorableDingZhiModel> {

    /**
     * Stays 0 unless the intent carries "couponId", and is sent unchanged with every page request.
     */
    private long couponId;
    private FavorableDingZhiAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorable_goods;
    }

    @Override
    public ItemType getItemType() {
        // Returns no item type until the binding and its recycler exist.
        if (binding == null || binding.recyclerView == null) return null;
        if (adapter == null) adapter = new FavorableDingZhiAdapter(this, 1);
        return ItemType.of(R.layout.item_favorable_dingzhi, 1)
                .add(2, adapter);
    }

    @Override
    public void afterCreate() {

    }

    @Override
    public retrofit2.Call<FavorableDingZhiModel> getCall(int page) {
        // The page number from the base list goes straight through, with a fixed page size of 10.
        return HttpClient.create(FavorableApi.class).getDingZhi(page, couponId, 10);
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
