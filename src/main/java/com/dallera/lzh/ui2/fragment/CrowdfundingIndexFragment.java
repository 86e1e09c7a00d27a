/*
 * Builds the crowdfunding home screen on top of the paged crowdfunding list: initView stacks
 * header views (a banner pager, a horizontal goods row, a horizontal story row and a
 * view_all_dingzhi view) above the inherited list. Whenever the base class fetches page 1, a
 * second request for the home model is sent, and its response fills the banners, goods and flows
 * lists behind those headers and refreshes their adapters. bindGoods and bindFlows skip their work
 * while the header adapters are null. A scroll listener keeps a running distance that decides
 * whether the back-to-top button is visible.
 */
package com.dallera.lzh.ui2.fragment;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.BindingRecyclerAdapter;
import com.talrelin.fastandroiddev3.ui.IScrollPager;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Banner;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.Link;
import com.dallera.common.model.CrowdfundingIndexModel;
import com.dallera.common.model.CrowdfundingListModel;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.DingzhiBannerBinding;
import com.dallera.lzh.databinding.ViewDiscoveryCityFoodBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.order.api.CrowdfundingApi;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrowdfundingIndexFragment extends CrowdfundingListFragment {

    /**
     * Pager inflated in initBanner; it starts with no images, and loadBannerImages pushes URLs
     * into it.
     */
    private IScrollPager bannerPager;
    /**
     * Last home model received; the see-more click reads its tag id and name and does nothing
     * while this is null.
     */
    private CrowdfundingIndexModel index;
    /**
     * Backing list owned by goodsAdapter; bindGoods clears and refills this same list so the
     * adapter keeps seeing it.
     */
    private ArrayList<Commodity> goods;
    /**
     * Same arrangement as goods, for the story row and flowAdapter.
     */
    private ArrayList<CrowdfundingIndexModel.RecommendFlow> flows;
    /**
     * Banners from the last home response, indexed by pager position; bindBanners replaces the
     * list on every bind.
     */
    private ArrayList<Banner> banners;
    private BindingRecyclerAdapter<Commodity> goodsAdapter;
    private BindingRecyclerAdapter<CrowdfundingIndexModel.RecommendFlow> flowAdapter;

    /**
     * Reads the clicked position from the view's item_position tag (-1 for a null view), copies
     * that banner's share fields and link target into a Link and opens it with a tracking source
     * ending in the position, e.g. position 2 gives c3209.b3154.2. Any position outside banners is
     * ignored, so a click after an empty response does nothing.
     */
    private View.OnClickListener bannerClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (banners == null) return;
            int pos = v == null ? -1 : StringUtils.toInt("" + v.getTag(R.string.item_position));
            if (pos >= 0 && pos < banners.size()) {
                Banner ban = banners.get(pos);
                Link link = new Link();
                link.shareImg = ban.shareImg;
                link.shareTitle = ban.shareTitle;
                link.shareContent = ban.shareDetail;
                link.shareUrl = ban.shareUrl;
                link.setLinkType(ban.getLinkType());
                link.setLinkId(ban.getLinkId());
                LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("c3209.b3154." + pos).setType("c3209"), CrowdfundingIndexFragment.this.getActivity(), link);
            }
        }
    };

    /**
     * Page 1 is requested for both the first load and a refresh, so the home data is reloaded
     * alongside it; the list call itself still comes from the parent.
     */
    @Override
    public Call<CrowdfundingListModel> fetchPage(int page) {
        if (page == 1) {
            loadIndex();
        }
        return super.fetchPage(page);
    }

    /**
     * Runs asynchronously and returns at once; the list request from fetchPage proceeds
     * independently.
     */
    private void loadIndex() {
        Call<CrowdfundingIndexModel> call = HttpClient.create(CrowdfundingApi.class).getCrowdfundingHome();
        HttpClient.enqueue(new Callback<CrowdfundingIndexModel>() {
            @Override
            public void onResponse(Call<CrowdfundingIndexModel> call, Response<CrowdfundingIndexModel> response) {
                // Bails out if the binding or its recycler view is gone; a null response or body
                // reaches bindIndex as null, which ignores it.
                if (binding == null || binding.recyclerView == null) return;
                bindIndex(response == null ? null : response.body());
            }

            // Failures are dropped, so the headers keep whatever they showed before.
            @Override
            public void onFailure(Call<CrowdfundingIndexModel> call, Throwable t) {

            }
        },call);
    }

    private void bindIndex(CrowdfundingIndexModel model) {
        // Also skipped when context is null; otherwise the model is kept for the see-more click
        // and the three header sections are refreshed in turn.
        if (model == null || context == null) return;
        this.index = model;

        bindBanners(model);
        bindGoods(model);
        bindFlows(model);
    }

    private void bindBanners(CrowdfundingIndexModel model) {
        // A fresh list is assigned even when the model has no banners, so old banners stop
        // responding to clicks, but the pager keeps its previous images because loadBannerImages
        // runs only when banners exist.
        banners = new ArrayList<>();
        if (model.banner != null && !model.banner.isEmpty()) {
            banners.addAll(model.banner);
            loadBannerImages();
        }
    }

    private void bindGoods(CrowdfundingIndexModel model) {
        // Any missing adapter, backing list or nested commodity list leaves the goods row as it
        // was.
        if (goodsAdapter == null || goods == null || model.encoreTagCommoditys == null || model.encoreTagCommoditys.encoreCommoditys == null)
            return;
        goods.clear();
        goods.addAll(model.encoreTagCommoditys.encoreCommoditys);
        goodsAdapter.notifyDataSetChanged();
    }

    private void bindFlows(CrowdfundingIndexModel model) {
        // A missing adapter, list or recommendFlows leaves the story row unchanged.
        if (flowAdapter == null || flows == null || model.recommendFlows == null) return;
        flows.clear();
        flows.addAll(model.recommendFlows);
        flowAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        super.initView();
        page = 0;
        initBanner();
        initGoodsList();
        initStoryList();

        // Inflated without a parent and added as one more header view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_all_dingzhi, null, false);
        iRecyclerView.addHeaderView(view);

        if (binding.imageView != null) {
            binding.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkNavigator.scrollToTop(iRecyclerView.recyclerView);
                }
            });
        }
        if (iRecyclerView.recyclerView != null) {
            iRecyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Sums every vertical delta into this class's scrollDistance, which starts at
                    // 0; e.g. scrolling down 300 and back up 100 leaves 200, the value passed to
                    // updateBackToTopVisibility.
                    scrollDistance += dy;
                    LinkNavigator.updateBackToTopVisibility(recyclerView, scrollDistance, binding.imageView);
                }
            });
        }

    }

    /**
     * Running vertical scroll offset in pixels, separate from the private field of the same name
     * in CrowdfundingListFragment.
     */
    private float scrollDistance;

    private void initBanner() {
        // The local binding shadows the fragment's binding field; only the pager and the root view
        // are taken from it.
        DingzhiBannerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_fragment_dingzhi_banner, null, false);
        bannerPager = binding.scrollPager;
        bannerPager.setOnItemClickListener(bannerClickListener);
        ArrayList<String> lst = new ArrayList<>();
        bannerPager.builder().setImageSize(750, 260).setIndicatorSize(18, 14).setIndicatorMargin(10).setUrl(lst);
        iRecyclerView.addHeaderView(binding.getRoot());
    }

    private void initGoodsList() {
        ViewDiscoveryCityFoodBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_discovery_city_food, null, false);
        binding.label.setText("返场商品");
        binding.seeMore.setVisibility(View.VISIBLE);
        binding.seeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index == null || index.encoreTagCommoditys == null) return;
                Link link = new Link();
                link.setLinkId("" + index.encoreTagCommoditys.tagId);
                link.setLinkType(10);
                link.linkName = index.encoreTagCommoditys.tagName;
                LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("c3209.q3520.10").setType("c3209"), getActivity(), link);
            }
        });
        iRecyclerView.addHeaderView(binding.getRoot());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // 0 is LinearLayoutManager's horizontal orientation, so the row scrolls sideways.
        manager.setOrientation(0);
        binding.list.setLayoutManager(manager);
        goods = new ArrayList<>();
        BindingInfo builder = BindingInfo.create(R.layout.item_dingzhi_go_back_goods, 19);
        // The inherited CrowdfundingNavigator is non-null here because super.initView, which
        // creates it if needed, runs before this method.
        builder.addVariable(16, adapter);
        // The adapter holds goods itself, which is why bindGoods mutates this list instead of
        // assigning a new one.
        goodsAdapter = new BindingRecyclerAdapter<Commodity>(context, goods, builder);
        binding.list.setAdapter(goodsAdapter);
    }

    private void initStoryList() {
        ViewDiscoveryCityFoodBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_discovery_city_food, null, false);
        binding.label.setText("定制故事");
        iRecyclerView.addHeaderView(binding.getRoot());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(0);
        binding.list.setLayoutManager(manager);
        // Held by flowAdapter below, so bindFlows refills it in place.
        flows = new ArrayList<>();
        BindingInfo builder = BindingInfo.create(R.layout.item_dingzhi_story, 19);
        builder.addVariable(16, adapter);
        flowAdapter = new BindingRecyclerAdapter<CrowdfundingIndexModel.RecommendFlow>(context, flows, builder);
        binding.list.setAdapter(flowAdapter);
    }

    private void loadBannerImages() {
        if (banners == null || banners.isEmpty()) return;
        final ArrayList<String> lst = new ArrayList<>();
        for (Banner banner : banners) {
            // Built in banner order, so pager position i matches banners index i, which the click
            // listener relies on.
            lst.add(LinkNavigator.toFullUrl(banner.getImg()));
        }
        bannerPager.updateUrls(lst);
    }
}
