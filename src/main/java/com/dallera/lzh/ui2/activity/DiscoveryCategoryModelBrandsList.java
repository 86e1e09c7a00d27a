/*
 * Displays a fixed list of brands handed over in the intent, with a BrandNavigator for item
 * events. isIntentInvalid takes the parcelable list from the extras. afterCreate turns off
 * auto-loading, load-more and pull-to-refresh and copies the brands into the adapter's list, and
 * getCall returns no network call.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemType;
import com.dallera.common.model.DiscoverCategoryModelNew;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.ActivityDiscoveryCategoryModelBrandsListBinding;
import com.dallera.lzh.presenter3.BrandNavigator;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.ArrayList;

public class DiscoveryCategoryModelBrandsList extends BaseListActivity<ActivityDiscoveryCategoryModelBrandsListBinding, DiscoverCategoryModelNew.BrandsEntity, DiscoverCategoryModelNew> {


    private ArrayList<DiscoverCategoryModelNew.BrandsEntity> brands;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_category_model_brands_list;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.of(R.layout.discover_brands_item, 13)
                .add(16, new BrandNavigator(this));
    }

    // shows the brands passed in the intent as a static list without paging or refresh
    @Override
    public void afterCreate() {
        autoLoad = false;
        iRecyclerView.setLoadMoreEnabled(false);
        iRecyclerView.setHasMore(false);
        iRecyclerView.setCanRefresh(false);
        autoLoadMore = false;

        if (brands != null && !brands.isEmpty() && !isViewsNull()){
                // The brands are appended to the adapter's own list, and the wrapper adapter is
                // then notified so the list redraws.
                iRecyclerView.adapter.getList().addAll(brands);
        }

        if (!isViewsNull())
            iRecyclerView.wrapperAdapter.notifyDataSetChanged();

    }

    /**
     * True when the recycler, its adapter, the adapter's list or the wrapper adapter is missing,
     * in which case afterCreate leaves the list untouched.
     */
    private boolean isViewsNull() {
        return iRecyclerView == null || iRecyclerView.adapter == null || iRecyclerView.adapter.getList() == null || iRecyclerView.wrapperAdapter == null;
    }

    @Override
    public boolean isIntentInvalid() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return true;
        // The key's presence alone decides validity. If its value is not a parcelable list, brands
        // stays null and afterCreate adds nothing.
        if (bundle.containsKey(LinkNavigator.discoverCategoryMoreBrandTag)) {
            brands = bundle.getParcelableArrayList(LinkNavigator.discoverCategoryMoreBrandTag);
            return false;
        }
        return true;
    }

    @Override
    public IRecyclerView getRecyclerView() {
        if(binding != null){
            return binding.recyclerView;
        }
        // Falls back to the base class while the binding is not set.
        return super.getRecyclerView();
    }

    @Override
    public retrofit2.Call<DiscoverCategoryModelNew> getCall(int page) {
        // Nothing is fetched; the list comes only from the intent.
        return null;
    }
}
