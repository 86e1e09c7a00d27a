/*
 * Shows a brand's page. The top is a header with the brand's details, a banner carousel, up to
 * three classic commodities and collect, comment and share actions; below it is a list of the
 * brand's albums. onViewCreated reads the brand id and colour, puts the header into the
 * header/footer adapter and requests /brand/detail.do. Its BrandDetail reply goes to initView,
 * which fills the header through initBrand, initBanner, initImagePager and initClassic. The album
 * list comes separately through the base list fragment, using payload and getApiResponseType for
 * /brand/album.do, while onBeforeSuccess and onAfterSuccess manage an empty-state footer.
 */
package com.dallera.lzh.ui.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.adapter.ImagePagerAdapter;
import com.dallera.lzh.bean.Album;
import com.dallera.common.bean.Banner;
import com.dallera.lzh.bean.Brand;
import com.dallera.lzh.bean.Link;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.DialogHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.BrandAlbum;
import com.dallera.lzh.model.BrandDetail;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CircleIndicator;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌页面
 */
public class BrandFragment extends BaseRecyclerListFragment<Album> {
    /**
     * Argument keys read in onViewCreated. The brand id is an int and the colour is a String.
     */
    public static final String BundleKeyBrandId = "BrandId";
    public static final String BundleKeyBgColor = "BgColor";
    /**
     * Stays 0 when the fragment has no arguments, because the read in onViewCreated is skipped; a
     * bundle without the key also gives 0 from getInt. Both the detail request and the album
     * request send this value.
     */
    private int mBrandId;
    /**
     * Hex colour digits without the leading '#'. onViewCreated adds the '#', and the story and
     * share URLs pass the value through unchanged.
     */
    private String mBgColor;
    /**
     * Header view inflated anew on each onViewCreated. Header lookups in this class go through
     * this view, except the title bar and the collect, comment and share views.
     */
    private View mHeader;
    /**
     * Null until initImagePager first receives a non-empty banner list. onPause and onResume check
     * it before touching auto-scroll.
     */
    private AutoScrollViewPager mImageViewPager;
    /**
     * Built once by getRecyclerAdapter and then reused. onViewCreated and the success hooks use it
     * to swap the header and footer.
     */
    private HeaderFooterRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, mBrandId keeps its default and mBgColor stays null, so the colour
        // step below is skipped.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBrandId = bundle.getInt(BundleKeyBrandId);
            mBgColor = bundle.getString(BundleKeyBgColor);
        }
        mHeader = View.inflate(getContext(), R.layout.brand_header, null);
        // Cleared because mHeader was just re-inflated. initImagePager then looks up and
        // configures the pager inside this new header instead of reusing one from an earlier
        // header.
        mImageViewPager = null;
        //footer
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.removeHeaderView();
            mRecyclerViewAdapter.addHeaderView(mHeader);
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_activity, null, false);
            mRecyclerViewAdapter.removeFooterView();
            mRecyclerViewAdapter.addFooterView(emptyView);

        }

        if (!TextUtils.isEmpty(mBgColor)) {
            View brandContext = mHeader.findViewById(R.id.brand_context);
            // For example, mBgColor "FF8800" becomes "#FF8800". Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            brandContext.setBackgroundColor(Color.parseColor("#" + mBgColor));
        }
        loadData();
    }

    private void loadData() {
        // Gson parses the reply into BrandDetail through the TypeToken in getApiResponseType.
        // initView runs only when the parsed object really is a BrandDetail, so another response
        // type leaves the header unfilled.
        BaseApi.requestApi(
                ParamBuild.create().add("cmd", "/brand/detail.do").add("brandId", mBrandId),
                new BaseApiListener() {
                    @Override
                    public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                        super.onResponseSuccess(request, data);
                        if (data instanceof BrandDetail) {
                            initView((BrandDetail) data);
                        }
                    }

                    @Override
                    public Type getApiResponseType() {
                        return new TypeToken<BrandDetail>() {
                        }.getType();
                    }
                }, 60000L);
    }

    private void initView(BrandDetail brandDetail) {
        // Final so the click listeners below can read the brand; like initBrand, they allow for a
        // null brand.
        final Brand brand = brandDetail.getBrand();
        initBrand(brand);
        initClassic(brandDetail.getBanners());
        // This listener is set after initBrand has run. For a non-null brand it therefore replaces
        // the one initBrand puts on the same view, and the opened EssenceCommodityFragment
        // receives the brand id.
        View commodityMore = mHeader.findViewById(R.id.tv_commodity_more);
        commodityMore.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BrandId", mBrandId);
                startFragment(EssenceCommodityFragment.class, bundle);
            }
        });

        View brandStory = mHeader.findViewById(R.id.tv_brand_story);
        brandStory.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "shop_brand_story_click", String.valueOf(mBrandId));
                Bundle bundle = new Bundle();
                // With brandId 12 and colour "FF8800" this builds host +
                // "/brand/story/brand-story.html?isApp=1&brandId=12&color=FF8800".
                bundle.putString("url", NetConfig.host() + "/brand/story/brand-story.html?isApp=1&brandId=" + mBrandId + "&color=" + mBgColor);
                bundle.putInt("titleBarType", 1);
                bundle.putString("title", brand != null ? brand.getBrandName() : null);
                startFragment(WebViewFragment.class, bundle);
            }
        });
        // The badge, comment, collect and share wiring below reads the brand directly, so all of
        // it is skipped when the reply holds no brand.
        if (brand == null) {
            return;
        }
        //收藏
        View vCollect = findViewById(R.id.collect_area);
        final BadgeView collectBadge = new BadgeView(getContext(), vCollect);
        View vComment = findViewById(R.id.comment_area);
        final BadgeView commentBadge = new BadgeView(getContext(), vComment);
        // Badge counts come from the brand in the detail reply. Only the collect badge is updated
        // later, by the collect callback.
        collectBadge.setText(String.valueOf(brand.getCollect()));
        collectBadge.setTextSize(10);
        collectBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        collectBadge.show();

        commentBadge.setText(String.valueOf(brand.getComment()));
        commentBadge.setTextSize(10);
        commentBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        commentBadge.show();
        vComment.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {

                Map<String, String> mapStat = new HashMap<>();
                mapStat.put("id", String.valueOf(brand.getBrandId()));
                mapStat.put("type", String.valueOf(3));
                StatisticsUtil.onEvent(getContext(), "comment_click", mapStat);
                Bundle bundle = new Bundle();
                bundle.putInt("BrandId", brand.getBrandId());
                startFragment(CommentListFragment.class, bundle);
            }
        });
        final ImageButton collectButton = (ImageButton) findViewById(R.id.iv_collect);
        // The initial selected state comes from LZHHelper's stored status for type 2 and this
        // brand id. toggleCollect uses the same pair, so the lookup and the toggle refer to the
        // same entry.
        collectButton.setSelected(LZHHelper.getCollectStatus(2, brand.getBrandId()));
        collectButton.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // A logged-out user is sent to login and nothing is toggled.
                if (!isLogin()) {
                    gotoLogin();
                    return;
                }
                LZHHelper.toggleCollect(getContext(), 2, brand.getBrandId(), new LZHHelper.CollectCallback() {
                    @Override
                    public void onSuccess(boolean state) {
                        if (brand != null) {
                            // The local count moves by one and is clamped at zero. For example, 5
                            // with state true gives 6, and 0 with state false gives max(-1, 0) =
                            // 0.
                            int newCollect = Math.max(brand.getCollect() + (state ? 1 : -1), 0);
                            brand.setCollect(newCollect);
                            collectBadge.setText(String.valueOf(brand.getCollect()));
                        }
                        // The button state is read back from LZHHelper rather than taken from the
                        // callback's state argument.
                        collectButton.setSelected(LZHHelper.getCollectStatus(2, brand.getBrandId()));
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        });
        View vShare = findViewById(R.id.share_area);
        vShare.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The shared link has no isApp=1 parameter, unlike the in-app story URL. Share
                // type 2 and the brand id identify what is being shared.
                ShareParams shareParams = new ShareParams(getActivity());
                shareParams.setShareObj(String.valueOf(brand.getBrandId()));
                shareParams.setType(2);
                shareParams.setImageUrl(LZHHelper.getHttpImgUrl(brand.getBrandLogoImg()));
                shareParams.setTitle(brand.getBrandTitle());
                shareParams.setShareUrl(NetConfig.host() + "/brand/story/brand-story.html?brandId=" + brand.getBrandId() + "&color=" + mBgColor);
                shareParams.setShareListener(new ShareBoardView.OnShareListener() {
                    @Override
                    public void onShareSucceed() {
                        ToastUtil.shortToast(R.string.share_success);
                    }
                });
                DialogHelper.showShareDialog(getActivity(), shareParams);
            }
        });


    }

    private void initBrand(Brand brand) {
        // A null brand leaves every header field, the banner and the title bar listener untouched.
        if (brand != null) {
            initBanner(brand);
            TextView tvSince = (TextView) mHeader.findViewById(R.id.tv_since);
            // The brand's since value is inserted into the R.string.since format string.
            tvSince.setText(String.format(getString(R.string.since), brand.getSince()));
            CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
            titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    backPressed();
                }
            });
            TextView tvTitle = (TextView) mHeader.findViewById(R.id.tv_brand_title);
            tvTitle.setText(brand.getBrandName());
            TextView tvDesc = (TextView) mHeader.findViewById(R.id.tv_brand_desc);
            tvDesc.setText(brand.getBrandDesc());
            SimpleDraweeView ivBrandLogo = (SimpleDraweeView) mHeader.findViewById(R.id.iv_brand_logo_image);
            // An empty logo path leaves whatever image the drawee already shows.
            if (!TextUtils.isEmpty(brand.getBrandLogoImg())) {
                ivBrandLogo.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(brand.getBrandLogoImg())));
            }
            TextView tvMore = (TextView) mHeader.findViewById(R.id.tv_commodity_more);
            // This listener opens EssenceCommodityFragment without arguments. initView later sets
            // a listener on the same view, and that one passes the brand id.
            tvMore.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    startFragment(EssenceCommodityFragment.class);
                }
            });
        }
    }

    /**
     * Wraps each banner image path into a Banner carrying the full image URL. A null array skips
     * initImagePager, so the carousel keeps its layout visibility; an empty array reaches
     * initImagePager, which hides it.
     */
    private void initBanner(Brand brand) {
        List<Banner> banners = new ArrayList<>();
        String[] bannerImgs = brand.getBrandBannerImg();
        if (bannerImgs != null) {
            for (String s : bannerImgs) {
                Banner banner = new Banner();
                banner.setImg(LZHHelper.getHttpImgUrl(s));
                banners.add(banner);
            }
            initImagePager(banners);
        }
    }

    /**
     * The first non-empty call sets the pager up fully: an infinite-loop adapter, a 5000 ms
     * interval, a slower scroll (factor 8), cycling at the ends, the first page selected and the
     * circle indicator bound. Later calls only replace the adapter, built without setInfiniteLoop,
     * and keep the rest of that setup.
     */
    private void initImagePager(List<Banner> banners) {
        View scrollView = mHeader.findViewById(R.id.scrollImageView);
        // Empty or null input hides the carousel container and leaves the pager untouched.
        if (banners == null || banners.size() == 0) {
            scrollView.setVisibility(View.GONE);
            return;
        }

        if (mImageViewPager == null) {
            mImageViewPager = (AutoScrollViewPager) mHeader.findViewById(R.id.scrollView_pager);
            mImageViewPager.setAdapter(new ImagePagerAdapter(this, banners).setInfiniteLoop(true));

            mImageViewPager.setInterval(5000);
            // start auto scroll
            mImageViewPager.startAutoScroll();

            // set scroll factor
            mImageViewPager.setScrollDurationFactor(8);
            // set border scroll mode
            mImageViewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_CYCLE);

            // set current item
            mImageViewPager.setCurrentItem(0);
            CircleIndicator indicator = (CircleIndicator) mHeader.findViewById(R.id.indicator);
            indicator.setViewPager(mImageViewPager);
        } else {
            mImageViewPager.setAdapter(new ImagePagerAdapter(this, banners));
        }

        scrollView.setVisibility(View.VISIBLE);

    }

    /**
     * Fills at most three fixed slots, one per entry in the three parallel id arrays. For example,
     * 5 commodities show only the first 3. With 2 commodities, slots 1 and 2 are made visible and
     * slot 3 keeps its layout visibility.
     */
    private void initClassic(List<BrandDetail.ClassicCommodity> banners) {
        final View classicSeries = mHeader.findViewById(R.id.classic_series);
        if (banners == null || banners.size() == 0) {
            classicSeries.setVisibility(View.GONE);
            return;
        }

        int[] classicResIds = new int[]{R.id.classic_commodity1, R.id.classic_commodity2, R.id.classic_commodity3};
        int[] classicSDResIds = new int[]{R.id.sd_classic_commodity1, R.id.sd_classic_commodity2, R.id.sd_classic_commodity3};
        int[] classicTVResIds = new int[]{R.id.tv_classic_commodity1, R.id.tv_classic_commodity2, R.id.tv_classic_commodity3};
        // The bound is the smaller of the slot count and the list size, so a list shorter than
        // three is never read past its end.
        for (int i = 0; i < classicResIds.length && i < banners.size(); i++) {
            View classic = mHeader.findViewById(classicResIds[i]);
            classic.setVisibility(View.VISIBLE);
            // Declared final inside the loop, so each slot's click listener keeps its own
            // commodity.
            final BrandDetail.ClassicCommodity commodity = banners.get(i);
            SimpleDraweeView sdCommodity = (SimpleDraweeView) mHeader.findViewById(classicSDResIds[i]);
            if (!TextUtils.isEmpty(commodity.getCommodityImg())) {
                sdCommodity.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(commodity.getCommodityImg())));
            }
            TextView tvCommodity = (TextView) mHeader.findViewById(classicTVResIds[i]);
            tvCommodity.setText(commodity.getCommodityTitle());
            classic.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    StatisticsUtil.onEvent(getContext(), "shop_classiccommodity_click", String.valueOf(commodity.getCommodityId()));
                    Bundle bundle = new Bundle();
                    bundle.putInt("commodityId", commodity.getCommodityId());
                    startFragment(CommodityFragment.class, bundle);
                }
            });
        }


        // The section is shown only after at least one slot was filled; an empty list hides it
        // earlier.
        classicSeries.setVisibility(View.VISIBLE);
    }

    /**
     * Type used for the album list request, separate from the BrandDetail type used by loadData's
     * own listener.
     */
    @Override
    public Type getApiResponseType() {
        return new TypeToken<BrandAlbum>() {
        }.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_brand_album_list;
    }

    @Override
    protected ParamBuild payload() {
        // The list request sends the brand id read in onViewCreated, so it must run after the
        // arguments are read.
        return ParamBuild.create().add("cmd", "/brand/album.do").add("brandId", mBrandId);
    }


    @Override
    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {
        super.onBeforeSuccess(request, data);
        //footer
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_activity, null, false);
        mRecyclerViewAdapter.removeFooterView();
        mRecyclerViewAdapter.addFooterView(emptyView);
    }

    @Override
    protected void onAfterSuccess(ApiRequest request, ApiResponse data) {
        super.onAfterSuccess(request, data);
        if (data instanceof BrandAlbum) {
            BrandAlbum brandAlbum = (BrandAlbum) data;
            List<Album> albums = brandAlbum.getDatas();
            if (albums != null && albums.size() > 0) {
                // Once the reply has at least one album the footer goes. A null or empty list, or
                // a reply that is not a BrandAlbum, leaves it visible.
                mRecyclerViewAdapter.removeFooterView();
            }
        }
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        // Only one adapter instance is ever returned. Later calls give back the same object, so
        // its header and footer survive, and the field stays valid for the hooks that use it.
        if (mRecyclerViewAdapter != null) {
            return mRecyclerViewAdapter;
        }
        mRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter<AlbumHolder>() {
            @Override
            protected AlbumHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_album_list_item, parent, false);
                return new AlbumHolder(v);
            }

            @Override
            protected void onBindItemViewHolder(AlbumHolder holder, int position) {
                // When there is a header the adapter's position counts it, so position 1 maps to
                // mDatas index 0. The size check skips any position past the data.
                if (mDatas != null && mDatas.size() > 0) {
                    if (hasHeader()) {
                        position -= 1;
                    }
                    if (position < mDatas.size()) {
                        final Album album = mDatas.get(position);
                        holder.mTVTitle.setText(album.getAlbumTitle());
                        if (!TextUtils.isEmpty(album.getBackImg())) {
                            holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(album.getBackImg())));
                        } else {
                            // A recycled holder is cleared when the album has no image, so it does
                            // not keep showing a previous album's picture.
                            holder.mSimpleDraweeView.setImageURI((Uri) null);
                        }
                        holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                            @Override
                            public void onLimitClick(View v) {


                                Map<String, String> mapStat = new HashMap<>();
                                mapStat.put("id", album.getLinkId());
                                mapStat.put("type", String.valueOf(album.getLinkType()));
                                StatisticsUtil.onEvent(getContext(), "shop_ids_click", mapStat);
                                // A positive album id opens the album's content page. Otherwise
                                // the album's link type and link id are handed to
                                // LZHHelper.handleLink as a generic Link.
                                if (album.getAlbumId() > 0) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("AlbumId", album.getAlbumId());
                                    startFragment(AlbumContentFragment.class, bundle);
                                } else {
                                    Link link = new Link();
                                    link.setLinkType(album.getLinkType());
                                    link.setLinkId(album.getLinkId());
                                    LZHHelper.handleLink(BrandFragment.this, link);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            protected int getListItemCount() {
                // Only data items are counted; the adapter base class places the header and
                // footer.
                return mDatas == null ? 0 : mDatas.size();
            }
        };
        return mRecyclerViewAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pager exists only after banners were loaded, so auto-scroll is paused and resumed
        // only in that case.
        if (mImageViewPager != null) {
            mImageViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mImageViewPager != null) {
            mImageViewPager.startAutoScroll();
        }
    }

    /**
     * Caches the container, image and title views of one brand_album_list_item row so binding
     * needs no repeated lookups.
     */
    class AlbumHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle;

        public AlbumHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_main);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
