/*
 * Shows one commodity's detail page, picked by the commodityId argument, as a vertical list. The
 * list header holds a banner pager, title, price and description, and the rows are the commodity's
 * description images. onViewCreated builds the list and header, then loadData fetches the
 * commodity. Its success callback stores it in mCommodity and calls initBanner, initView and
 * notifyDataSetChanged in that order, so the adapter reports zero rows until the response arrives.
 * The collect, comment, share and buy areas get their listeners only in initView, so they do
 * nothing before data loads. onPause and onResume stop and restart banner auto-scrolling once a
 * pager exists.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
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
import com.dallera.common.bean.Banner;
import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.bean.ShareParams;
import com.dallera.lzh.helper.DialogHelper;
import com.dallera.lzh.helper.FrescoHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.CommodityView;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.BaseApi;
import com.dallera.lzh.net.BaseApiListener;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.CircleIndicator;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import android.support.v7.widget.LinearLayoutManager;
import com.dallera.lzh.ui.widget.ShareBoardView;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.dallera.lzh.utils.ToastUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.readystatesoftware.viewbadger.BadgeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommodityFragment extends BaseFragment {
    public static final String BundleKeyCommodityId = "commodityId";

    /**
     * Commodity id read from the fragment arguments; it is also used for the comment list,
     * statistics events and the share URL.
     */
    private int mCommodityId;
    private Commodity mCommodity;
    /**
     * Banner pager found in the current header; it stays null until initImagePager sees banners,
     * which is also how onPause and onResume know whether there is scrolling to stop or start.
     */
    private AutoScrollViewPager mImageViewPager;

    private View mHeader;
    /**
     * Adapter whose item rows mirror mCommodity's description image paths; the header view sits
     * before them at adapter position 0.
     */
    private HeaderFooterRecyclerViewAdapter mRecyclerViewAdapter =
            new HeaderFooterRecyclerViewAdapter<ImageTextHolder>() {
                @Override
                protected ImageTextHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_text_item, parent, false);
                    return new ImageTextHolder(v);
                }

                @Override
                protected void onBindItemViewHolder(ImageTextHolder holder, int position) {
                    // Adapter positions count the header, so with a header adapter position 3 maps
                    // to description image index 2; the range check below skips any shifted index
                    // outside the array, such as -1.
                    if (mCommodity != null && mCommodity.getDescImgs() != null) {
                        if (hasHeader()) {
                            position--;
                        }

                        if (position >= 0 && position < mCommodity.getDescImgs().length) {
                            FrescoHelper.loadImage(holder.mSDImageText,
                                    Uri.parse(LZHHelper.getHttpImgUrl(mCommodity.getDescImgs()[position])));
                        }
                    }
                }

                @Override
                protected int getListItemCount() {
                    // Zero rows until loadData has stored a commodity that has a description image
                    // array.
                    return mCommodity != null && mCommodity.getDescImgs() != null ?
                            mCommodity.getDescImgs().length : 0;
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_commodity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument bundle or key leaves the id at 0, because the field starts at 0 and
        // Bundle.getInt returns 0 for an absent key.
        Bundle b = getArguments();
        if (b != null) {
            mCommodityId = b.getInt(BundleKeyCommodityId);
        }

        SuperRecyclerView srv = (SuperRecyclerView) findViewById(R.id.srv_image_text_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        srv.setLayoutManager(manager);

        // The header is inflated again on every view creation, so the pager reference is cleared
        // to make initImagePager look up the pager inside this new header instead of reusing one
        // from a discarded header.
        mHeader = View.inflate(getContext(), R.layout.commodity_header, null);
        mImageViewPager = null;

        if (mRecyclerViewAdapter != null) {
            srv.setAdapter(mRecyclerViewAdapter);
            // Removing first means the header from an earlier view is replaced rather than added
            // to when the view is recreated.
            mRecyclerViewAdapter.removeHeaderView();
            mRecyclerViewAdapter.addHeaderView(mHeader);
        }

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        // The request is made only after the header exists, because the success path writes into
        // views found in mHeader.
        loadData();
    }


    private void loadData() {
        // Fetches the commodity by id through the /commodity/view.do command; the success path
        // acts only when the parsed response is a CommodityView.
        BaseApi.requestApi(ParamBuild.create()
                .add("cmd", "/commodity/view.do")
                .add("commodityId", mCommodityId), new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                if (data instanceof CommodityView) {
                    CommodityView commodityView = (CommodityView) data;
                    mCommodity = commodityView.getCommodity();

                    // Order matters: banner and header views are filled from the new commodity
                    // before notifyDataSetChanged makes the adapter re-read the description image
                    // count.
                    initBanner(mCommodity);
                    initView(mCommodity);
                    mRecyclerViewAdapter.notifyDataSetChanged();
                }
                super.onResponseSuccess(request, data);
            }

            @Override
            public Type getApiResponseType() {
                // Gson type used to parse the response, which is what lets the instanceof check
                // above see a CommodityView.
                return new TypeToken<CommodityView>() {
                }.getType();
            }
        }, 60000L);
    }

    /**
     * Turns each banner image path into a full URL with LZHHelper.getHttpImgUrl and wraps it in a
     * Banner. A null array skips initImagePager and leaves the banner area as it is, while an
     * empty array reaches it and hides the area.
     */
    private void initBanner(Commodity commodity) {
        List<Banner> banners = new ArrayList<>();

        String[] bannerImgs = commodity.getBannerImgs();
        if (bannerImgs != null) {
            for (String s : bannerImgs) {
                Banner b = new Banner();
                b.setImg(LZHHelper.getHttpImgUrl(s));
                banners.add(b);
            }

            initImagePager(banners);
        }
    }

    /**
     * A null or empty list hides the banner area and returns before the pager is touched. The
     * first call finds the pager, gives it a looping adapter, starts auto-scrolling every 5000 ms
     * and binds the indicator; later calls on the same header only replace the adapter.
     */
    private void initImagePager(List<Banner> banners) {
        View scrollView = mHeader.findViewById(R.id.scrollImageView);

        if (banners == null || banners.size() == 0) {
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

        if (mImageViewPager == null) {
            mImageViewPager = (AutoScrollViewPager) mHeader.findViewById(R.id.scrollView_pager);

            mImageViewPager.setAdapter(new ImagePagerAdapter(this, banners).setInfiniteLoop(true));

            // 自动滚动参数
            mImageViewPager.setInterval(5000);
            mImageViewPager.startAutoScroll();
            mImageViewPager.setScrollDurationFactor(8);
            mImageViewPager.setSlideBorderMode(1);

            // 设置位置
            mImageViewPager.setCurrentItem(0);

            // 设置指示器
            CircleIndicator indicator = (CircleIndicator) mHeader.findViewById(R.id.indicator);
            indicator.setViewPager(mImageViewPager);
        } else {
            mImageViewPager.setAdapter(new ImagePagerAdapter(this, banners));
        }
    }

    private void initView(final Commodity commodity) {
        TextView tvCommodityName = (TextView) mHeader.findViewById(R.id.tv_commodity_title);
        tvCommodityName.setText(commodity.getCommodityTitle());

        TextView tvCommodityPrice = (TextView) mHeader.findViewById(R.id.tv_commodity_price);
        tvCommodityPrice.setText(String.format(ResUtil.getString(R.string.price_format), commodity.getPrice()));

        TextView tvCommodityDesc = (TextView) mHeader.findViewById(R.id.tv_commodity_desc);
        tvCommodityDesc.setText(commodity.getCommodityDesc());

        // The collect and comment areas are looked up in the fragment's layout, not in the header,
        // and each gets a badge showing its count from the commodity.
        View vCollect = findViewById(R.id.collect_area);
        final BadgeView collectBadge = new BadgeView(getContext(), vCollect);

        View vComment = findViewById(R.id.comment_area);
        BadgeView commentBadge = new BadgeView(getContext(), vComment);
        collectBadge.setText(String.valueOf(commodity.getCollect()));
        collectBadge.setTextSize(10);
        collectBadge.setBadgePosition(2);
        collectBadge.show();

        commentBadge.setText(String.valueOf(commodity.getComment()));
        commentBadge.setTextSize(10);
        commentBadge.setBadgePosition(2);
        commentBadge.show();

        // Logs a comment_click event with the commodity id, then opens the comment list for this
        // commodity under the key CommodityId.
        vComment.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                Map<String, String> mapStat = new HashMap<>();
                mapStat.put("id", String.valueOf(mCommodityId));
                mapStat.put("type", String.valueOf(2));
                StatisticsUtil.onEvent(getContext(), "comment_click", mapStat);

                Bundle bundle = new Bundle();
                bundle.putInt("CommodityId", mCommodityId);
                startFragment(CommentListFragment.class, bundle);
            }
        });

        final ImageButton collectButton = (ImageButton) findViewById(R.id.iv_collect);
        // The initial selected state comes from LZHHelper.getCollectStatus for this commodity, and
        // it is read again after each successful toggle rather than taken from the callback's
        // state.
        collectButton.setSelected(LZHHelper.getCollectStatus(1, commodity.getCommodityId()));
        collectButton.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // A logged-out user is sent to login and the toggle does not run, so the user has
                // to tap again afterwards.
                if (!isLogin()) {
                    gotoLogin();
                } else {
                    LZHHelper.toggleCollect(getContext(), 1, commodity.getCommodityId(),
                            new LZHHelper.CollectCallback() {
                                @Override
                                public void onSuccess(boolean state) {
                                    if (commodity != null) {
                                        // The badge count moves by one in the direction of the new
                                        // state and never drops below zero: 5 with state true
                                        // becomes 6, and 0 with state false stays 0.
                                        int newCollect = Math.max(commodity.getCollect() + (state ? 1 : -1), 0);
                                        commodity.setCollect(newCollect);
                                        collectBadge.setText(String.valueOf(commodity.getCollect()));
                                    }

                                    // 更新按钮状态
                                    collectButton.setSelected(LZHHelper.getCollectStatus(1, commodity.getCommodityId()));
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                }
            }
        });


        View vShare = findViewById(R.id.share_area);
        vShare.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // The share link is NetConfig.host() plus the commodity view page for this id; for
                // id 42 it ends in /commodity_view.html?commodityId=42. The share object is the
                // brand id, not the commodity id.
                ShareParams shareParams = new ShareParams(getActivity());
                shareParams.setShareObj(String.valueOf(commodity.getBrandId()));
                shareParams.setType(1);

                shareParams.setTitle(commodity.getCommodityTitle());
                shareParams.setImageUrl(commodity.getCommodityImg());
                shareParams.setShareUrl(NetConfig.host() + "/commodity/commodity_view.html?commodityId="
                        + mCommodityId);

                shareParams.setShareListener(new ShareBoardView.OnShareListener() {
                    @Override
                    public void onShareSucceed() {
                        ToastUtil.shortToast(R.string.share_success);
                    }
                });

                DialogHelper.showShareDialog(getActivity(), shareParams);
            }
        });

        findViewById(R.id.taobao_buy).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                // Logs the click with the commodity id, then opens the item's third-party detail
                // page from its third-party id, URL and title.
                StatisticsUtil.onEvent(getContext(), "commodity_totaobao_click", String.valueOf(commodity.getCommodityId()));

                if (commodity != null) {
                    LZHHelper.showItemDetailByItemId(getActivity(), commodity.getThirdId(), commodity.getThirdUrl(),
                            commodity.getCommodityTitle());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scrolling stops while the fragment is paused; the null check covers pauses before
        // any banners have loaded.
        if (mImageViewPager != null) {
            mImageViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the scrolling that onPause stopped, once a pager exists.
        if (mImageViewPager != null) {
            mImageViewPager.startAutoScroll();
        }
    }

    /**
     * Row holder that keeps the image view each description image is loaded into.
     */
    class ImageTextHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mSDImageText;

        public ImageTextHolder(View itemView) {
            super(itemView);

            mSDImageText = (SimpleDraweeView) itemView.findViewById(R.id.sd_image_text);
        }
    }
}
