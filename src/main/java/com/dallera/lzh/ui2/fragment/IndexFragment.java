/*
 * Builds the home page list: a stack of header sections (banner pager, labels, new commodities,
 * bargain, video, topics, brand cards, flow section, select-goods section) above a paged commodity
 * list that BaseListFragment drives. afterCreate wires the headers through initHeaderViews, which
 * ends by calling loadHomeData. That one response fills the headers and starts the flow request,
 * whose page and type are kept in pageIndex and flowTypeId. Three scroll listeners share the list:
 * one shrinks the top bar by scrollDistance, one drives the back-to-top button from totalScrollY,
 * and one watches adapter position 7 to set itemSevenVisible and play the rock animation. Shaking
 * the device while that item lies between topBound and bottomBound flips the three brand cards.
 * When a flip ends, the fragment asks the server for a new brand trio and writes it onto the card
 * faces that are now visible.
 */
package com.dallera.lzh.ui2.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talrelin.fastandroiddev3.base.BaseListFragment;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.irecyclerview.BindingAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.ui.IScrollPager;
import com.talrelin.fastandroiddev3.ui.IViewPager;
import com.dallera.analytics.EventBuilder;
import com.dallera.common.api.IndexApi;
import com.dallera.common.bean.Banner;
import com.dallera.common.bean.CommonCommodity;
import com.dallera.common.bean.Link;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.FlowModel;
import com.dallera.common.model.FlowModel.FlowsEntity;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.common.model.IndexFragmentTopModel.NewCommodities;
import com.dallera.common.model.IndexFragmentTopModel.RrecommendBrands;
import com.dallera.common.model.IndexFragmentTopModel.TopicBean;
import com.dallera.common.model.IndexRockModel;
import com.dallera.common.model.IndexSelectGoodModel;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.FragmentIndexBinding;
import com.dallera.lzh.binding.IndexBannerHeadBinding;
import com.dallera.lzh.binding.IndexBargainHeadBinding;
import com.dallera.lzh.binding.IndexBrandHeadBinding;
import com.dallera.lzh.binding.IndexFlowItemBinding;
import com.dallera.lzh.binding.IndexGoodTextHeadBinding;
import com.dallera.lzh.binding.IndexMajorSuitItemBinding;
import com.dallera.lzh.binding.IndexNewCommoditiesHeadBinding;
import com.dallera.lzh.binding.IndexPageLabelHeadBinding;
import com.dallera.lzh.binding.IndexPlayVideoHeadBinding;
import com.dallera.lzh.binding.IndexSelectGoodsHeadBinding;
import com.dallera.lzh.databinding.ViewIndexTopBinding;
import com.dallera.lzh.binding.IndexTopicHeadBinding;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.presenter.BaseNavigator;
import com.dallera.lzh.presenter.ILogListener;
import com.dallera.lzh.presenter.IndexNavigator;
import com.dallera.lzh.util.FlipAnimator;
import com.dallera.lzh.util.PreferencesHolder;
import com.dallera.lzh.util.ShakeDetector;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type arguments give the page binding, the row type of the main list and the response model
 * that createCall returns. Rows are drawn with item_common_commodity, set up in createBindingInfo.
 */
