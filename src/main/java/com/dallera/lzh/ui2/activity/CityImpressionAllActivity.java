/*
 * Shows a two-column grid of city shops passed in the "cityShop" parcelable list extra, with no
 * network loading; createCall returns null and auto-loading, refresh and load-more are off.
 * isExtrasInvalid stores the list, and afterCreate copies it into the grid's page data and
 * refreshes the adapter. If the list is empty, or the view chain is incomplete, the grid stays
 * empty.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemConfig;
import com.dallera.common.model.CityShopListModel;
import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.CityImpressionAllBinding;
import com.dallera.lzh.presenter3.DiscoveryNavigator;

import java.util.List;

import retrofit2.Call;

public class CityImpressionAllActivity extends BaseListActivity<CityImpressionAllBinding, DiscoveryViewModel.CityShop, CityShopListModel> {

    /**
     * Filled by isExtrasInvalid; afterCreate reads it, so the extras must have been checked before
     * then.
     */
    private List<DiscoveryViewModel.CityShop> cityShops;
    @Override
    public int getLayoutId() {
        return R.layout.activity_city_impression_all;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public ItemConfig createItemConfig() {
        return ItemConfig
                .create(
                        R.layout.activity_city_impression_item,
                        19
                )
                .addVariable(
                       16,
                       new DiscoveryNavigator(this)
                );
    }

    @Override
    public Call<CityShopListModel> createCall(int pageNo) {
        return null;
    }

    @Override
    public void afterCreate() {
        autoLoad = false;
        listView.configure(true, false, true);
        listView.setHasMore(false);	//不需要上拉更多
        listView.setCanRefresh(false);	//不需要下拉刷新
        canLoadMore = false;
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        if (title != null) {

        }
        // Two items per row.
        listView.setGirdLayout(2);
        // Items are appended once; nothing else in this class changes the list later.
        if(cityShops != null && !cityShops.isEmpty() && !isViewsNull()) {
            listView.pageData.list.addAll(cityShops);
        }
        if(!isViewsNull()){
            // The adapter is refreshed even when there were no shops to add, so the grid always
            // shows the current page data.
            listView.adapter.notifyDataSetChanged();
        }
    }

    private boolean isViewsNull(){
        return listView == null || listView.pageData == null || listView.pageData.list == null || listView.adapter == null;
    }
    @Override
    public boolean isExtrasInvalid() {
        Bundle extras = getIntent().getExtras();
        // Only the key's presence is checked, so an empty list is accepted and shows an empty
        // grid.
        if(extras != null && extras.containsKey("cityShop")){
            cityShops =  extras.getParcelableArrayList("cityShop");
            return false;
        }
        return true;
    }

}
