/*
 * Shows the goods list for one discovery link, read from the "key" argument as a NewDiscoverySort,
 * in a two-column grid under a header with a banner image and a horizontal brand strip.
 * isArgumentsInvalid stores sort and linkId, which getItemBinding, getCall and afterCreate then
 * read. getCall records the requested page so that onSuccess refreshes the header only for page 1.
 * On the first page-1 response, bindCategories gives the host GoodsTabActivity a tab list with
 * this fragment first and one DiscoveryCategoryGoodsFragment per category. Scrolling updates a
 * back-to-top button.
 */
package com.dallera.lzh.ui2.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.irecyclerview.ItemBinding;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.databinding.FragmentDiscoveryCategoryBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.net.DiscoveryCategoryApi;
import com.dallera.lzh.presenter3.DiscoveryBrandNavigator;
import com.dallera.lzh.ui2.activity.GoodsTabActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class DiscoveryCategoryFragment extends
        BaseListFragment<FragmentDiscoveryCategoryBinding, DiscoveryGoods, DiscoveryCategoryModel> {

    private NewDiscoverySort sort;
    private DiscoveryBrandNavigator goodsHelper;
    private String linkId;
    private ImageView headImage;



    /**
     * brands is one list object given to DiscoveryBrandNavigator and refilled in place by
     * bindBrands, so the navigator built once in getItemBinding reads the latest brands without
     * being rebuilt.
     */
    private ArrayList<DiscoveryCategoryModel.BrandsEntity> brands = new ArrayList();
    private RecyclerView brandRecycler;

    @Override
    public ItemBinding getItemBinding() {
        // The navigator is built on the first call only and keeps the linkId of that moment, so
        // isArgumentsInvalid has to have set linkId before this runs.
        if(goodsHelper == null) goodsHelper = new DiscoveryBrandNavigator(linkId, getActivity(), brands);
        return ItemBinding.of(R.layout.item_discovery_category_goods_mvvm, 19)
                .bindExtra(16, goodsHelper);
    }

    private void bindBrands(RecyclerView view, List<DiscoveryCategoryModel.BrandsEntity> temp){
        // brands takes the full server list before the cut below, so with 12 brands it holds all
        // 12 while the strip shows 11.
        brands.clear();
        if(temp != null) brands.addAll(temp);
        // A null temp leaves brands empty.
        if(view == null) return;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(manager);
        ItemBinding bb = ItemBinding.of(R.layout.item_discovery_category_brand, 19)
                .bindExtra(16, goodsHelper);
        // more than ten brands: keep the first ten and append an empty entry
        DiscoveryCategoryModel.BrandsEntity brandsEntity = new DiscoveryCategoryModel.BrandsEntity();
        List list = new ArrayList();
        // The model's own list is rewritten, so 12 entries become 11 cells: brands 0 to 9, then
        // the empty entity.
        if(temp != null && temp.size() > 10){
            for (int i = 0 ; i < 10 ; i++){
                list.add(temp.get(i));
            }
            temp.clear();
            temp.addAll(list);
            temp.add(brandsEntity);
        }
        view.setAdapter(new BindingAdapter<>(context, temp, bb));
    }

    @Override
    public Call<DiscoveryCategoryModel> getCall(int page) {
        // The page is kept so onSuccess can tell a first-page response from a later one; without a
        // sort no call is made.
        this.page = page;
        return sort == null ? null :
                HttpClient.create(DiscoveryCategoryApi.class).searchIconsByLink(sort.linkType, sort.linkId, sort.linkName, page);
    }

    @Override
    public void afterCreate() {
        android.support.v4.app.FragmentActivity n = getActivity();
        if (n instanceof GoodsTabActivity) {
            ((GoodsTabActivity)n).updateTitle(sort.linkName);
            ((GoodsTabActivity)n).setCurrentId(sort.linkId);


            ((GoodsTabActivity) n).linkId = sort.linkId;
            ((GoodsTabActivity) n).shareTitle = sort.linkName;
        }

        iRecyclerView.setGirdLayout(2);

        LayoutInflater inflater = LayoutInflater.from(context);
        View header = inflater.inflate(R.layout.item_discovery_category_header, null, false);
        brandRecycler = (RecyclerView)header.findViewById(R.id.recyclerView);
        headImage = (ImageView)header.findViewById(R.id.iv_head);
        headImage.setTag(R.string.glide_tag_placeholder, R.mipmap.discovery_goods);
        iRecyclerView.addHeaderView(header);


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
                    // scrollY is a running sum of vertical deltas, passed with the back-to-top
                    // image to LinkNavigator to set its visibility.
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

    private int page;

    @Override
    public void onSuccess(DiscoveryCategoryModel discoveryCategoryModel) {
        // Later pages only append goods, so the banner, brands and categories are refreshed only
        // for page 1, and only once the header views exist.
        if (page != 1 || discoveryCategoryModel == null || headImage == null) return;
        String url = discoveryCategoryModel.detail == null ? null : discoveryCategoryModel.detail.img;
        if (url != null) {
            ((GoodsTabActivity) activity).shareImageUrl = url;
            ImageLoader.loadWithSize(headImage, LinkNavigator.toFullUrl(url), 750, 400);
            headImage.setVisibility(View.VISIBLE);
        } else {
            headImage.setVisibility(View.GONE);
        }

        bindBrands(brandRecycler, discoveryCategoryModel.brands);
        // categoriesLoaded is set even when bindCategories returns early, so categories come only
        // from the first page-1 response: if that response has none, later refreshes add no tabs.
        if(!categoriesLoaded){
            bindCategories(discoveryCategoryModel.categorys);
            categoriesLoaded = true;
        }
    }

    private boolean categoriesLoaded = false;

    private void bindCategories(ArrayList<DiscoveryCategoryModel.Category> categorys){
        android.support.v4.app.FragmentActivity n = getActivity();
        if(!(n instanceof GoodsTabActivity) || categorys == null || categorys.isEmpty()) return;

        GoodsTabActivity tabActivity = ((GoodsTabActivity)n);
        ArrayList<android.support.v4.app.Fragment> v4Fragments = new ArrayList<>();
        ArrayList<CharSequence> titles = new ArrayList<>();
        // this page stays the first tab; its categories follow it
        v4Fragments.add(this);
        titles.add(tabActivity.tabAdapter.getPageTitle(0));

        for (DiscoveryCategoryModel.Category category : categorys){
            // Each category is stamped with this link's id and name, which the category page sends
            // with its own id and name in searchIconsByFilter. For example, 3 categories give 4
            // tabs: this page, then the three.
            category.tagId = sort.linkId;
            category.tagName = sort.linkName;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key", category);
            DiscoveryCategoryGoodsFragment fragment = new DiscoveryCategoryGoodsFragment();
            fragment.setArguments(bundle);
            v4Fragments.add(fragment);
            titles.add(category.categoryName);
        }
        tabActivity.updatePages(v4Fragments, titles);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        headImage = null;
        goodsHelper = null;
        sort = null;
        brandRecycler = null;
    }

    private float scrollY;

    @Override
    public boolean isArgumentsInvalid() {
        // Besides validating, this is where sort and linkId get set, so it must run before the
        // methods that read them.
        Bundle bundle = getArguments();
        if (bundle == null || !bundle.containsKey("key")) return true;
        Object tmp = bundle.get("key");
        if (tmp instanceof NewDiscoverySort) {
            sort = (NewDiscoverySort) tmp;
        }
        // The bundle is kept as it is, so a second call reads the same arguments.
        // This dereferences sort before the null check below, so a "key" that holds a non-sort
        // value fails here.
        linkId = sort.linkId;

        return sort == null;
    }
}