public class IndexFragment extends BaseListFragment<FragmentIndexBinding, CommonCommodity, IndexSelectGoodModel>
        implements View.OnClickListener {


    /**
     * Static, so all IndexFragment instances share this flag. onResume() sets it and onPause() clears it.
     */
    public static boolean resumed = true;

    /**
     * topBinding comes from the page layout's topView. Each of the other bindings is inflated once
     * by its init method and added to the list as a header, in the order initHeaderViews calls
     * those methods.
     */
    private ViewIndexTopBinding topBinding;
    private IndexBannerHeadBinding bannerBinding;
    private IndexPageLabelHeadBinding labelBinding;
    private IndexNewCommoditiesHeadBinding newCommodityBinding;
    private IndexBargainHeadBinding bargainBinding;
    private IndexPlayVideoHeadBinding videoBinding;
    private IndexBrandHeadBinding brandBinding;
    private IndexTopicHeadBinding topicBinding;
    private IndexGoodTextHeadBinding goodTextBinding;
    private IndexSelectGoodsHeadBinding selectGoodsBinding;

    /**
     * Adapters for the horizontal new-commodity list, the horizontal topic list and the vertical
     * flow list. Each is built over the matching list field below, so the update methods change
     * those lists in place and then call refresh().
     */
    private BindingAdapter<NewCommodities> newCommodityAdapter;
    private BindingAdapter<TopicBean> topicAdapter;
    private BindingAdapter<FlowsEntity> flowAdapter;

    /**
     * Created in initHeaderViews before any adapter is built. banners is the exception: setBanners
     * replaces it with a new list on every home response.
     */
    private ArrayList<TopicBean> topics;
    private ArrayList<NewCommodities> newCommodities;
    private ArrayList<Banner> banners;
    private ArrayList<RrecommendBrands> recommendBrands;
    private ArrayList<FlowsEntity> flows;

    /**
     * Created in initHeaderViews and bound as a variable into most header layouts and item
     * layouts, so it receives their clicks.
     */
    private IndexNavigator presenter;
    private ILogListener commodityHolder;
    private Context appContext;

    /**
     * Pager inside the banner header. updateBannerUrls feeds it image URLs.
     */
    private IScrollPager bannerView;

    /**
     * appendFlows reads this to decide whether an empty flow page shows the "no more data" toast,
     * and clears it after a non-empty page.
     */
    private boolean loadingMore = false;
    /**
     * 1-based page of the flow section. reloadFlows resets it to 1 and loadMore increments it.
     */
    private int pageIndex = 1;
    private final int pageSize = 5;
    /**
     * Set from the home response in updateFlow and sent with every flow request. It is 0 until the
     * first response that carries a flow.
     */
    public long flowTypeId;
    /**
     * Running sum of vertical scroll deltas since the back-to-top listener was added. Nothing here
     * resets it.
     */
    private float totalScrollY;

    // 第7项在屏幕上算作可见的上边界
    private int topBound;
    // 第7项在屏幕上算作可见的下边界
    private int bottomBound;
    /**
     * Shake source. Its listener flips the brand cards, and onDestroyView stops it.
     */
    private ShakeDetector brandFlipper;
    /**
     * Runs card flips. Its idle flag keeps a new shake from starting a flip while one is running,
     * and its listener fires when a flip ends.
     */
    private FlipAnimator autoFlipper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * True when the view at adapter position 7 is laid out and its on-screen top lies strictly
     * between topBound and bottomBound. It returns false while the list or that view is missing,
     * for example when the item is scrolled far enough away to be recycled.
     */
    private boolean isTargetItemVisible(){
        if (recyclerView == null || recyclerView.recyclerView == null){
            return false;
        }
        // The cast assumes the list uses a LinearLayoutManager; other managers would throw here.
        View view = ((LinearLayoutManager) recyclerView.recyclerView.getLayoutManager()).findViewByPosition(7);
        if (view == null){
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        LogUtil.debug("===position===", "y is " + location[1]);
        // Both bounds are computed once and then cached, because a value of 1 or more skips the
        // recalculation. topBound is the status bar height plus the difference between the
        // getHeight results for 94 and 86.
        if (topBound < 1) {
            topBound = BaseViewModel.getHeight(94) + getStatusBarHeight() - BaseViewModel.getHeight(86);
        }
        // 56 dp is converted to pixels with the display density. For example, on a 1920 px screen
        // at density 3 with a 600 px item, the bound is 1920 - 168 - 600 + getHeight(30). The item
        // height is taken from the first measurement and is not updated later.
        if (bottomBound < 1){
            int windowHeight = ActivityCloser.getScreenHeight(context);
            bottomBound = windowHeight - (int)(56 * getResources().getDisplayMetrics().density)
                    - view.getHeight() + BaseViewModel.getHeight(30);
        }
        LogUtil.debug("===position===", "top is " + topBound + " bottom is " + bottomBound);

        return location[1] > topBound && location[1] < bottomBound;
    }

    /**
     * Uses the top of the window's visible frame as the status bar height. It needs an attached
     * activity, because getActivity() is dereferenced directly.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * The order matters. initHeaderViews creates the presenter and adds the headers, and
     * bindScrollListeners runs after it so that presenter.init() finds a presenter. The footer and
     * shake detector are set up first.
     */
    @Override
    public void afterCreate() {
        super.afterCreate();
        addFooterView();
        brandFlipper = new ShakeDetector(getContext());
        brandFlipper.setListener(brandFlipListener);

        autoFlipper = new FlipAnimator();
        autoFlipper.setListener(flipListener);

        // With load-more off and createCall refusing pages other than 1, the main list comes from
        // a single request of 50 items.
        loadMoreEnabled = false;
        initHeaderViews();
        bindScrollListeners();

        // Shrinks the top bar as the list scrolls. scrollDistance runs from 0 (expanded: root
        // height getHeight(174), title fully shown) to above 80 (collapsed: height getHeight(94),
        // title gone).
        recyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);
                // Halves the delta with integer division, so dy of 3 adds 1 and dy of 1 or -1 adds
                // nothing. Small scrolls therefore do not move the bar.
                scrollDistance += dy / 2;
                if (topBinding == null) {
                    return;
                }
                // When the list cannot scroll up any further, the accumulated distance is
                // discarded. This keeps the bar fully expanded even if the halved deltas drifted.
                if (!v.canScrollVertically(-1)) {//如果滑到顶部，就用回原来的高度
                    scrollDistance = 0;
                    topBinding.titleLayout.setAlpha(1f);
                }
                // Expanded state. Negative totals are clamped to 0, and the search bar gets its
                // resting margins (right getHeight(30), bottom getHeight(20)).
                if (scrollDistance <= 0) {
                    scrollDistance = 0;
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) topBinding.rootLayout.getLayoutParams();
                    layoutParams.height = BaseViewModel.getHeight(174);
                    topBinding.rootLayout.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams parentLayoutParams =
                            (RelativeLayout.LayoutParams) topBinding.searchBar.getLayoutParams();
                    parentLayoutParams.setMargins(0, 0, BaseViewModel.getHeight(30), BaseViewModel.getHeight(20));
                    topBinding.searchBar.setLayoutParams(parentLayoutParams);


                    topBinding.titleLayout.setAlpha(1);
                    topBinding.titleLayout.setVisibility(View.VISIBLE);

                } else if (scrollDistance > 0 && scrollDistance <= 80) {
                    // Partial collapse. For scrollDistance 40, the height is getHeight(134), the
                    // right margin is getHeight(30 + 100) = getHeight(130) and the title alpha is
                    // 0.5.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) topBinding.rootLayout.getLayoutParams();
                    layoutParams.height = BaseViewModel.getHeight(174 - scrollDistance);

                    RelativeLayout.LayoutParams parentLayoutParams =
                            (RelativeLayout.LayoutParams) topBinding.searchBar.getLayoutParams();
                    parentLayoutParams.setMargins(0, 0, BaseViewModel.getHeight((int)(30 + scrollDistance * 2.5)), BaseViewModel.getHeight(15));
                    topBinding.searchBar.setLayoutParams(parentLayoutParams);

                    topBinding.rootLayout.setLayoutParams(layoutParams);

                    // The alpha falls linearly from 1 at distance 0 to 0 at distance 80.
                    float alpha = scrollDistance * 1f / 80f;
                    topBinding.titleLayout.setAlpha(1f - alpha);
                    topBinding.titleLayout.setVisibility(View.VISIBLE);

                } else {
                    // Collapsed state, reached once scrollDistance exceeds 80. The search bar's
                    // right margin jumps to getHeight(256) and the title is removed from the
                    // layout.
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) topBinding.rootLayout.getLayoutParams();
                    layoutParams.height = BaseViewModel.getHeight(94);
                    topBinding.rootLayout.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams parentLayoutParams =
                            (RelativeLayout.LayoutParams) topBinding.searchBar.getLayoutParams();
                    parentLayoutParams.setMargins(0, 0, BaseViewModel.getHeight(256), BaseViewModel.getHeight(15));
                    topBinding.searchBar.setLayoutParams(parentLayoutParams);

                    topBinding.titleLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * During a pull-to-refresh, the header data is reloaded as well, before the base class
     * refreshes the list itself.
     */
    @Override
    public void refresh() {
        if (binding.recyclerView.refreshing) {
            loadHomeData();
        }
        super.refresh();
    }

    /**
     * Returns null before the binding exists. Otherwise it builds a new ILogListener of type 1 on
     * each call and binds it as variable 2 of every commodity row.
     */
    @Override
    public BindingInfo createBindingInfo() {
        if (binding == null || binding.recyclerView == null){
            return null;
        }
        commodityHolder = new ILogListener(getActivity());
        commodityHolder.setType(1);
        binding.recyclerView.addVariable(2, null);
        return BindingInfo.create(R.layout.item_common_commodity, 1)
                .addVariable(2, commodityHolder);
    }

    @Override
    public IRecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * Only page 1 produces a request, fixed at 50 items. It returns null for any later page, or
     * while the list's page loader or its source is missing.
     */
    @Override
    public Call<IndexSelectGoodModel> createCall(int page) {
        if (recyclerView == null || recyclerView.pageLoader == null || recyclerView.pageLoader.source == null){
            return null;
        }
        if (page != 1){
            return null;
        }
        return HttpClient.create(IndexApi.class).getSelectGoods(page, 50);
    }

    /**
     * The static resumed flag is set before the null check, so it turns true even when the header
     * is not built yet. The right icon and the red dot are refreshed only once the presenter and
     * top bar exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (presenter == null || topBinding == null){
            return;
        }
        BaseNavigator.refresh(topBinding.rightIcon);
        // The dot shows only when the stored preference equals the string "true". A missing value
        // hides it.
        setRedPointVisible("true".equals(PreferenceStore.getString("show_red_point_me")));
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Stops the shake detector created in afterCreate, so shakes after the view is gone do not
     * reach the brand cards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        brandFlipper.stop();
    }

    /**
     * On a shake, the fragment checks the position of item 7 on screen first. The remaining checks
     * run only if that item is inside the bounds.
     */
    private ShakeDetector.OnShakeListener brandFlipListener = new ShakeDetector.OnShakeListener(){
        @Override
        public void onShake() {
            if (!isTargetItemVisible()){
                return;
            }
            // All three checks must pass. The flip animator must be idle, the last scroll-state
            // check must have found item 7, and a fragment must be resumed. The device then
            // vibrates, the presenter is told, and the cards flip.
            if (autoFlipper.idle && itemSevenVisible && resumed){
                vibrate();
                presenter.onHostResume();
                flipBrands();
            }
        }
    };

    /**
     * After a flip finishes, it requests a new trio of brands. This happens only when at least
     * three brands are loaded.
     */
    private FlipAnimator.OnFlipListener flipListener = new FlipAnimator.OnFlipListener(){
        @Override
        public void onFlipped() {
            if (recommendBrands.size() >= 3) {
                loadBrandRocks(recommendBrands);
            }
        }
    };

    /**
     * Adds the discovery bottom view as the list footer, full width and wrap-content height.
     */
    private void addFooterView(){
        // Converts 88 dp to pixels using the display density. For example, density 2.0 gives 176
        // px.
        int bottomHeight = (int)(88 * getResources().getDisplayMetrics().density);
        View bottomView = LayoutInflater.from(context).inflate(R.layout.item_discovery_bottom, null, false);
        bottomView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.addFooterView(bottomView);
        recyclerView.setFooterHintHeight(bottomHeight);
    }

    /**
     * The front and back faces of each card open the same brand: card one uses index 0, card two
     * index 1 and card three index 2. Clicks are ignored until at least three brands are loaded.
     */
    @Override
    public void onClick(View v) {
        if (recommendBrands == null  || recommendBrands.size() < 3){
            return;
        }
        switch (v.getId()){
            case R.id.firstBrandFront:
            case R.id.firstBrandBack:
                presenter.onBrandClick(recommendBrands.get(0));
                break;
            case R.id.secondBrandFront:
            case R.id.secondBrandBack:
                presenter.onBrandClick(recommendBrands.get(1));
                break;
            case R.id.thirdBrandFront:
            case R.id.thirdBrandBack:
                presenter.onBrandClick(recommendBrands.get(2));
                break;
        }
    }

    /**
     * Shows or hides the red dot in the top bar. It does nothing before the top bar is bound.
     */
    public void setRedPointVisible(boolean show) {
        if (topBinding == null || topBinding.redDot == null) return;
        ActivityCloser.setVisible(topBinding.redDot, show);
    }

    /**
     * Wires the back-to-top button to scroll the list to the top, and adds a listener that passes
     * the accumulated scroll offset to LinkNavigator to show or hide that button.
     */
    private void bindScrollListeners() {
        if (binding != null) {
            if (binding.backTop != null) {
                binding.backTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (recyclerView == null || recyclerView.recyclerView == null){
                            return;
                        }
                        LinkNavigator.scrollToTop(recyclerView.recyclerView);
                    }
                });
            }
        }
        if(binding != null && recyclerView != null && recyclerView.recyclerView!=null){
            recyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView v, int dx, int dy) {
                    super.onScrolled(v, dx, dy);
                    totalScrollY += dy;
                    if (binding != null) {
                        if (binding.backTop != null) {
                            LinkNavigator.updateBackToTopVisibility(v, totalScrollY, binding.backTop);
                        }
                    }
                }
            });
        }
        // The presenter is created in initHeaderViews, which afterCreate runs first, so it is
        // normally present here.
        if (presenter != null) {
            presenter.init();
        }
    }

    /**
     * Builds the presenter and the list fields, adds every header and then requests the home data.
     * It does nothing when the binding is missing.
     */
    private void initHeaderViews() {
        if(binding == null) return;

        appContext = getContext();
        activity = getActivity();

        presenter = new IndexNavigator(getActivity(), this);
        presenter.setTabIndex(1);

        // These lists must exist before the init methods run, because those methods build their
        // adapters over them.
        newCommodities = new ArrayList<>();
        topics = new ArrayList<>();
        flows = new ArrayList<>();
        recommendBrands = new ArrayList<>();

        // Header order on screen follows the order of these calls, since each one appends a
        // header. The flashing and shake logic relies on adapter position 7, so reordering or
        // adding headers moves that item.
        initTopView();
        initBannerView();
        initLabelHead();
        initNewCommodities();
        initBargain();
        initVideo();
        initTopicView();
        initBrandView();
        initGoodTextView();
        initSelectGoods();

        loadHomeData();
    }

    /**
     * Fetches the header data once and feeds each section from the same model. Failures are
     * ignored, so every section keeps what it showed before.
     */
    private void loadHomeData() {
        Call<IndexFragmentTopModel> call = HttpClient.create(IndexApi.class).getIndexTop();
        HttpClient.enqueue(new Callback<IndexFragmentTopModel>() {
            @Override
            public void onResponse(Call<IndexFragmentTopModel> call, Response<IndexFragmentTopModel> response) {
                if (response == null || response.body() == null){
                    return;
                }
                IndexFragmentTopModel model = response.body();
                // Shows the stored hot-search text, or the default when nothing is stored.
                if (topBinding != null && topBinding.hotSearchText != null) {
                    topBinding.hotSearchText.setText(getHotSearchText());
                }
                setBanners(model);
                updateLabelHead(model);
                updateNewCommodities(model);
                updateMiddleCategories(model);
                // updateFlow must run before reloadFlows, so that the flow request carries the
                // flowTypeId from this response.
                updateFlow(model);
                reloadFlows();
                updateTopics(model);
                updateBrands(model);
                // The cast works because initTopView set the left icon to calendar_anim, which the
                // code treats as an AnimationDrawable.
                if (topBinding != null) {
                    ((AnimationDrawable)topBinding.leftIcon.getDrawable()).start();
                }
            }

            @Override
            public void onFailure(Call<IndexFragmentTopModel> call, Throwable t) {

            }
        }, call);
    }

    /**
     * Requests one flow page of pageSize items for the current pageIndex and flowTypeId, and hands
     * the body to appendFlows. Failures and empty bodies are ignored.
     */
    private void loadFlows() {
        Call<FlowModel> call = HttpClient.create(IndexApi.class).getFlows(pageIndex, flowTypeId, pageSize);
        HttpClient.enqueue(new Callback<FlowModel>() {
            @Override
            public void onResponse(Call<FlowModel> call, Response<FlowModel> response) {
                if (response == null || response.body() == null){
                    return;
                }
                appendFlows(response.body());
            }

            @Override
            public void onFailure(Call<FlowModel> call, Throwable t) {

            }
        },call);
    }

    /**
     * Starts the flow section over from page 1.
     */
    private void reloadFlows() {
        pageIndex = 1;
        loadFlows();
    }

    /**
     * Binds the presenter into the top bar and gives the left icon its animated drawable. Each
     * time scrolling changes state, it checks whether item 7 is laid out.
     */
    private void initTopView() {
        topBinding = binding.topView;
        topBinding.setPresenter(presenter);
        topBinding.leftIcon.setImageResource(R.drawable.calendar_anim);

        binding.recyclerView.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                checkFlashVisibility(recyclerView);
            }
        });
    }

    /**
     * Inflates the banner header and sets up its pager. Image URLs arrive later through
     * updateBannerUrls.
     */
    private void initBannerView() {
        bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_hread_banner, null,false);
        bannerView = bannerBinding.bannerPager;

        bannerView.setOnItemClickListener(new IScrollPager.OnItemClickListener(){
            @Override
            public void onItemClick(int position) {
                // Positions outside the current banner list are ignored.
                if (position < 0 || position >= banners.size()){
                    return;
                }
                Banner banner = banners.get(position);

                // Copies the banner's share fields and link target into a Link. It then hands the
                // Link to LinkNavigator with a tracking path that ends in the banner position.
                Link link = new Link();
                link.shareImg = banner.shareImg;
                link.shareTitle = banner.shareTitle;
                link.shareContent = banner.shareDetail;
                link.shareUrl = banner.shareUrl;
                link.setLinkType(banner.getLinkType());

                link.setLinkId(banner.getLinkId());
                LinkNavigator.handleLinkWithTracker(new EventBuilder().setPath("i5867.b4236." + position).setPageId("i5867"), getActivity(), link);
            }
        });

        // A new local list that hides the banners field. The pager therefore starts with no URLs.
        ArrayList<String> banners = new ArrayList<>();
        bannerView.config().setSize(750, 340).setDotSize(18,14).setDotMargin(10).setUrl(banners);
        binding.recyclerView.addHeaderView(bannerBinding.getRoot());

        // Forwards the pager's touch-up to the outer list, so it can react to gestures that
        // started inside the pager.
        bannerView.setTouchUpListener(new IViewPager.OnTouchUpListener() {
            @Override
            public void onTouchUp() {
                if (recyclerView != null) recyclerView.onChildTouchUp();
            }
        });
    }

    /**
     * The label header, the bargain header and the video header below only bind the presenter and
     * are filled later by the update methods.
     */
    private void initLabelHead() {
        labelBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.index_fragment_page_label_head, null,false);
        labelBinding.setPresenter(presenter);
        binding.recyclerView.addHeaderView(labelBinding.getRoot());
    }

    /**
     * Builds a horizontal list of new commodities over the newCommodities list, with the presenter
     * bound as variable 2 of each item.
     */
    private void initNewCommodities() {
        newCommodityBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_new_commodities, null,false);

        BindingInfo builder = BindingInfo.create(R.layout.item_index_fragment_head_major_suit, 1);
        builder.setBindCallback(new BindingInfo.BindCallback() {
            // Paint.setFlags replaces the whole flag set, so after binding the original price
            // paint carries only the strike-through flag.
            @Override
            public <T> void onBind(T t, int position, ViewDataBinding viewDataBinding) {
                ((IndexMajorSuitItemBinding)viewDataBinding).originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });

        builder.addVariable(2, presenter);

        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newCommodityBinding.recyclerView.setLayoutManager(manager);

        newCommodityAdapter = new BindingAdapter<>(appContext, newCommodities, builder);
        newCommodityBinding.recyclerView.setAdapter(newCommodityAdapter);

        binding.recyclerView.addHeaderView(newCommodityBinding.getRoot());
    }

    private void initBargain() {
        bargainBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_bargain, null,false);
        bargainBinding.setPresenter(presenter);
        binding.recyclerView.addHeaderView(bargainBinding.getRoot());
    }

    private void initVideo() {
        videoBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_play_video, null,false);
        videoBinding.setPresenter(presenter);
        binding.recyclerView.addHeaderView(videoBinding.getRoot());
    }

    /**
     * Inflates the brand header with three flip cards, each with a front and a back face. It sets
     * the rock image to rock_drawable, which checkFlashVisibility later starts as an
     * AnimationDrawable.
     */
    private void initBrandView() {
        brandBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_brand, null,false);
        brandBinding.setVariable(2, presenter);
        binding.recyclerView.addHeaderView(brandBinding.getRoot());
        brandBinding.rockImage.setImageResource(R.drawable.rock_drawable);

        // Both faces of the third card are tagged "true" from the start. flipBrands sets the same
        // tag again on whichever face it flips away from.
        brandBinding.thirdBrandBack.setTag("true");
        brandBinding.thirdBrandFront.setTag("true");

        // All six faces route to onClick, which maps them to brand indexes 0 to 2.
        brandBinding.firstBrandBack.setOnClickListener(this);
        brandBinding.firstBrandFront.setOnClickListener(this);
        brandBinding.secondBrandFront.setOnClickListener(this);
        brandBinding.secondBrandBack.setOnClickListener(this);
        brandBinding.thirdBrandFront.setOnClickListener(this);
        brandBinding.thirdBrandBack.setOnClickListener(this);
    }

    /**
     * Builds a horizontal topic list over the topics list, with the presenter bound as variable 2
     * of each item.
     */
    private void initTopicView() {
        topicBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_topic, null,false);

        BindingInfo builder = BindingInfo.create(R.layout.item_view_index_topic, 1);

        builder.addVariable(2, presenter);

        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicBinding.recyclerView.setLayoutManager(manager);

        topicAdapter = new BindingAdapter<>(appContext, topics, builder);
        topicBinding.recyclerView.setAdapter(topicAdapter);

        recyclerView.addHeaderView(topicBinding.getRoot());
    }

    /**
     * Builds the flow section. It is a vertical list over the flows list whose item layout is
     * chosen per entry by the layout provider.
     */
    private void initGoodTextView() {
        goodTextBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_good_text_read, null,false);
        goodTextBinding.setPresenter(presenter);

        BindingInfo builder = BindingInfo.create(R.layout.index_big_picture, 19);

        // Each flow item receives both this fragment's presenter (variable 2) and a separate
        // IndexNavigator from the presenter3 package (variable 16).
        builder.addVariable(2, presenter).addVariable(16, new com.dallera.lzh.presenter3.IndexNavigator(getActivity()));

        // Only bindings of IndexFlowItemBinding that hold a FlowsEntity get their title and nested
        // commodity list filled. Other layouts rely on data binding alone.
        builder.setBindCallback(new BindingInfo.BindCallback() {
            @Override
            public <T> void onBind(T t, int position, ViewDataBinding viewDataBinding) {
                if (viewDataBinding instanceof IndexFlowItemBinding &&
                        t instanceof FlowsEntity
                        ){
                    bindFlowItem((FlowsEntity)t, (IndexFlowItemBinding)viewDataBinding);
                }
            }
        });

        builder.setLayoutProvider(new BindingInfo.LayoutProvider() {
            @Override
            public int getLayoutId(int arg0) {
                // getViewType returns model - 20 and this adds 20 back, so the switch sees the raw
                // model value. 2 picks the three-picture layout, 3 the big picture without title,
                // and 4 or any other value the big picture. Non-flow items get type -10, which
                // becomes 10 here and falls to the default.
                switch (arg0 + 20) {
                    case 2:
                        return R.layout.index_three_picture;
                    case 3:
                        return R.layout.index_big_picture_no_title;
                    case 4:
                        return R.layout.index_big_picture;
                    default:
                        return R.layout.index_big_picture;
                }
            }

            @Override
            public <T> int getViewType(T arg0) {
                if (arg0 instanceof FlowsEntity) {
                    return ((FlowsEntity) arg0).model - 20;
                }
                return -10;
            }
        });

        flowAdapter = new BindingAdapter<>(appContext, flows, builder);

        LinearLayoutManager manager = new LinearLayoutManager(appContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodTextBinding.recyclerView.setLayoutManager(manager);

        goodTextBinding.recyclerView.setAdapter(flowAdapter);

        binding.recyclerView.addHeaderView(goodTextBinding.getRoot());
    }

    /**
     * The select-goods header only inflates its layout. It takes no data here.
     */
    private void initSelectGoods() {
        selectGoodsBinding = DataBindingUtil.inflate(LayoutInflater.from(appContext), R.layout.fragment_index_head_select_goods, null,false);
        binding.recyclerView.addHeaderView(selectGoodsBinding.getRoot());
    }

    /**
     * Replaces the banner list on each response. With no banners the list is left empty and the
     * pager keeps its previous images, because updateBannerUrls is skipped.
     */
    private void setBanners(IndexFragmentTopModel model) {
        banners = new ArrayList<>();
        if (model.banner == null || model.banner.isEmpty()){
            return;
        }
        banners.addAll(model.banner);
        updateBannerUrls();
    }

    /**
     * Turns each banner's image path into a full URL with LinkNavigator and hands the whole list
     * to the pager.
     */
    private void updateBannerUrls() {
        if (banners == null || banners.isEmpty()){
            return;
        }

        ArrayList<String> urls = new ArrayList<>();
        for (Banner banner : banners){
            urls.add(LinkNavigator.toFullUrl(banner.getImg()));
        }
        bannerView.setImageUrls(urls);
    }

    /**
     * The banner activity is always bound. The category block is shown only with four or more
     * categories; three or fewer hide it.
     */
    private void updateLabelHead(IndexFragmentTopModel model) {
        if (model == null){
            return;
        }
        labelBinding.setBannerActivity(model.bannerActivity);

        if (model.categorys != null && model.categorys.size() > 3) {
            labelBinding.setModel(model);
        } else {
            labelBinding.categoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears and refills the new-commodity list in place, then refreshes the adapter even when the
     * model has no list.
     */
    private void updateNewCommodities(IndexFragmentTopModel model) {
        newCommodities.clear();
        if (model.newCommodities != null){
            newCommodityBinding.contentLayout.setVisibility(View.VISIBLE);
            newCommodities.addAll(model.newCommodities);
            // The presenter is pointed at the last index, so 5 items give 4. An empty list gives
            // -1.
            presenter.selectedPosition = newCommodities.size()-1;
        }
        newCommodityAdapter.refresh();
    }

    /**
     * Needs at least two middle categories. With fewer, the bargain content is hidden, and nothing
     * here shows it again.
     */
    private void updateMiddleCategories(IndexFragmentTopModel model) {
        if (model.middleCategories == null || model.middleCategories.size() < 2){
            bargainBinding.contentLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first two entries get their position set, 0 and 1. Any further entries are left
        // as they are.
        model.middleCategories.get(0).position = 0;
        model.middleCategories.get(1).position = 1;
        bargainBinding.setModel(model);
    }

    /**
     * Parses the flow type id with StringUtils.toLong and binds the flow into the video header.
     * With no flow, the previous flowTypeId is kept.
     */
    private void updateFlow(IndexFragmentTopModel model) {
        if (model.flow == null){
            return;
        }
        flowTypeId = StringUtils.toLong(model.flow.flowTypeId);

        videoBinding.setFlow(model.flow);
    }

    /**
     * Rebuilds the topic list from the model and shows at most four topics.
     */
    private void updateTopics(IndexFragmentTopModel model) {
        if (model == null){
            return;
        }
        // The header is hidden first and shown again only when topics exist, so an empty response
        // leaves it hidden.
        setTopicVisible(false);
        if (model.todayTopic == null || model.todayTopic.isEmpty()){
            topicBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        setTopicVisible(true);
        if (topicBinding == null || topicAdapter == null){
            return;
        }
        topics.clear();
        ArrayList<TopicBean> todayTopic = model.todayTopic;
        if (todayTopic != null && todayTopic.size() <= 4){
            topics.addAll(model.todayTopic);

            if (topicBinding != null && topicBinding.moreView != null) {
                topicBinding.moreView.setVisibility(View.INVISIBLE);
            }
        }
        // With more than four topics only the first four are shown. For example, 6 topics give
        // items 0 to 3.
        if (todayTopic != null && todayTopic.size() > 4) {
            topicBinding.moreView.setVisibility(View.INVISIBLE);
            for (int i = 0; i < 4; ++i) {
                topics.add(todayTopic.get(i));
            }
        }
        topicAdapter.refresh();
    }

    /**
     * Needs at least three recommended brands. Otherwise the list is left empty and the cards keep
     * their old text and logos.
     */
    private void updateBrands(IndexFragmentTopModel model) {
        recommendBrands.clear();
        if (model.recommendBrands == null || model.recommendBrands.size()  < 3){
            return;
        }
        model.recommendBrands.size();
        recommendBrands.addAll(model.recommendBrands);
        // Appends a copy of each of the first three brands, built from the same id, name and since
        // fields with brandLogoImg stored as brandLogo. Three server brands therefore become six
        // entries.
        for (int i=0;i<3;i++){
            RrecommendBrands brands = new RrecommendBrands();
            brands.brandId = recommendBrands.get(i).brandId;
            brands.brandLogo = recommendBrands.get(i).brandLogoImg;
            brands.brandName = recommendBrands.get(i).brandName;
            brands.since = recommendBrands.get(i).since;
            recommendBrands.add(brands);
        }

        // Only the front faces are filled here. The back faces get data later from
        // updateRockBrands.
        if (brandBinding == null || brandBinding.firstFrontName == null){
            return;
        }

        brandBinding.firstFrontName.setText(recommendBrands.get(0).brandName);
        brandBinding.firstFrontSince.setText("始于" + recommendBrands.get(0).since);
        ImageLoader.load(brandBinding.firstFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(0).brandLogoImg), 100, 100);

        brandBinding.secondFrontName.setText(recommendBrands.get(1).brandName);
        brandBinding.secondFrontSince.setText("始于" + recommendBrands.get(1).since);
        ImageLoader.load(brandBinding.secondFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(1).brandLogoImg), 100, 100);

        brandBinding.thirdFrontName.setText(recommendBrands.get(2).brandName);
        brandBinding.thirdFrontSince.setText("始于" + recommendBrands.get(2).since);
        ImageLoader.load(brandBinding.thirdFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(2).brandLogoImg), 100, 100);
    }


    /**
     * 推进轮播的品牌页
     */
    private void flipBrands(){
        // Flips each of the three cards from whichever face is visible to the other. It does
        // nothing before the brand header is bound.
        if (brandBinding == null || brandBinding.firstBrandFront == null){
            return;
        }
        if (brandBinding.firstBrandFront.getVisibility() == View.VISIBLE){
            autoFlipper.flip(brandBinding.firstBrandFront, brandBinding.firstBrandBack);
        }else {
            autoFlipper.flip(brandBinding.firstBrandBack, brandBinding.firstBrandFront);
        }

        if (brandBinding.secondBrandFront.getVisibility() == View.VISIBLE){
            autoFlipper.flip(brandBinding.secondBrandFront, brandBinding.secondBrandBack);
        }else {
            autoFlipper.flip(brandBinding.secondBrandBack, brandBinding.secondBrandFront);
        }

        if (brandBinding.thirdBrandFront.getVisibility() == View.VISIBLE){
            brandBinding.thirdBrandFront.setTag("true");
            autoFlipper.flip(brandBinding.thirdBrandFront, brandBinding.thirdBrandBack);
        }else {
            brandBinding.thirdBrandBack.setTag("true");
            autoFlipper.flip(brandBinding.thirdBrandBack, brandBinding.thirdBrandFront);
        }
    }

    /**
     * 根据当前三个品牌加载新一组推荐品牌
     * @param brands 品牌信息
     */
    private void loadBrandRocks(ArrayList<RrecommendBrands> brands){
        if (brands.size() < 3){
            return;
        }
        // The ids of the first three brands are joined with commas; ids 11, 12 and 13 become
        // "11,12,13".
        String brandIds = brands.get(0).brandId + "," + brands.get(1).brandId + "," + brands.get(2).brandId;
        Call<IndexRockModel> call = HttpClient.create(IndexApi.class).getRockBrands(brandIds);
        HttpClient.enqueue(new Callback<IndexRockModel>() {
            @Override
            public void onResponse(Call<IndexRockModel> call, Response<IndexRockModel> response) {
                if (response == null || response.body() == null){
                    return;
                }
                IndexRockModel rockModel = response.body();
                // Responses with fewer than three brands are dropped, so the cards keep their
                // current brands.
                if (rockModel == null || rockModel.getList() == null || rockModel.getList().size() < 3
                        || recommendBrands == null){
                    return;
                }
                // The new list replaces the old one, so later clicks and the next shake use the
                // new brands.
                recommendBrands.clear();
                recommendBrands.addAll(rockModel.getList());
                updateRockBrands(rockModel);
            }

            @Override
            public void onFailure(Call<IndexRockModel> call, Throwable t) {

            }
        },call);
    }

    /**
     * Writes the first three brands onto whichever face of each card is visible now. It reads
     * recommendBrands, which the response has just replaced.
     */
    private void updateRockBrands(IndexRockModel rockModel) {
        if (rockModel == null || recommendBrands == null || recommendBrands.size() < 3){
            return;
        }

        if (brandBinding.firstBrandFront.getVisibility() == View.VISIBLE) {
            brandBinding.firstFrontName.setText(recommendBrands.get(0).brandName);
            brandBinding.firstFrontSince.setText("始于" + recommendBrands.get(0).since);
            ImageLoader.load(brandBinding.firstFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(0).brandLogoImg), 100, 100);
        }else {
            brandBinding.firstBackName.setText(recommendBrands.get(0).brandName);
            brandBinding.firstBackSince.setText("始于" + recommendBrands.get(0).since);
            ImageLoader.load(brandBinding.firstBackLogo, LinkNavigator.toFullUrl(recommendBrands.get(0).brandLogoImg), 100, 100);
        }

        if (brandBinding.secondBrandFront.getVisibility() == View.VISIBLE) {
            brandBinding.secondFrontName.setText(recommendBrands.get(1).brandName);
            brandBinding.secondFrontSince.setText("始于" + recommendBrands.get(1).since);
            ImageLoader.load(brandBinding.secondFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(1).brandLogoImg), 100, 100);
        }else {
            brandBinding.secondBackName.setText(recommendBrands.get(1).brandName);
            brandBinding.secondBackSince.setText("始于" + recommendBrands.get(1).since);
            ImageLoader.load(brandBinding.secondBackLogo, LinkNavigator.toFullUrl(recommendBrands.get(1).brandLogoImg), 100, 100);
        }

        if (brandBinding.thirdBrandFront.getVisibility() == View.VISIBLE) {
            brandBinding.thirdFrontName.setText(recommendBrands.get(2).brandName);
            brandBinding.thirdFrontSince.setText("始于" + recommendBrands.get(2).since);
            ImageLoader.load(brandBinding.thirdFrontLogo, LinkNavigator.toFullUrl(recommendBrands.get(2).brandLogoImg), 100, 100);
        }else {
            brandBinding.thirdBackName.setText(recommendBrands.get(2).brandName);
            brandBinding.thirdBackSince.setText("始于" + recommendBrands.get(2).since);
            ImageLoader.load(brandBinding.thirdBackLogo, LinkNavigator.toFullUrl(recommendBrands.get(2).brandLogoImg), 100, 100);
        }
    }


    private int scrollDistance; // 第一个item向上滚动的距离

    /**
     * Fills a flow item's title and nested commodity list. Items without commodities are left
     * unbound.
     */
    private void bindFlowItem(FlowsEntity item, IndexFlowItemBinding itemBinding) {
        if (binding == null) return;
        if(item.commodity == null || item.commodity.isEmpty()) return;

        itemBinding.title.setText(item.flowTitle);
        setFlowCommodities(item, itemBinding.goodsList);
    }

    /**
     * Builds a new horizontal layout manager and adapter every time an item is bound. The nested
     * list therefore shows exactly the current item's commodities.
     */
    private void setFlowCommodities(FlowsEntity item, RecyclerView recyclerView) {
        ArrayList commodities = item == null ? null : item.commodity;
        if(commodities == null || commodities.isEmpty()) return;
        if(recyclerView == null) return;

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        // Each commodity row receives the presenter as variable 2 and the owning flow entry as
        // variable 37.
        BindingInfo builder = BindingInfo.create(R.layout.item_index_temai, 14)
                .addVariable(2, presenter)
                .addVariable(37, item);

        BindingAdapter adapter = new BindingAdapter<>(context, commodities, builder);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A page with no flows leaves the current items in place. The toast appears only when
     * loadingMore is set.
     */
    private void appendFlows(FlowModel model) {
        if (model.flows == null){
            if (loadingMore) {
                ToastUtil.show("没有更多数据了!");
            }
            return;
        }

        // Each non-empty page replaces the list instead of adding to it. For example, loading page
        // 2 swaps out page 1's five entries.
        loadingMore = false;
        flows.clear();
        flows.addAll(model.flows);
        flowAdapter.refresh();
    }

    /**
     * Moves to the next flow page and scrolls item 8 to just below the top bar before requesting
     * it, so the replaced content starts in view.
     */
    public void loadMore() {
        pageIndex++;
        scrollToItemTop((LinearLayoutManager) binding.recyclerView.recyclerView.getLayoutManager(), binding.recyclerView.recyclerView, 8);
        loadFlows();
    }

    /**
     * Reads the stored hot-search text. When nothing is stored, the default phrase is used.
     */
    private String getHotSearchText(){
        String defaultText = "发现中国好东西";
        String searchText = PreferencesHolder.getPreferences().getString("goodsHotSearch", defaultText);
        return !searchText.equals(defaultText) ? searchText : defaultText;
    }

    private void setTopicVisible(boolean visible){
        View root = topicBinding == null ? null : topicBinding.getRoot();
        if (root == null){
            return;
        }
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Scrolls so that the given item's top sits getHeight(86) below the list's top. When the item
     * is not laid out, nothing scrolls. For example, a top of 500 scrolls by 500 minus
     * getHeight(86).
     */
    public void scrollToItemTop(LinearLayoutManager layoutManager, RecyclerView list, int position) {
        RecyclerView.LayoutManager lm = list.getLayoutManager();
        View rtn = lm.findViewByPosition(position);
        if (rtn == null) {
            return;
        }
        list.scrollBy(0, rtn.getTop() - BaseViewModel.getHeight(86));
    }

    /**
     * Counts how many times the delayed replay of the rock animation has run.
     */
    public int flashCount = 0;
    /**
     * Called on every scroll-state change. It records whether item 7 is laid out and, while
     * allowed, plays the rock animation.
     */
    private void checkFlashVisibility(RecyclerView recyclerView){
        if (recyclerView == null){
            return;
        }

        View view = recyclerView.getLayoutManager().findViewByPosition(7);
        if (view != null){
            itemSevenVisible = true;
            // The animation plays for at most two triggers. Each trigger increments flashCount
            // once its 5-second replay runs, and a count above 1 blocks new triggers.
            if (!canFlash || flashCount > 1){
                return;
            }
            // canFlash stays false until the delayed run. Scroll changes during those 5 seconds
            // therefore do not restart the animation.
            canFlash = false;
            final AnimationDrawable frameAnimation = (AnimationDrawable)(brandBinding.rockImage.getDrawable());
            frameAnimation.start();
            // After 5000 ms the count rises, flashing is allowed again, and the animation is
            // started once more. So one trigger plays it twice.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flashCount++;
                    canFlash = true;
                    final AnimationDrawable frameAnimation = (AnimationDrawable)(brandBinding.rockImage.getDrawable());
                    frameAnimation.start();
                }
            }, 5000);
        }else {
            itemSevenVisible = false;
        }
    }

    /**
     * Created when the fragment is constructed, so delayed runs post to that thread's looper.
     */
    public Handler handler = new Handler();
    public boolean canFlash = true;

    /**
     * Set only by checkFlashVisibility. Both the shake handler and vibrate depend on it.
     */
    public boolean itemSevenVisible = false;
    /**
     * Vibrates for 100 ms. It does nothing unless item 7 was last seen laid out and a fragment is
     * resumed.
     */
    private void vibrate(){
        if (!itemSevenVisible || !resumed){
            return;
        }
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null){
            vibrator.vibrate(100);
        }
    }
}
