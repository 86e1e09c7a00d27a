/*
 * Shows one category tab created by DiscoveryCategoryFragment.bindCategories. It reads a Category
 * from the "key" argument, requests goods filtered by both the parent link's tag and the category,
 * and shows them two per row with a back-to-top button. isArgumentsInvalid sets category and
 * categoryId before the other methods read them, and afterCreate tells the host GoodsTabActivity
 * which category is current.
 */
package com.dallera.lzh.ui2.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemBinding;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.databinding.FragmentDiscoveryCategoryBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.net.DiscoveryCategoryApi;
import com.dallera.lzh.presenter3.DiscoveryBrandNavigator;
import com.dallera.lzh.ui2.activity.GoodsTabActivity;

import retrofit2.Call;

public class DiscoveryCategoryGoodsFragment extends
        BaseListFragment<FragmentDiscoveryCategoryBinding, DiscoveryGoods, DiscoveryCategoryModel> {

    private DiscoveryCategoryModel.Category category;
    private DiscoveryBrandNavigator goodsHelper;
    private String categoryId;

    @Override
    public ItemBinding getItemBinding() {
        // Built once, with the categoryId set by isArgumentsInvalid; unlike the link page, no
        // brand list is passed.
        if(goodsHelper == null) goodsHelper = new DiscoveryBrandNavigator(categoryId, getActivity());
        return ItemBinding.of(R.layout.item_discovery_category_goods_mvvm, 19)
                .bindExtra(16, goodsHelper);
    }

    @Override
    public Call<DiscoveryCategoryModel> getCall(int page) {
        // tagId and tagName are the parent link's id and name, filled in by bindCategories before
        // this fragment was created.
        return category == null ? null :
                HttpClient.create(DiscoveryCategoryApi.class).searchIconsByFilter(
                        category.tagId, category.tagName,
                        category.categoryId, category.categoryName,
                        page
                );
    }

    @Override
    public void afterCreate() {
        android.support.v4.app.FragmentActivity n = getActivity();
        if (n instanceof GoodsTabActivity) {
            ((GoodsTabActivity)n).setCurrentId(category.categoryId);
        }

        iRecyclerView.setGirdLayout(2);

        if(binding != null && binding.image != null){
            binding.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.scrollToTop(iRecyclerView.recyclerView);
                }
            });
        }

        if(iRecyclerView != null && iRecyclerView.recyclerView != null){
            iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollY sums the vertical deltas and is passed with the back-to-top image to
                    // LinkNavigator to set its visibility.
                    scrollY += dy;
                    LinkNavigator.updateBackToTopVisibility(recyclerView, scrollY, binding.image);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_category;
    }

    @Override
    public IRecyclerView getIRecyclerView() {
        return binding.list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goodsHelper = null;
        category = null;
    }

    private float scrollY;

    @Override
    public boolean isArgumentsInvalid() {
        Bundle bundle = getArguments();
        // A missing bundle or "key" is invalid; otherwise the result depends on whether "key" held
        // a Category.
        if (bundle == null || !bundle.containsKey("key")) return true;
        Object tmp = bundle.get("key");
        if (tmp instanceof DiscoveryCategoryModel.Category) {
            category = (DiscoveryCategoryModel.Category) tmp;
        }
        categoryId = category.categoryId;

        return category == null;
    }
}
