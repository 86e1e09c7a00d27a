/*
 * Builds and drives a goods detail screen as one RecyclerView whose content is made only of header
 * views, appended to mainAdapter in a fixed order. The constructor sets up the list and banner,
 * then requests the goods detail, coupons and promotions. When the detail arrives, bindGoodsDetail
 * inflates the matching bottom bar and appends every section. Click handlers on the bottom bar and
 * sections check isGoodsDataMissing and then forward to a presenter. A Handler ticks a
 * limited-time-sale countdown once per second, and it is paused and resumed with the activity
 * through onPause and onResume.
 */
package com.dallera.lzh.presenter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hhl.library.FlowTagLayout;
import com.talrelin.fastandroiddev3.IApplication;
import com.talrelin.fastandroiddev3.manager.ActivityUtil;
import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.base.util.ActivityCloser;
import com.dallera.lzh.utils.LogUtil;
import com.talrelin.fastandroiddev3.base.util.BaseAsyncTask;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.lzh.utils.ToastUtil;
import com.talrelin.fastandroiddev3.irecyclerview.BindingAdapter;
import com.talrelin.fastandroiddev3.irecyclerview.BindingInfo;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.ui.IScrollPager;
import com.dallera.common.bean.Brand;
import com.dallera.common.bean.Comment;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.model.GetCouponModel;
import com.dallera.common.model.GoodsDetailModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.model.SkuModel;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.adapter.GoodsTagAdapter;
import com.dallera.lzh.databinding.ActivityGoodsDetailBinding;
import com.dallera.lzh.databinding.ViewGoodsDetailInfoBinding;
import com.dallera.lzh.databinding.ItemGoodsDetailBannerBinding;
import com.dallera.lzh.databinding.GoodsDetailBottomBinding;
import com.dallera.lzh.databinding.GoodsDetailBrandBinding;
import com.dallera.lzh.databinding.GoodsDetailCommentsBinding;
import com.dallera.lzh.databinding.GoodsDetailCommentsButtonBinding;
import com.dallera.lzh.databinding.ItemGoodsDetailNotHotCommentsBinding;
import com.dallera.lzh.databinding.GoodsDetailOwnerBinding;
import com.dallera.lzh.databinding.GoodsDetailSelectBinding;
import com.dallera.lzh.databinding.GoodsDetailSuggestListBinding;
import com.dallera.lzh.databinding.ViewGoodsDetailWebHintBinding;
import com.dallera.lzh.binding.GoodsDetailsGetCouponBinding;
import com.dallera.lzh.binding.GoodsSalesPromotionBinding;
import com.dallera.lzh.binding.PopGetCouponBinding;
import com.dallera.lzh.binding.RecyclerBindingBase;
import com.dallera.lzh.databinding.ItemUnclickCommentBinding;
import com.dallera.lzh.databinding.ViewTaobaogoodsDetailBottomBinding;
import com.dallera.lzh.data.LzhService;
import com.dallera.lzh.goodsconfirm.GoodsDetailTrackPresenter;
import com.dallera.lzh.goodsdetail.GoodsDetailPresenter;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.kotlin.LimitTimeBuy;
import com.dallera.lzh.model.GoodsPromotionModel;
import com.dallera.lzh.net.StartupHelper;
import com.dallera.lzh.presenter3.CommentPraisePresenter;
import com.dallera.lzh.ui2.activity.ActivityBigPic;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.order.model.ShopCartGoods;
import com.dallera.order.model.ShopCartModel;
import com.dallera.lzh.util.CollectSync;
import com.dallera.order.api.CartApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import top.talrator.utils.TimeUtil;

/**
 * 类描述：商品详情
 */
public class GoodsDetailController implements com.dallera.lzh.presenter3.GoodsDetailPresenter {
    /**
     * 页面
     */
    public GoodsDetailActivity activity;
    /**
     * 页面绑定
     */
    public ActivityGoodsDetailBinding activityBinding;
    /**
     * 优惠券信息
     */
    private List<GetCouponModel.CouponEntity> coupons = new ArrayList<>();
    /**
     * 优惠券数量
     */
    private int couponCount;
    /**
     * 滑动距离
     */
    private float scrollY = 0;
    /**
     * 优惠列表
     */
    private List<GoodsPromotionModel.Promotion> promotions = new ArrayList<>();
    /**
     * 喜欢icon
     */
    private ImageView likeImage;
    /**
     * 详情model
     */
    public GoodsDetailModel detailModel;
    /**
     * 选中的sku
     */
    public SkuBean selectedSku;
    /**
     * 屏幕的宽度
     */
    private int screenWidth = 0;
    /**
     * 滑动的阈值
     */
    private float scrollThreshold = 0f;
    /**
     * Created in setupRecycler with no data list and no item config. Every section, from the
     * banner to the detail web view, is added with addHeaderView, so the order of those calls is
     * the order on screen.
     */
    public BindingAdapter mainAdapter;
    public GoodsDetailSelectBinding selectBinding;
    public ViewGoodsDetailInfoBinding infoBinding;
    /**
     * Created lazily in loadBannerImages and read by bannerListener. Indexes passed to the click
     * listener are checked against its size.
     */
    private ArrayList<String> bannerUrls;
    private IScrollPager bannerPager;
    /**
     * Created only in showLimitTimeBuy, so a goods without a running limited-time sale has no
     * handler, and onResume and onPause do nothing with the countdown.
     */
    private Handler handler;
    private LimitTimeBuy limitTimeViewModel;
    /**
     * promotionPopup is rebuilt on every showPromotionPopup call, while couponPopup is built once
     * and then reused.
     */
    private PopupWindow promotionPopup, couponPopup;
    private BindingAdapter couponAdapter;
    private TextView badgeView;
    private GoodsSalesPromotionBinding promotionBinding;
    private GoodsDetailsGetCouponBinding couponSectionBinding;
    /**
     * Inflated in loadCoupons only when at least one coupon exists. showCouponPopup returns early
     * while it is null.
     */
    private PopGetCouponBinding couponBinding;
    private GoodsDetailCommentsBinding commentsBinding;
    /**
     * Boxed id passed to the coupon requests and, as a string, to the promotion request.
     */
    private Long goodsId;

