/*
 * Shows a two-column grid of scenes under a header that holds a banner pager plus crowdfunding and
 * side entries, and updates the located city from map location callbacks. BaseRecyclerListFragment
 * does the loading: payload supplies the /scene/list.do request and getApiResponseType the
 * SceneList type. onBeforeSuccess takes the banners from the same response and rebuilds the pager.
 * getItemViewType and the span lookup work together so that every fifth scene spans both columns
 * with a wide image, while the other scenes take one column. onPause and onResume stop and restart
 * banner auto-scrolling once a pager exists.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.baidu.location.BDLocation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.adapter.ImagePagerAdapter;
import com.dallera.common.bean.Banner;
import com.dallera.lzh.bean.Scene;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.db.DbCity;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.CityEvent;
import com.dallera.lzh.helper.BaiduMapHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.SceneList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CircleIndicator;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.StatisticsUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

public class DiscoveryFragment extends BaseRecyclerListFragment<Scene> {
    private AutoScrollViewPager mImageViewPager;
    private BaiduMapHelper mBaiduMapHelper;
    private View mHeader;

    /**
     * Created lazily in getRecyclerAdapter and then reused, so the header code in onViewCreated
     * attaches the header only when the adapter already exists by then.
     */
    private HeaderFooterRecyclerViewAdapter mRecyclerViewAdapter;
    /**
     * View types for scene rows: vertical rows take one grid column and horizontal rows take both.
     */
    private final int VIEW_TYPE_VERTICAL = 11;
    private final int VIEW_TYPE_HORIZONTAL = 12;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mHeader = View.inflate(getContext(), R.layout.discovery_header, null);

        // The header is re-inflated with each view, and removing the old one first replaces it
        // rather than adding a second header.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.removeHeaderView();
            mRecyclerViewAdapter.addHeaderView(mHeader);
        }

        mHeader.findViewById(R.id.crowd_funding).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "discover_crowdfunding_click");
                // Crowdfunding needs a login: a logged-out user is sent to login and goes on to
                // the page only if login succeeds; a failed login does nothing.
                if (!isLogin()) {
                    gotoLogin(new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            toCrowdFunding();
                        }

                        @Override
                        public void onLoginFailed(int errCode, String errMsg) {

                        }
                    });
                } else {
                    toCrowdFunding();
                }
            }
        });

        mHeader.findViewById(R.id.side).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "discover_side_click");
                // Opens the side page for the city held by UserManager.getLocateCityId, which the
                // location listener below updates.
                Bundle bundle = new Bundle();
                bundle.putInt("CityId", UserManager.getLocateCityId());
                startFragment(SideFragment.class, bundle);
            }
        });

        mBaiduMapHelper = new BaiduMapHelper(new BaiduMapHelper.LocationListener() {
            @Override
            public void onUpdateLocation(BDLocation location) {
                if (location != null && BaiduMapHelper.isLocationValid(location)) {
                    // The city name from the location is looked up in the local city table. The
                    // result is used only when found, so a name missing from the table is skipped.
                    DbCity dbCity = DbHelper.CityHelper.findByCityName(location.getCity());
                    if (dbCity != null) {
                        // The matched city becomes the located city, and a CityEvent with its id
                        // and getpCityId value is posted so EventBus subscribers can react to the
                        // change.
                        UserManager.setLocateCity(dbCity.getCityId(), location.getCity());

                        EventBus.getDefault().post(new CityEvent(dbCity.getCityId(), dbCity.getpCityId()));
                    }
                }
            }
        });
    }

    @Override
    public Type getApiResponseType() {
        return new TypeToken<SceneList>(){}.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_scene_list;
    }

    @Override
    protected ParamBuild payload() {
        // The request carries banner=1 alongside the list command, and onBeforeSuccess reads
        // banners from the resulting SceneList.
        return ParamBuild.create()
                .add("cmd", "/scene/list.do")
                .add("banner", 1);
    }

    /**
     * Opens the crowdfunding list page in WebViewFragment, with a URL built from
     * NetConfig.appHost() and title bar options passed as arguments.
     */
    private void toCrowdFunding() {
        Bundle bundle = new Bundle();
        bundle.putString("url",
                NetConfig.appHost() + "/assets/templates/list.html?isApp=1");
        bundle.putInt("titleBarType", 1);
        bundle.putBoolean("titleBarHideLeft", true);
        startFragment(WebViewFragment.class, bundle);
    }

    /**
     * Takes a scene index with the header already removed and marks every fifth one: indices 4, 9
     * and 14 give (position + 1) % 5 == 0, while 0 to 3 do not.
     */
    private boolean isHorizontal(int position) {
        return (position + 1) % 5 == 0;
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        // Built once and cached in mRecyclerViewAdapter, so repeated calls, including those from
        // the span lookup, return the same adapter.
        if (mRecyclerViewAdapter != null) {
            return mRecyclerViewAdapter;
        } else {
            mRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter<SceneHolder>() {
                @Override
                public SceneHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    View v;

                    // Both view types inflate the same row layout; the difference between them is
                    // applied while binding.
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scene_list_item, parent, false);

                    return new SceneHolder(v);
                }

                @Override
                public void onBindItemViewHolder(SceneHolder holder, int position) {
                    // With a header, adapter position 5 becomes scene index 4, which isHorizontal
                    // marks as wide; the same shifted index picks both the scene and its layout.
                    if (mDatas != null && mDatas.size() > 0) {
                        if (hasHeader()) {
                            position--;
                        }

                        final Scene scene = mDatas.get(position);

                        if (isHorizontal(position)) {
                            // Wide rows get a fixed 350 by 165 dp image, converted to pixels with
                            // DensityUtil.dip2px, and use the horizontal image, while other rows
                            // use the vertical image. An empty image path clears the image instead
                            // of loading a URL.
                            LinearLayout.LayoutParams layoutParams =
                                    new LinearLayout.LayoutParams(DensityUtil.dip2px(getContext(), 350),
                                            DensityUtil.dip2px(getContext(), 165));
                            holder.mSimpleDraweeView.setLayoutParams(layoutParams);
                            if (!TextUtils.isEmpty(scene.getSceneImgHorizontal())) {
                                holder.mSimpleDraweeView.setImageURI(
                                        Uri.parse(LZHHelper.getHttpImgUrl(scene.getSceneImgHorizontal())));
                            } else {
                                holder.mSimpleDraweeView.setImageURI((Uri) null);
                            }
                        } else {
                            if (!TextUtils.isEmpty(scene.getSceneImgVertical())) {
                                holder.mSimpleDraweeView.setImageURI(
                                        Uri.parse(LZHHelper.getHttpImgUrl(scene.getSceneImgVertical())));
                            } else {
                                holder.mSimpleDraweeView.setImageURI((Uri) null);
                            }
                        }

                        // The listener is set on every bind so it captures the scene now shown in
                        // this recycled holder; a tap logs the scene id and opens SceneFragment.
                        holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                            @Override
                            public void onLimitClick(View v) {
                                StatisticsUtil.onEvent(getContext(), "discover_scene_click", String.valueOf(scene.getSceneId()));

                                Bundle bundle = new Bundle();
                                bundle.putInt("SceneId", scene.getSceneId());
                                startFragment(SceneFragment.class, bundle);
                            }
                        });
                    }
                }

                @Override
                public int getListItemCount() {
                    return mDatas != null ? mDatas.size() : 0;
                }

                @Override
                public int getItemViewType(int position) {
                    int viewType = super.getItemViewType(position);

                    // header and footer keep their own view types
                    if (viewType != Integer.MIN_VALUE
                            && viewType != -2147483647) {
                        // The same header shift as in onBindItemViewHolder keeps the view type and
                        // the bound layout in agreement for each position.
                        if (hasHeader()) {
                            position--;
                        }

                        if (isHorizontal(position)) {
                            viewType = VIEW_TYPE_HORIZONTAL;
                        } else {
                            viewType = VIEW_TYPE_VERTICAL;
                        }
                    }

                    return viewType;
                }
            };

            return mRecyclerViewAdapter;
        }
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two columns: a position of VIEW_TYPE_VERTICAL takes one span, and every other type,
        // including horizontal rows and the header, takes both. With a header, scenes 0 to 3 fill
        // two rows of two and scene 4 fills a row alone.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int result = 2;
                switch (getRecyclerAdapter().getItemViewType(position)) {
                    case VIEW_TYPE_VERTICAL:
                        result = 1;
                        break;
                    default:
                        break;
                }
                return result;
            }
        });
        return layoutManager;
    }

    @Override
    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {
        super.onBeforeSuccess(request, data);

        // Banners arrive in the same response as the scenes, so the pager is rebuilt on each
        // successful SceneList load.
        if (data instanceof SceneList) {
            SceneList sceneList = (SceneList) data;
            initImagePager(sceneList.getBanners());
        }
    }

    /**
     * Each call with banners looks the pager up again, installs a new looping adapter, restarts
     * auto-scrolling every 5000 ms and rebinds the indicator. A null or empty list hides the
     * banner area and leaves any earlier pager reference in place.
     */
    private void initImagePager(List<Banner> banners) {
        View scrollView = mHeader.findViewById(R.id.scrollImageView);

        if (banners == null || banners.size() == 0) {
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
        }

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
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner scrolling while paused; the pager stays null until a load returns banners.
        if (mImageViewPager != null) {
            mImageViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the scrolling that onPause stopped.
        if (mImageViewPager != null) {
            mImageViewPager.startAutoScroll();
        }
    }

    /**
     * Holder for one scene row: the clickable container, and the image whose size and source
     * depend on the row's position.
     */
    class SceneHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;

        public SceneHolder(View itemView) {
            super(itemView);

            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_scene);
        }
    }
}
