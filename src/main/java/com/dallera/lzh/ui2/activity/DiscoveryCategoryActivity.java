/*
 * Lists the goods of one discovery category in a two-column grid, under a header holding a banner
 * image and a horizontal brand strip. The NewDiscoverySort read from the intent supplies the title
 * text and the link fields sent by getCall. It also supplies the link id given to the
 * DiscoveryBrandNavigator, which serves both the goods items and the brand items. The first page's
 * response fills the header, and scrolling fades in the top bar.
 */
package com.dallera.lzh.ui2.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev3.base.BaseListActivity;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.irecyclerview.CommonAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemType;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.R;
import com.dallera.lzh.net.DiscoveryCategoryApi;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.databinding.ActivityDiscoveryCategoryMvvmBinding;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.presenter3.DiscoveryBrandNavigator;
import com.dallera.lzh.helper.LinkNavigator;

import java.util.List;

public class DiscoveryCategoryActivity extends BaseListActivity<ActivityDiscoveryCategoryMvvmBinding, DiscoveryGoods, DiscoveryCategoryModel> {

    private DiscoveryBrandNavigator adapter;
    private int page;
    /**
     * Running sum of vertical scroll deltas, from which the top bar's alpha is derived.
     */
    private float scrollOffset = 0f;
    private ImageView headImage;
    private NewDiscoverySort sort;
    private String linkId;
    private RecyclerView brandRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_category_mvvm;
    }

    @Override
    public ItemType getItemType() {
        // isIntentInvalid must have run first; otherwise linkId is still null when the navigator
        // is built.
        if(adapter == null)
            adapter = new DiscoveryBrandNavigator(linkId, this);
        return ItemType.of(R.layout.item_discovery_category_goods_mvvm, 19)
                .add(16, adapter);
    }


    /**
     * Rebuilt on each first-page load with a horizontal LinearLayoutManager and a new
     * CommonAdapter over the given brands, using the same navigator as the goods items. Does
     * nothing if the header had no RecyclerView with that id.
     */
    private void setupBrandList(RecyclerView recyclerView, List<DiscoveryCategoryModel.BrandsEntity> brandsEntitys) {
        if(recyclerView != null){
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);

            ItemType itemType = ItemType.of(R.layout.item_discovery_category_brand, 19)
                    .add(16, this.adapter);

            CommonAdapter<DiscoveryCategoryModel.BrandsEntity> adapter = new CommonAdapter<>(context,
                    brandsEntitys, itemType);

            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public retrofit2.Call<DiscoveryCategoryModel> getCall(int page) {
        this.page = page;
        // Without a sort there is nothing to query, so no call is returned.
        if(sort == null) return null;
        DiscoveryCategoryApi api = HttpClient.create(DiscoveryCategoryApi.class);
        return api.searchIconsByLink(sort.linkType, sort.linkId, sort.linkName, page);
    }

    @Override
    public void afterCreate() {
        iRecyclerView.setGirdLayout(2);

        View header = LayoutInflater.from(context).inflate(R.layout.item_discovery_category_header, null, false);
        brandRecyclerView = (RecyclerView)header.findViewById(R.id.recyclerView);
        headImage = (ImageView)header.findViewById(R.id.iv_head);
        headImage.setTag(R.string.glide_tag_placeholder, R.mipmap.discovery_goods);
        iRecyclerView.addHeaderView(header);
        iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down adds and scrolling back subtracts, so the sum is the net distance
                // scrolled. The alpha is that distance over 1200: after 600 px it is 0.5, and at
                // 1200 px it is 1.
                scrollOffset += dy;
                binding.headerLayout.setAlpha(scrollOffset/1200f);
            }
        });

        binding.titleText.setText(sort != null ? sort.linkName : "");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onDataLoaded(DiscoveryCategoryModel model) {
        // The header is filled only from the first page; a missing detail or image hides the
        // banner.
        if(page != 1 || model == null || headImage == null) return;
        String url = model.detail == null ? null : model.detail.img;
        if(url != null) {
            // The relative url is resolved through LinkNavigator.toFullUrl and loaded at 750 by
            // 400.
            ImageLoader.loadWithSize(headImage, LinkNavigator.toFullUrl(url), 750, 400);
            headImage.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.GONE);
        }
        setupBrandList(this.brandRecyclerView, model.brands);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        headImage = null;
        adapter = null;
        sort = null;
        brandRecyclerView = null;
    }

    @Override
    public boolean isIntentInvalid() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("key")) return true;
        Object object = bundle.get("key");
        // A value of any other type leaves sort null, which marks the intent invalid below.
        if(object instanceof NewDiscoverySort){
            sort = (NewDiscoverySort)object;
        }
        // The extras are cleared after reading, so later reads of this intent's bundle find no
        // "key".
        bundle.clear();
        this.linkId = this.sort != null ? this.sort.linkId : null;
        return this.sort == null;
    }
}