    /**
     * Each run first clears every pending callback and message on the handler, so at most one tick
     * stays queued even if it is also posted from onResume. It stops rescheduling once the sale
     * model is gone or finished, and otherwise refreshes it and runs again 1000 ms later.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            handler.removeCallbacksAndMessages(null);
            if (limitTimeViewModel == null || limitTimeViewModel.isFinished()) {
                return;
            }
            limitTimeViewModel.refresh();
            handler.postDelayed(refreshRunnable, 1000);
        }
    };

    /**
     * Opens the tapped banner image full screen by passing its full URL under the "url" extra.
     * Passing 0 and 0 to overridePendingTransition turns off the transition animation.
     */
    private final IScrollPager.OnItemClickListener bannerListener = new IScrollPager.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position < 0 || position >= bannerUrls.size()) {
                return;
            }
            String url = bannerUrls.get(position);
            Bundle data = new Bundle();
            data.putString("url", url);
            if (activity == null) {
                return;
            }
            Intent intent = new Intent(activity, ActivityBigPic.class);
            intent.putExtras(data);
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    };

    public GoodsDetailController() {
    }

    /**
     * With a null activity every field stays null. Later methods rely on their own null checks and
     * on isGoodsDataMissing to do nothing.
     */
    public GoodsDetailController(GoodsDetailActivity detailActivity, long id){
        if (detailActivity == null){
            return;
        }

        goodsId = id;
        activity = detailActivity;
        activityBinding = activity.binding;
        // The promotion and coupon sections are inflated up front so they can be added as headers
        // before their requests answer. The responses only toggle their visibility and fill them.
        promotionBinding = DataBindingUtil.inflate(LayoutInflater.from(detailActivity), R.layout.activity_goods_sales_promotion, null ,false);
        couponSectionBinding = DataBindingUtil.inflate(LayoutInflater.from(detailActivity), R.layout.activity_goods_details_get_coupon, null ,false);
        couponSectionBinding.setController(this);
        screenWidth = ActivityCloser.getScreenWidth(IApplication.getInstance());
        // The threshold is twice the screen width in pixels: on a 1080 px wide screen the top
        // button appears once the list has been scrolled down 2160 px in total.
        scrollThreshold = screenWidth*2;//滑动超过2倍屏幕宽度后准备显示顶部
        // setupRecycler must run before setupBanner, which adds the banner header to mainAdapter.
        // That makes the banner the first header.
        setupRecycler();
        setupBanner();
        loadGoodsDetail(id);
        loadCoupons();
        loadPromotions();
        // The base presenter is wrapped by a tracking presenter, and the wrapper is the one the
        // click handlers call. It must be assigned before the detail response is handled, because
        // isGoodsDataMissing counts a null presenter as missing data.
        GoodsDetailPresenter presenterBase = new GoodsDetailPresenter(this);
        presenter = new GoodsDetailTrackPresenter(presenterBase, this);

        if (activityBinding.recyclerView == null || activityBinding.ivBottomImage == null) {
            return;
        }
        //滑动监听
        activityBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollY is a running sum of every vertical delta, so scrolling back up lowers it
                // again and hides the button below the threshold.
                scrollY = scrollY + dy;
                if (activityBinding.ivBottomImage == null) {
                    return;
                }
                //滑动的高度到达阈值，显示顶部
                if (scrollY >= scrollThreshold) {
                    activityBinding.ivBottomImage.setVisibility(View.VISIBLE);
                } else {//隐藏顶部
                    activityBinding.ivBottomImage.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * 加载优惠券
     */
    private void loadCoupons(){
        if (activity == null){
            return;
        }

        // On a body with a coupon list, the shared coupons list is replaced and the section is
        // shown only if it is not empty. A null response or body hides the section, and a failed
        // request leaves it as it was.
        HttpClient.send(new Callback<GetCouponModel>() {
            @Override
            public void onResponse(Call<GetCouponModel> call, Response<GetCouponModel> response) {
                if (response != null && response.body() != null) {
                    if (response.body().couponList != null) {
                        coupons.clear();
                        coupons.addAll(response.body().couponList);
                        couponCount = coupons.size();
                        if (couponSectionBinding == null || couponCount <= 0){
                            return;
                        }
                        if (couponSectionBinding.couponLayout != null){
                            couponSectionBinding.couponLayout.setVisibility(View.VISIBLE);
                            couponSectionBinding.getRoot().setVisibility(View.VISIBLE);
                        }
                        // Shows the count in the label, for example "可用优惠券 (3张)" when three
                        // coupons came back.
                        couponSectionBinding.couponText.setText("可用优惠券 ("+couponCount+"张)");
                        if (activity != null){
                            // The popup binding is prepared here, once coupons exist, so that
                            // showCouponPopup can later display it.
                            couponBinding = DataBindingUtil.inflate(LayoutInflater.from(activity.getApplicationContext()), R.layout.pop_get_coupon, null, false);
                            couponBinding.setController(GoodsDetailController.this);
                        }
                    }
                } else if (couponSectionBinding != null && couponSectionBinding.couponLayout != null){
                    couponSectionBinding.couponLayout.setVisibility(View.GONE);
                    couponSectionBinding.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GetCouponModel> call, Throwable t) {

            }
        }, HttpClient.create(LzhService.class).getCoupons(goodsId));
    }
    /**
     * 加载优惠
     */
    private void loadPromotions(){

        if (activity == null){
            return;
        }

        // Fills the shared promotions list and binds it to the section list. The section is shown
        // only when at least one promotion came back, and a null response or body hides it.
        HttpClient.send(new Callback<GoodsPromotionModel>() {
            @Override
            public void onResponse(Call<GoodsPromotionModel> call, Response<GoodsPromotionModel> response) {
                if (response != null && response.body() != null) {
                    if (promotionBinding == null || activity == null){
                        return;
                    }
                    BindingInfo config = BindingInfo.fromLayout(R.layout.item_goods_detail_promotion, 1).addVariable(2, GoodsDetailController.this);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    // The list is cleared before the null check, so a body without a list leaves
                    // promotions empty and the section unchanged.
                    promotions.clear();
                    if (response.body().getList() == null) {
                        return;
                    }
                    promotions.addAll(response.body().getList());
                    if (activity == null || activity.context == null) {
                        return;
                    }
                    // The adapter wraps the same promotions list that setupPromotionList later
                    // uses for the popup, so both show the same entries.
                    BindingAdapter _adapter = new BindingAdapter<>(activity.context, promotions, config);
                    promotionBinding.promotionList.setLayoutManager(layoutManager);
                    promotionBinding.promotionList.setAdapter(_adapter);

                if (promotionBinding != null && promotions.size() > 0){

                        if (promotionBinding.promotionLayout != null){
                            promotionBinding.promotionLayout.setVisibility(View.VISIBLE);
                            promotionBinding.getRoot().setVisibility(View.VISIBLE);
                        }
                    }
                } else if (promotionBinding != null && promotionBinding.promotionLayout != null ) {
                    promotionBinding.promotionLayout.setVisibility(View.GONE);
                    promotionBinding.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<GoodsPromotionModel> call, Throwable t) {

            }
        }, HttpClient.create(LzhService.class).getPromotions(goodsId + ""));
    }

    private GoodsDetailPresenter presenter;

    private void loadGoodsDetail(long goodsId) {
        if (activity == null || activityBinding == null) {
            return;
        }
        activity.sendRequest(new Callback<GoodsDetailModel>() {
            @Override
            public void onResponse(Call<GoodsDetailModel> call, Response<GoodsDetailModel> response) {
                // A null response or body leaves detailModel null. isGoodsDataMissing then reports
                // missing data, the generic "发生未知错误" message is shown and the page closes.
                detailModel = (response == null) ? null : response.body();
                if (isGoodsDataMissing() || !detailModel.success()) {
                    if (activity != null){
                        // When the model exists but is not successful, the server's error text is
                        // shown instead before the activity finishes.
                        ToastUtil.show(detailModel == null ? "发生未知错误" : detailModel.error);
                        activity.finish();
                    }
                    return;
                }
                bindGoodsDetail();
            }

            @Override
            public void onFailure(Call<GoodsDetailModel> call, Throwable t) {

            }
        }, HttpClient.create(LzhService.class).getGoodsDetail(goodsId));
    }

    /**
     * 绑定数据
     */
    private void bindGoodsDetail() {
        if (activity == null || activityBinding == null || detailModel == null) {
            return;
        }
        // The bottom bar must be inflated first, because binding it sets likeImage, which
        // updateLikeIcon reads on the next step.
        inflateSourceStub(detailModel.isTaoBaoGoods());
        loadBannerImages();
        updateLikeIcon();
        showLimitTimeBuy();
        addInfoView();
        // From here on the calls append headers, so their order is the order of sections under the
        // banner: sale countdown, basic info, coupons, promotions, sku select, owner, brand,
        // comments, suggestions, then the detail page.
        addCouponAndPromotionViews();
        addSkuSelectView();
        addOwnerView();
        addBrandView();
        addComments();
        addSuggestList();
        addDetailWebView();
    }

    private void showLimitTimeBuy() {
        if (detailModel == null || detailModel.commodity == null || !detailModel.commodity.isLimitTimeBuy()) {
            limitTimeViewModel = null;
            return;
        }
        // The server times are in milliseconds, and integer division turns them into whole
        // seconds: for example 90500 ms becomes 90 s.
        long startSecond = detailModel.commodity.flashStartTime / 1000;
        long endSecond = detailModel.commodity.flashEndTime / 1000;
        long currentSecond = TimeUtil.Companion.currentSeconds();

        // A sale that has already ended adds no view and starts no countdown.
        if (endSecond <= currentSecond) {
            return;
        }

        limitTimeViewModel = new LimitTimeBuy(startSecond, endSecond, "￥" + detailModel.commodity.flashMinPrice);
        boolean hasBegun = limitTimeViewModel.hasBegun();
        // Before the start time a preview layout is shown, and once the sale has begun a progress
        // layout is used. Both get the same sale model bound.
        final int layoutId = hasBegun ? R.layout.view_limit_time_buy_progress : R.layout.view_limit_time_buy_foretell;
        ViewDataBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
        viewBinding.setVariable(27, limitTimeViewModel);
        View view = viewBinding.getRoot();
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // When the time runs out the pending ticks are removed, so refreshRunnable stops even
        // before it sees isFinished.
        limitTimeViewModel.setListener(new LimitTimeBuy.OnTimeUpListener() {
            @Override
            public void onTimeUp() {
                LogUtil.debug("===refresh===", "finished");
                if (handler == null) {
                    return;
                }
                handler.removeCallbacksAndMessages(null);
            }
        });
        mainAdapter.addHeaderView(view);
        // The handler and the first tick are created only after the view is added, so
        // refreshRunnable never runs without a sale model.
        handler = new Handler();
        handler.post(refreshRunnable);
    }

    private void addCouponAndPromotionViews() {
        // Both sections are added as headers here even if their requests have not answered yet.
        // Their visibility is controlled by loadCoupons and loadPromotions.
        if (couponSectionBinding != null && couponSectionBinding.couponLayout != null){
            mainAdapter.addHeaderView(couponSectionBinding.getRoot());
        }
        if (promotionBinding != null){
            mainAdapter.addHeaderView(promotionBinding.getRoot());
        }
    }

    /**
     * 商品详情图
     */
    private void addDetailWebView() {
        if (isGoodsDataMissing() || StringUtils.isEmpty(detailModel.commodity.commodityDetail)) {
            return;
        }
        ViewGoodsDetailWebHintBinding hintBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_web_hint, null, false);
        final WebView webView = new WebView(activity);

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default
        // for mixed content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        final WebSettings settings = webView.getSettings();
        // A single column layout with zoom turned off makes the detail HTML fit the list width
        // instead of being panned or pinched.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // The HTML is loaded as inline data with UTF-8 declared as its encoding. The hint header
        // is added just before the web view so it sits directly above it.
        String data = detailModel.commodity.commodityDetail;
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);

        mainAdapter.addHeaderView(hintBinding.getRoot());
        mainAdapter.addHeaderView(webView);
    }

    /**
     * 建议列表
     */
    private void addSuggestList() {
        // Without any recommended goods the suggestion strip is left out entirely.
        ArrayList goodsList = detailModel == null ? null : detailModel.recommendList;
        if (goodsList == null || goodsList.isEmpty()) {
            return;
        }
        GoodsDetailSuggestListBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_suggest_list, null, false);
        BindingInfo config = BindingInfo.fromLayout(R.layout.item_goods_detail_suggest_goods, 4).addVariable(16, this);
        BindingAdapter _adapter = new BindingAdapter<>(activity, goodsList, config);
        // The suggestions scroll sideways inside their own RecyclerView, nested in the vertical
        // main list.
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        viewBinding.recyclerView.setAdapter(_adapter);
        View view = viewBinding.getRoot();
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mainAdapter.addHeaderView(view);
    }

    /**
     * 添加评论
     */
    private void addComments() {
        // The header is added first. Then either the hot comments or a "no hot comments"
        // placeholder follows, depending on whether the detail carried any comments.
        if (isGoodsDataMissing()) {
            return;
        }
        addCommentsHeader();
        final ArrayList<Comment> comments = detailModel == null ? null : detailModel.comments;
        if (comments == null || comments.isEmpty()) {
            addNotHotCommentsPlaceholder();
        } else {
            addHotComments(comments);
        }
    }

    private void addCommentsHeader() {
        // With no comment count on the commodity, no header is added at all.
        if (detailModel.commodity == null || detailModel.commodity.comment == null) {
            return;
        }
        final long commentCount = detailModel.commodity.comment;
        commentsBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_comments, null, false);
        commentsBinding.setPresenter(this);
        if (commentsBinding.headerLayout == null){
            return;
        }
        commentsBinding.headerLayout.setVisibility(View.VISIBLE);
        // The action text is "查看评论" when there is at least one comment and "参与评论" when the count
        // is zero. The title wraps the count formatted by LinkNavigator.formatCount.
        if (commentCount > 0){
            commentsBinding.commentText.setText("查看评论");
        } else {
            commentsBinding.commentText.setText("参与评论");
        }
        commentsBinding.titleText.setText("评论（"+ LinkNavigator.formatCount(commentCount) +"）");
        mainAdapter.addHeaderView(commentsBinding.getRoot());
    }

    /**
     * 添加没有热门评论的占位
     */
    private void addNotHotCommentsPlaceholder() {
        ItemGoodsDetailNotHotCommentsBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_goods_detail_not_hot_comments, null, false);
        View view = viewBinding.getRoot();
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mainAdapter.addHeaderView(view);
    }

    /**
     * 添加热门评论
     */
    private void addHotComments(ArrayList<Comment> comments) {
        // An empty or null list gives a length of 0.
        final int length = comments == null || comments.isEmpty() ? 0 : comments.size();
        if (length < 0) {
            return;
        }
        // One like presenter is shared by every comment row built below.
        final CommentPraisePresenter likePresenter = new CommentPraisePresenter(activity);
        // Shows at most two comments. For three comments, rows 0 and 1 are built, and only row 0
        // keeps its divider line.
        for (int i = 0; i < 2 && i < length; i++) {
            ItemUnclickCommentBinding commentBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_unclick_commemt, null, false);
            commentBinding.setListener(likePresenter);
            commentBinding.setComment(comments.get(i));
            if (i == 1){
                commentBinding.vLine.setVisibility(View.GONE);
            }
            // With a single comment its row is the last one, so its divider is hidden as well.
            if (i == 0 && length == 1){
                commentBinding.vLine.setVisibility(View.GONE);
            }
            mainAdapter.addHeaderView(commentBinding.getRoot());
        }

        // A button row bound to this controller follows the comments.
        GoodsDetailCommentsButtonBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_comments_button, null, false);
        viewBinding.setViewModel(this);
        View view = viewBinding.getRoot();
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        mainAdapter.addHeaderView(view);
    }

    /**
     * 品牌信息
     */
    private void addBrandView() {
        // A goods without brand data gets no brand section.
        final Brand brand = isGoodsDataMissing() ? null : detailModel.commodity.brand;
        if (brand == null) {
            return;
        }
        GoodsDetailBrandBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_brand, null, false);
        viewBinding.setBrand(brand);
        viewBinding.setViewModel(this);
        View view = viewBinding.getRoot();
        view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        mainAdapter.addHeaderView(view);
    }

    /**
     * 推荐人信息
     */
    private void addOwnerView() {
        final GoodsDetailModel.PersonInfo info = isGoodsDataMissing() ? null : detailModel.commodity.recommendJson;
        // The owner section needs both person info and its own showView check to pass.
        if (info == null || !info.showView()) {
            return;
        }
        GoodsDetailOwnerBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_owner, null, false);
        viewBinding.setPersonInfo(info);
        mainAdapter.addHeaderView(viewBinding.getRoot());
    }

    public void onPurchaseClick() {
        // Only goods whose enable flag is exactly 1 open the buy dialog.
        if (isGoodsDataMissing() || detailModel.commodity.enable != 1) {
            return;
        }
        if (presenter != null) {
            presenter.showBuyDialog();
        }
    }

    /**
     * Buyable means the data is present, the enable flag is 1 and the stock is above zero. A stock
     * of 0 makes onCartClick do nothing.
     */
    public boolean isBuyable() {
        return !isGoodsDataMissing() && detailModel.commodity.enable == 1 && detailModel.commodity.stock > 0;
    }

    /**
     * 商品选择区域（sku选择之类）
     */
    private void addSkuSelectView() {
        // Goods of the TaoBao kind never get a sku selection section.
        if (isGoodsDataMissing() || detailModel.isTaoBaoGoods()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        selectBinding = DataBindingUtil.inflate(inflater, R.layout.view_goods_detail_select, null, false);
        // The presenter is bound only for buyable goods, so for others the section shows but its
        // bindings get no presenter to call.
        if (isBuyable()) {
            selectBinding.setPresenter(this);
        }
        SkuModel model = detailModel == null || detailModel.commodity == null ? null : detailModel.commodity.buildSkuModel(null);
        // A sku model with exactly one item hides the section. A null model, a null item list, or
        // zero or two or more items add it.
        if (model == null || model.items == null || model.items.size() != 1) {
            mainAdapter.addHeaderView(selectBinding.getRoot());
        }
    }

    /**
     * 商品基本信息
     */
    private void addInfoView() {
        infoBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_detail_info, null, false);
        infoBinding.setCommodity(buildInfoCommodity());
        // The tag layout is filled from the commodity tags, and it is hidden when there are none.
        bindTagLayout(infoBinding.flowTags);
        mainAdapter.addHeaderView(infoBinding.getRoot());
    }

    /**
     * 标签
     */
    private void bindTagLayout(FlowTagLayout flowLayout) {
        if (isGoodsDataMissing()) {
            return;
        }
        if (detailModel.commodity.getCommodityTagList() != null && !detailModel.commodity.getCommodityTagList().isEmpty()) {
            flowLayout.setVisibility(View.VISIBLE);
            GoodsTagAdapter tagAdapter = new GoodsTagAdapter(detailModel.commodity.getCommodityTagList(), activity);
            flowLayout.setAdapter(tagAdapter);
            tagAdapter.notifyDataSetChanged();
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    private Commodity buildInfoCommodity() {
        SkuModel skuModel = detailModel == null || detailModel.commodity == null ? null : detailModel.commodity.buildSkuModel(null);
        Commodity commodity = new Commodity();
        // Non-TaoBao goods with a sku model show the sku model's default price. All other goods
        // show the commodity price turned into a string.
        commodity.maxAndMinPrice = (skuModel != null) && !detailModel.isTaoBaoGoods() ? skuModel.defaultPrice : "" + detailModel.commodity.price;
        commodity.oldPrice = detailModel.commodity.originalPrice;
        commodity.commodityTitle = detailModel == null || detailModel.commodity == null ? null : detailModel.commodity.commodityTitle;
        commodity.isBackCrowd = detailModel.commodity.isBackCrowd;
        return commodity;
    }

    private void inflateSourceStub(boolean isTaoBao) {
        // TaoBao goods use the taobao stub and all other goods use the regular bottom stub.
        final ViewStubProxy stubBinding = isTaoBao ? activityBinding.taobaoBottomStub : activityBinding.bottomStub;
        // A ViewStubProxy creates its binding only after inflation, so on first use binding is
        // deferred to the inflate listener. An already inflated stub is bound directly.
        if (!stubBinding.isInflated()){
            stubBinding.setOnInflateListener(createInflateListener(stubBinding));
            stubBinding.getViewStub().inflate();
        } else {
            bindStubBinding(stubBinding);
        }
    }

    /**
     * Restarts the sale countdown if one exists, then refreshes the red dot and the cart badge,
     * which may have changed while paused.
     */
    public void onResume() {
        if (handler != null) {
            handler.post(refreshRunnable);
        }
        refreshRedPoint();
        refreshPriceView();
    }

    /**
     * Removing every pending callback stops the countdown ticks while the page is not visible.
     */
    public void onPause() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 刷新购物车数量
     */
    public void refreshPriceView() {
        if (badgeView != null) {
            StartupHelper.refreshCartBadge(badgeView);
        }
    }

    private void bindStubBinding(ViewStubProxy stubBinding) {
        ViewDataBinding viewBinding = stubBinding == null ? null : stubBinding.getBinding();
        // The type of the inflated binding picks the wiring. One type gives both the cart badge
        // view and the like icon, the other gives only the like icon.
        if (viewBinding instanceof GoodsDetailBottomBinding) {
            GoodsDetailBottomBinding taoBaoBinding = ((GoodsDetailBottomBinding) viewBinding);
            taoBaoBinding.setViewModel(this);
            badgeView = taoBaoBinding.tvBadge;
            likeImage = taoBaoBinding.ivShare;
            // The badge is refreshed as soon as it is known, before any onResume call.
            refreshPriceView();
        } else if (viewBinding instanceof ViewTaobaogoodsDetailBottomBinding) {
            ViewTaobaogoodsDetailBottomBinding jdBinding = ((ViewTaobaogoodsDetailBottomBinding) viewBinding);
            jdBinding.setHandler(this);
            likeImage = jdBinding.closeIcon;
        }
    }

    private ViewStub.OnInflateListener createInflateListener(final ViewStubProxy stubBinding) {
        return new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub viewStub, View inflated) {
                bindStubBinding(stubBinding);
            }
        };
    }

    private void loadBannerImages() {
        if (bannerUrls == null) {
            bannerUrls = new ArrayList<>();
        }
        final ArrayList<String> bannerImgs = detailModel.commodity == null ? null : detailModel.commodity.bannerImgs;
        // An empty or missing image list keeps whatever URLs the banner already had.
        if (bannerImgs == null || bannerImgs.isEmpty()) {
            return;
        }
        bannerUrls.clear();
        for (String imgUrl : bannerImgs) {
            // Each image path is turned into a full URL, both for the pager and for the full
            // screen viewer in bannerListener.
            bannerUrls.add(LinkNavigator.toFullUrl(imgUrl));
        }
        bannerPager.updateUrls(bannerUrls);
    }

    /**
     * Dropping these references makes later callbacks and clicks stop at their null checks,
     * because isGoodsDataMissing then reports missing data.
     */
    public void release() {
        activity = null;
        activityBinding = null;
        mainAdapter = null;
    }

    /**
     * 使item在顶部的滚动
     */
    private boolean scrollToTopPending;

    private LinearSmoothScroller createSmoothScroller() {
        return new LinearSmoothScroller(activity) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Direction vectors are taken from the list's own LinearLayoutManager.
                return ((LinearLayoutManager) activityBinding.recyclerView.getLayoutManager()).computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                final int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
                final int dy;
                // When the flag is set the target lands exactly where the vertical snap preference
                // puts it. Otherwise the distance is shifted by a fixed height of
                // BaseViewModel.getHeight(140 * 7).
                if (scrollToTopPending) {
                    dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
                    scrollToTopPending = false;
                } else {
                    dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference()) - BaseViewModel.getHeight(140 * 7);
                }
                // The scroll time comes from the straight line distance: dx 0 and dy 300 give 300
                // px. A computed time of 0 leaves the default action unchanged.
                final int distance = (int) Math.sqrt(dx * dx + dy * dy);
                final int time = calculateTimeForDeceleration(distance);
                if (time > 0) {
                    action.update(-dx, -dy, time, mDecelerateInterpolator);
                }
            }
        };
    }

    /**
     * Every smoothScrollToPosition call on the main list goes through the custom scroller above.
     */
    private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = createSmoothScroller();
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };
    }

    private void setupRecycler() {
        mainAdapter = new BindingAdapter<>(activity, null, null);
        activityBinding.recyclerView.setLayoutManager(createLayoutManager());
        activityBinding.recyclerView.setAdapter(mainAdapter);
    }

    private void setupBanner() {
        ItemGoodsDetailBannerBinding viewBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_goods_detail_banner, null, false);
        bannerPager = viewBinding.scrollPager;
        bannerPager.setOnItemClickListener(bannerListener);
        viewBinding.setPresenter(this);

        final ArrayList<String> bannerImages = new ArrayList<>();
        // The banner starts with an empty URL list. loadBannerImages fills it after the detail
        // arrives.
        bannerPager.getBuilder().setImageSize(750, 750).setIndicatorSize(10 + 8, 10 + 4).setIndicatorMargin(10).setUrl(bannerImages);
        mainAdapter.addHeaderView(viewBinding.getRoot());
    }

    /**
     * Nearly every action checks this first. It is true after release, before the detail is
     * loaded, when the commodity is absent, and while the presenter is unset.
     */
    public boolean isGoodsDataMissing() {
        return activity == null || activityBinding ==  null || detailModel == null || detailModel.commodity == null || presenter == null;
    }

    public void addToCart(ShopCartGoods.CartGoodsListEntity entity) {
        if (entity == null || activity == null) {
            return;
        }

        // Any response with a body shows either success or the server error, then refreshes the
        // cart badge. A failed request shows nothing.
        activity.sendRequest(new Callback<ShopCartModel>() {
            @Override
            public void onResponse(Call<ShopCartModel> call, Response<ShopCartModel> response) {
                final ShopCartModel model = response == null ? null : response.body();
                if (model == null || activity == null) {
                    return;
                }
                if (model.success()) {
                    ToastUtil.show("加入到购物车成功！");
                } else {
                    ToastUtil.show(model.error);
                }

                refreshPriceView();
            }

            @Override
            public void onFailure(Call<ShopCartModel> call, Throwable t) {
            }
        }, HttpClient.create(CartApi.class).addToCart(entity.goodsId, entity.buyCount, entity.skuId));
    }

    public void onSecondaryClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        if (presenter != null) {
            presenter.share();
        }
    }

    /**
     * 刷新我tab页上的小红点
     */
    public void refreshRedPoint() {
        // Logged out users and released controllers skip the check.
        if (!UserManager.isLogin() || activityBinding == null) {
            return;
        }
        new BaseAsyncTask<Integer, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Integer... params) {
                // The stored value is compared to the string "true", so a missing or null value
                // counts as no red dot.
                return "true".equals(PreferenceStore.getValue("show_red_point_me"));
            }

            @Override
            protected void onPostExecute(Boolean showRedPoint) {
                // onPostExecute runs on the UI thread, where the title view may be changed. The
                // binding is checked again because release may have run in between.
                onRedPointLoaded(showRedPoint);
            }

            protected void onRedPointLoaded(Boolean showRedPoint) {
                if (activityBinding == null || activityBinding.titleBinding == null || activityBinding.titleBinding.redPointView == null) {

                    return;
                }
                activityBinding.titleBinding.redPointView.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
            }
        }.execute();
    }

    private void updateLikeIcon() {
        if (isGoodsDataMissing() || likeImage == null) {
            return;
        }
        // The collected state is read with type 1 and the commodity id, the same pair onLikeClick
        // syncs.
        final boolean liked = LinkNavigator.isCollected(1, detailModel.commodity.commodityId);
        likeImage.setImageResource(liked ? R.mipmap.icon_goods_like : R.mipmap.icon_goods_unlike);
    }

    public void onContactSellerClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        if (detailModel == null || detailModel.commodity == null) {
            return;
        }
        // A seller id of 1 opens chat with the goods type, and any other seller opens it with the
        // brand type.
        if (detailModel.commodity.sellerId == 1) {
            presenter.openCustomerChat(LinkNavigator.typeGoods);
        } else {
            presenter.openCustomerChat(LinkNavigator.typeBrand);
        }
    }

    public void onCartClick() {
        if (isGoodsDataMissing() || !isBuyable()) {
            return;
        }
        if (presenter != null) {
            presenter.showSkuForCart();
        }
    }

    public void onLikeClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        // The icon is re-read once the sync responds with any response.
        // presenter.onThirdPartyClick runs right away without waiting for it.
        CollectSync.syncCollect(1, detailModel.commodity.commodityId, new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                updateLikeIcon();
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }
        });
        presenter.onThirdPartyClick();
    }

    public void onFeedbackClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.openComments();
    }

    /**
     * This and the handlers below only forward to the presenter once the data check passes.
     */
    public void openSpecialLink(int type, int id) {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.openSpecialLink(type, id);
    }

    public void onBuyNowClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.buyNow();
    }

    public void onCouponClick() {
        if (isGoodsDataMissing()){
            return;
        }
        presenter.openBrandPage();
    }

    public void onCheckoutClick(){
        if (isGoodsDataMissing()){
            return;
        }
        presenter.openShop();
    }

    public void restartGoodsDetail() {
        ActivityUtil.finishActivity(GoodsDetailActivity.class);
    }

    public void onBuyClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.openThirdPartyDetail();
    }

    public void onWishlistClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.openMessages();
    }

    public void onSpecClick() {
        if (isGoodsDataMissing()) {
            return;
        }
        presenter.scrollToLastItem();
    }

    public void scrollToTopOnNextLayout() {
        if (activityBinding == null || activityBinding.recyclerView == null) {
            return;
        }
        // The flag makes the next custom scroller land exactly at position 0 without the usual
        // fixed offset.
        scrollToTopPending = true;
        activityBinding.recyclerView.smoothScrollToPosition(0);
    }

    private void setupPopup(PopupWindow window) {
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // A non-null background drawable, even one wrapping a null bitmap, is needed for outside
        // touches to dismiss the popup.
        window.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                    setWindowAlpha(1f);
            }
        });
    }

    private void setupPromotionList(RecyclerView promotionList) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        promotionList.setLayoutManager(layoutManager);

        // Uses the detail item layout, unlike the section list in loadPromotions, but reads the
        // same promotions list.
        BindingInfo config = BindingInfo.fromLayout(R.layout.item_goods_detail_promotion_detail, 1);

        BindingAdapter _adapter = new BindingAdapter<>(activity.context, promotions, config);
        promotionList.setAdapter(_adapter);
    }

    public void dismissPromotionPopup() {
        if (promotionPopup == null || activity == null || activity.context == null){
            return;
        }
        promotionPopup.dismiss();
    }

    public void showPromotionPopup() {
        if (activity == null || activity.context == null){
            return;
        }
        RecyclerBindingBase promotionBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.view_goods_promotion_list, null, false);
        promotionBinding.setListHandler(GoodsDetailController.this);
        // A new popup and binding are made on every call, sized to full width and wrapped height,
        // and shown from the bottom.
        promotionPopup = new PopupWindow(promotionBinding.getRoot(), -1, -2, true);
        setupPopup(promotionPopup);
        setupPromotionList(promotionBinding.recyclerView);
        setWindowAlpha(0.5f);
        promotionPopup.showAtLocation(((ActivityGoodsDetailBinding)activity.binding).getRoot(), Gravity.BOTTOM, 0, 0);
    }

    private void showCouponPopup(){
        if (activity == null || couponBinding == null || activity.context == null){
            return;
        }

        // The coupon popup is created once and then reused. Its list gets a fresh adapter over the
        // shared coupons list each time it is shown.
        if(couponPopup == null){
            couponPopup = new PopupWindow(couponBinding.getRoot(), -1, -2, true);
            setupPopup(couponPopup);
        }
        setWindowAlpha(0.5f);
        if (activity != null && activity.binding != null && couponPopup != null){
            couponPopup.showAtLocation(((ActivityGoodsDetailBinding)activity.binding).getRoot(), Gravity.BOTTOM, 0, 0);
        }

        RecyclerView couponList = couponBinding.couponList;
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity.context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponList.setLayoutManager(layoutManager);
        BindingInfo config = BindingInfo.fromLayout(R.layout.item_get_coupon, 1);
        config.addVariable(2, this);
        couponAdapter = new BindingAdapter<>(activity.context, coupons, config);
        couponList.setAdapter(couponAdapter);
    }

    public void setWindowAlpha(float alpha){
        // Changes the alpha of the whole activity window, which dims the page behind a popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void receiveCoupon(final GetCouponModel.CouponEntity coupon){
        // Coupons already marked as received are not requested again.
        if (coupon == null || coupon.isGet){
            return;
        }
        HttpClient.send(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                if (response != null && response.body() != null) {
                    // Only result code 538 marks the coupon as received and notifies its bindings
                    // so its row updates. Both branches show the server's error text as the
                    // message.
                    if (response.body().result == 538) {
                        coupon.isGet = true;
                        coupon.notifyChange();
                        ToastUtil.show(response.body().error);
                    } else {
                        ToastUtil.show(response.body().error);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {

            }
        }, HttpClient.create(LzhService.class).receiveCoupon(coupon.couponId));
    }

    public void refreshCouponsAndShow() {
        if (activity == null){
            return;
        }
        HttpClient.send(new Callback<GetCouponModel>() {
            @Override
            public void onResponse(Call<GetCouponModel> call, Response<GetCouponModel> response) {
                // The coupon list is reloaded before the popup is shown, so received flags from
                // earlier clicks come from the server.
                if (response != null && response.body() != null) {
                    if (response.body().couponList != null) {

                        if(coupons == null){
                            return;
                        }

                        coupons.clear();
                        coupons.addAll(response.body().couponList);
                        showCouponPopup();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCouponModel> call, Throwable t) {

            }
        }, HttpClient.create(LzhService.class).getCoupons(goodsId));
        // The presenter call runs right after the request is sent, without waiting for the coupon
        // response.
        presenter.onShopEnter();
    }

    public void dismissCouponPopup() {
        if (couponPopup != null) {
            couponPopup.dismiss();
        }
    }
}
