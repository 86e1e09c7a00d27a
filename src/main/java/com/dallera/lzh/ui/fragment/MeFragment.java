/*
 * Shows the user's own page: a header with nickname, portrait and entries for orders, messages and
 * settings, above one list whose tabs switch among three kinds of collected items. The collection
 * type value (1 commodity, 2 brand, 3 album) is the key for every per-type store: the three
 * adapters, the loaded lists, the page index and the no-more flag. Choosing a tab sets
 * mCurrCollect, rebuilds the layout manager, moves the shared header onto that type's adapter and
 * refreshes. payload sends the type with the query, and the success hooks read it back from the
 * request to file results under that type. EventBus login and logout events update the header
 * between onCreate and onDestroy.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.bean.Collect;
import com.dallera.lzh.bean.UserInfo;
import com.dallera.lzh.db.DbBrand;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.LoginEvent;
import com.dallera.lzh.event.LogoutEvent;
import com.dallera.lzh.helper.FrescoHelper;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.CollectList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.NetConfig;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Items are Collect records; mRecycler, mDatas, mPageIndex, hasNoMore and mNeedLoadMore are
 * inherited state that the overrides below read and write.
 */
public class MeFragment extends BaseRecyclerListFragment<Collect> {

    private TextView mTVNickname;
    private SimpleDraweeView mSDPortrait;

    private TabLayout mTabLayout;
    /**
     * Tab order is album, brand, commodity, and a tab at position p maps to type 3 - p, so this
     * array and the COLLECT_* values must stay in step.
     */
    private int[] mTabResIds = new int[]{R.string.my_collect_album, R.string.my_collect_brand,
            R.string.my_collect_commodity};

    /**
     * Type values sent as the request's "type" parameter, used as keys in the SparseArrays below
     * and as the switch cases for empty-view resources.
     */
    private final int COLLECT_COMMODITY = 1;
    private final int COLLECT_BRAND = 2;
    private final int COLLECT_ALBUM = 3;

    private final int COLLECT_CROWD_FUNDING = 4;
    /**
     * Album is the default type, matching the first tab, which is the one added as selected.
     */
    private int mCurrCollect = COLLECT_ALBUM;

    /**
     * Loaded items per type; reads pass an empty-list default, so a type that has not loaded yet
     * counts as zero items.
     */
    SparseArray<List<Collect>> mCollectLists = new SparseArray<>();

    SparseArray<SuperRecyclerView> mSrvCollects = new SparseArray<>();

    SparseArray<HeaderFooterRecyclerViewAdapter> mRecyclerViewAdapters = new SparseArray<>();

    /**
     * Last loaded page per type; payload falls back to 1 for a type with no entry.
     */
    SparseArray<Integer> mPageIndexs = new SparseArray<>();
    /**
     * No-more flag per type, restored in onBeforeSuccess and saved in onAfterSuccess so paging
     * state survives tab switches.
     */
    SparseArray<Boolean> mHasNoMores = new SparseArray<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; while registered, EventBus delivers
        // LoginEvent and LogoutEvent to the onEvent methods below.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // Resetting to album makes a recreated view start on the first tab; each stored list is
        // emptied in place and stays in the map, so no old items show before the refresh.
        mCurrCollect = COLLECT_ALBUM;

        mRecyclerViewAdapters.put(COLLECT_ALBUM, mCollectAlbumAdapter);
        mRecyclerViewAdapters.put(COLLECT_BRAND, mCollectBrandAdapter);
        mRecyclerViewAdapters.put(COLLECT_COMMODITY, mCollectCommodityAdapter);

        for (int i = 0; i < mCollectLists.size(); i++) {
            mCollectLists.valueAt(i).clear();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before super.onViewCreated, so the adapter map and mCurrCollect are already set
        // when the superclass's view setup runs.
        initData();

        super.onViewCreated(view, savedInstanceState);

        // One header view is shared by all three adapters and is moved between them on each tab
        // change, since a view can have only one parent.
        final View mHeader = View.inflate(getContext(), R.layout.me_header, null);
        mTVNickname = (TextView) mHeader.findViewById(R.id.tv_nick_name);
        mSDPortrait = (SimpleDraweeView) mHeader.findViewById(R.id.sd_portrait);

        // Tapping the title leads to login only when signed out; when signed in it does nothing.
        mHeader.findViewById(R.id.mine_title).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                if (!UserManager.isLogin()) {
                    startFragment(LoginFragment.class);
                }
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new LimitClickOnClickListener() {

            @Override
            public void onLimitClick(View v) {
                startFragment(SettingFragment.class);
            }
        });


        mHeader.findViewById(R.id.sd_portrait).setOnClickListener(new LimitClickOnClickListener() {

            @Override
            public void onLimitClick(View v) {
                // The event is logged on every tap, signed in or not.
                StatisticsUtil.onEvent(getContext(), "mine_notlogin_head_click");
                if (!UserManager.isLogin()) {
                    // Both callbacks are empty, so nothing further opens after login; the profile
                    // opens only on a tap made while signed in.
                    UserManager.addAfterCallbacks(new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {

                        }

                        @Override
                        public void onLoginFailed(int errCode, String errMsg) {

                        }
                    });
                    gotoLogin();
                } else {
                    startFragment(ProfileFragment.class);
                }

            }
        });

        LinearLayout llMyOrder = (LinearLayout) mHeader.findViewById(R.id.ll_my_order);
        llMyOrder.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                final Bundle bundle = new Bundle();
                // The order list is a page on the API host; the bundle is built once and used by
                // both branches.
                bundle.putString("url", NetConfig.host() + "/assets/templates/my-order-list.html");
                if (!isLogin()) {
                    // A signed-out tap opens the order page only after a successful login; a
                    // failed login does nothing.
                    gotoLogin(new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            startFragment(MyOrderFragment.class, bundle);
                        }

                        @Override
                        public void onLoginFailed(int errCode, String errMsg) {

                        }
                    });
                } else {
                    startFragment(MyOrderFragment.class, bundle);
                }
            }
        });

        LinearLayout llMyMessage = (LinearLayout) mHeader.findViewById(R.id.ll_my_message);
        llMyMessage.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                if (!isLogin()) {
                    // Same gate as orders: the message screen opens at once when signed in, or
                    // after a successful login.
                    gotoLogin(new UserManager.LoginCallback() {
                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            startFragment(MyMessageFragment.class);
                        }

                        @Override
                        public void onLoginFailed(int errCode, String errMsg) {

                        }
                    });
                } else {
                    startFragment(MyMessageFragment.class);
                }
            }
        });

        mTabLayout = (TabLayout) mHeader.findViewById(R.id.tab_my_fav);
        for (int i = 0; i < mTabResIds.length; i++) {
            // Only the first tab (album) is added selected. The listener is attached afterward, so
            // this selection does not run it, and the initial adapter setup is done at the end of
            // this method instead.
            mTabLayout.addTab(mTabLayout.newTab().setText(getString(mTabResIds[i])), i == 0);
        }
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tabs are ordered album, brand, commodity, i.e. types 3, 2, 1
                mCurrCollect = 3 - tab.getPosition();
                // A fresh layout manager is built for the new type, because the column count
                // differs per type.
                mRecycler.setLayoutManager(getLayoutManager());

                // A new empty view is inflated for the new type; it sits as the footer until a
                // non-empty page arrives and onAfterSuccess removes it.
                View emptyView = inflateEmptyView(mCurrCollect);

                final HeaderFooterRecyclerViewAdapter headerFooterRecyclerViewAdapter = (HeaderFooterRecyclerViewAdapter) getRecyclerAdapter();
                if (headerFooterRecyclerViewAdapter != null) {
                    // Old header and footer come off before the new ones go on, so repeat visits
                    // to a tab do not stack them.
                    headerFooterRecyclerViewAdapter.removeHeaderView();
                    headerFooterRecyclerViewAdapter.addHeaderView(mHeader);
                    headerFooterRecyclerViewAdapter.removeFooterView();
                    headerFooterRecyclerViewAdapter.addFooterView(emptyView);
                }

                mRecycler.setAdapter(headerFooterRecyclerViewAdapter);
                // onRefresh is called after the adapter swap, so the reload for this type lands in
                // the adapter now on screen.
                onRefresh();

                // Set after onRefresh, so it is false whatever onRefresh left it as.
                mNeedLoadMore = false;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Initial setup for the album adapter: the same header and footer steps the tab listener
        // performs on each switch.
        final HeaderFooterRecyclerViewAdapter headerFooterRecyclerViewAdapter = (HeaderFooterRecyclerViewAdapter) getRecyclerAdapter();
        if (headerFooterRecyclerViewAdapter != null) {
            headerFooterRecyclerViewAdapter.removeHeaderView();
            headerFooterRecyclerViewAdapter.addHeaderView(mHeader);

            View emptyView = inflateEmptyView(mCurrCollect);
            headerFooterRecyclerViewAdapter.removeFooterView();
            headerFooterRecyclerViewAdapter.addFooterView(emptyView);
        }

    }

    @Override
    public Type getApiResponseType() {
        // Responses parse into CollectList, the type the success hooks test for with instanceof.
        return new TypeToken<CollectList>() {
        }.getType();
    }

    @Override
    protected int getListViewId() {
        return R.id.collect_srv_list;
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {

        // Looks up the adapter for the current type; it is null if initData has not yet filled the
        // map.
        return mRecyclerViewAdapters.get(mCurrCollect);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager = null;

        if (mCurrCollect == COLLECT_COMMODITY) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is fetched on each call rather than captured, so it resolves to
                    // whichever adapter is current.
                    HeaderFooterRecyclerViewAdapter<? extends RecyclerView.ViewHolder> recyclerViewAdapter = (HeaderFooterRecyclerViewAdapter<? extends RecyclerView.ViewHolder>) getRecyclerAdapter();
                    // Header and footer span all 3 columns and items take 1. With a header and
                    // four items, position 0 spans the row, positions 1 to 3 fill the next row and
                    // position 4 starts a third.
                    boolean shouldBeSpanSize1 = recyclerViewAdapter.isHeaderPosition(position) || recyclerViewAdapter.isFooterPosition(position);
                    return shouldBeSpanSize1 ? 3 : 1;
                }
            });

            layoutManager = gridLayoutManager;
        } else if (mCurrCollect == COLLECT_BRAND) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Same rule for brands with 2 columns: header and footer take both, and each
                    // brand card takes one.
                    HeaderFooterRecyclerViewAdapter<? extends RecyclerView.ViewHolder> headerFooterRecyclerViewAdapter = (HeaderFooterRecyclerViewAdapter<? extends RecyclerView.ViewHolder>) getRecyclerAdapter();
                    boolean shouldBeSpanSize2 = headerFooterRecyclerViewAdapter.isHeaderPosition(position) || headerFooterRecyclerViewAdapter.isFooterPosition(position);
                    return shouldBeSpanSize2 ? 2 : 1;
                }
            });

            layoutManager = gridLayoutManager;
        } else {
            // Albums and any other type use a single-column list.
            layoutManager = new LinearLayoutManager(getContext());
        }

        return layoutManager;
    }

    @Override
    protected ParamBuild payload() {
        // Restores this type's saved page, defaulting to 1, so switching tabs resumes each list's
        // paging. The type sent here is read back by the success hooks, which file the response
        // under it even if the tab has changed since.
        mPageIndex = mPageIndexs.get(mCurrCollect, 1);

        return ParamBuild.create()
                .add("cmd", "/collect/query.do")
                .add("type", mCurrCollect);
    }

    /**
     * RecyclerView数据绑定器
     */
    private HeaderFooterRecyclerViewAdapter<MyCollectAlbumViewHolder> mCollectAlbumAdapter = new HeaderFooterRecyclerViewAdapter<MyCollectAlbumViewHolder>() {
        @Override
        public MyCollectAlbumViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            // Inflating with no parent means layout params from the item layout's root are not
            // applied.
            View view = View.inflate(getContext(), R.layout.collect_album_list_item, null);
            return new MyCollectAlbumViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(MyCollectAlbumViewHolder holder, int position) {
            // Adapter positions count the header, so subtracting one maps adapter position 1 to
            // list item 0; any position outside the stored list binds nothing.
            if (hasHeader()) {
                position--;
            }

            // Binds from the stored album list rather than mDatas, so this adapter shows only
            // album results.
            List<Collect> collectList = mCollectLists.get(COLLECT_ALBUM, new ArrayList<Collect>());
            if (position < 0 || position >= collectList.size()) {
                return;
            }

            final Collect collect = collectList.get(position);
            holder.mTVTitle.setText(collect.getTitle());
            if (!TextUtils.isEmpty(collect.getImg())) {
                FrescoHelper.loadImage(holder.mSimpleDraweeView, Uri.parse(LZHHelper.getHttpImgUrl(collect.getImg())));
            }

            Calendar calendar = collect.getTimeCalendar();
            // Calendar.MONTH is zero-based, hence the +1: an item dated in March reads 2 and is
            // shown as 3.
            holder.mTVMonth.setText(String.format(getString(R.string.month_format), calendar.get(Calendar.MONTH) + 1));
            holder.mTVDay.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

            holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("AlbumId", collect.getId());
                    startFragment(AlbumContentFragment.class, bundle);
                }
            });
        }

        @Override
        public int getListItemCount() {
            // The empty-list default makes a type with no stored list report zero items.
            List<Collect> collectList = mCollectLists.get(COLLECT_ALBUM, new ArrayList<Collect>());
            return collectList != null ? collectList.size() : 0;
        }
    };

    /**
     * RecyclerView数据绑定器
     */
    private HeaderFooterRecyclerViewAdapter<MyCollectBrandViewHolder> mCollectBrandAdapter = new HeaderFooterRecyclerViewAdapter<MyCollectBrandViewHolder>() {
        // A random offset fixed for this adapter's life: each card keeps its background across
        // rebinds, but the sequence starts at a different point per fragment instance.
        private int mRand = new Random().nextInt(100);
        // Maps each background drawable to the string passed on as BgColor when a brand is opened.
        private SparseArray<String> mColorArray = new SparseArray<>();

        {
            mColorArray.put(R.drawable.bg_888689, "888689");
            mColorArray.put(R.drawable.bg_005da4, "005da4");
            mColorArray.put(R.drawable.bg_00b1cd, "00b1cd");
            mColorArray.put(R.drawable.bg_7f853f, "7f853f");
            mColorArray.put(R.drawable.bg_40743c, "40743c");
            mColorArray.put(R.drawable.bg_cabb69, "cabb69");
            mColorArray.put(R.drawable.bg_d48b65, "d48b65");
            mColorArray.put(R.drawable.bg_f49d46, "f49d46");
            mColorArray.put(R.drawable.bg_ef8e92, "ef8e92");
            mColorArray.put(R.drawable.bg_b15c56, "b15c56");
            mColorArray.put(R.drawable.bg_b989ad, "b989ad");
        }

        @Override
        public MyCollectBrandViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.collect_brand_list_item, null);
            return new MyCollectBrandViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(MyCollectBrandViewHolder holder, int position) {
            if (hasHeader()) {
                position--;
            }

            List<Collect> collectList = mCollectLists.get(COLLECT_BRAND, new ArrayList<Collect>());
            if (position < 0 || position >= collectList.size()) {
                return;
            }

            final Collect brand = collectList.get(position);
            // Brand details come from the local database by id; a brand not found there gets
            // nothing bound for its row.
            DbBrand dbBrand = DbHelper.BrandHelper.findById(brand.getId());
            if (dbBrand == null) {
                return;
            }

            // Cycles through the 11 entries starting at mRand: with mRand 37 and position 5, (37 +
            // 5) % 11 = 9. SparseArray keeps keys sorted, so keyAt(9) is the tenth-smallest
            // drawable id, not the tenth one put, and valueAt(9) is its paired string.
            final int index = (mRand + position) % mColorArray.size();
            holder.mContainer.setBackgroundResource(mColorArray.keyAt(index));

            holder.mTvBrandName.setText(dbBrand.getBrandName());
            holder.mTvBrandDesc.setText(dbBrand.getBrandDesc());
            // An empty image name clears the view with a null Uri, so a recycled holder does not
            // keep an earlier brand's image.
            if (!TextUtils.isEmpty(dbBrand.getBigLogoImg())) {
                holder.mSDBrandImg.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(dbBrand.getBigLogoImg())));
            } else {
                holder.mSDBrandImg.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(dbBrand.getBrandLogoImg())) {
                holder.mSDLogoImg.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(dbBrand.getBrandLogoImg())));
            } else {
                holder.mSDLogoImg.setImageURI((Uri) null);
            }

            holder.mTvSince.setText(String.format(ResUtil.getString(R.string.since), dbBrand.getSince()));
            holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    // 进入品牌店主内容
                    Bundle bundle = new Bundle();
                    // The captured index gives the same paired string as the background chosen at
                    // bind time.
                    bundle.putString("BgColor", mColorArray.valueAt(index));
                    bundle.putInt("BrandId", brand.getId());
                    startFragment(BrandFragment.class, bundle);
                }
            });
        }

        @Override
        public int getListItemCount() {
            List<Collect> collectList = mCollectLists.get(COLLECT_BRAND, new ArrayList<Collect>());
            return collectList != null ? collectList.size() : 0;
        }
    };

    /**
     * RecyclerView数据绑定器
     */
    private HeaderFooterRecyclerViewAdapter<MyCollectCommodityViewHolder> mCollectCommodityAdapter = new HeaderFooterRecyclerViewAdapter<MyCollectCommodityViewHolder>() {
        @Override
        public MyCollectCommodityViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.collect_commodity_list_item, null);
            return new MyCollectCommodityViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(MyCollectCommodityViewHolder holder, int position) {
            if (hasHeader()) {
                position--;
            }

            // Same header offset and range check as the album adapter, reading the commodity list.
            List<Collect> collectList = mCollectLists.get(COLLECT_COMMODITY, new ArrayList<Collect>());
            if (position < 0 || position >= collectList.size()) {
                return;
            }

            final Collect commodity = collectList.get(position);
            // As with brands, a missing image clears the view so recycled rows do not keep old
            // pictures.
            if (!TextUtils.isEmpty(commodity.getImg())) {
                holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(commodity.getImg())));
            } else {
                holder.mSimpleDraweeView.setImageURI((Uri) null);
            }

            holder.mTvCommodityName.setText(commodity.getTitle());
            holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    // 进入商品内容
                    Bundle bundle = new Bundle();
                    bundle.putInt("commodityId", commodity.getId());
                    startFragment(CommodityFragment.class, bundle);
                }
            });
        }

        @Override
        public int getListItemCount() {
            List<Collect> collectList = mCollectLists.get(COLLECT_COMMODITY, new ArrayList<Collect>());
            return collectList != null ? collectList.size() : 0;
        }
    };

    @Override
    protected long getCacheTime() {
        return 0;
    }

    @Override
    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {
        super.onBeforeSuccess(request, data);

        // Type and page come from the request, not from mCurrCollect, so a response arriving after
        // a tab switch is still filed under the type that asked. Both parameters must be present
        // and numeric, since parseInt throws otherwise.
        Map<String, String> params = request.getParams();
        int type = Integer.parseInt(params.get("type"));
        mPageIndex = Integer.parseInt(params.get("pageIndex"));

        if (data instanceof CollectList) {
            // Restores this type's no-more flag, false if none is stored.
            hasNoMore = mHasNoMores.get(type, false);
            // Page 1 starts a fresh list and drops earlier items; later pages reuse this type's
            // stored list object as mDatas.
            if (mPageIndex == 1) {
                mDatas = new ArrayList<Collect>();
            } else {
                mDatas = mCollectLists.get(type, new ArrayList<Collect>());
            }
        }
    }

    @Override
    protected void onAfterSuccess(ApiRequest request, ApiResponse data) {
        super.onAfterSuccess(request, data);
        int type = Integer.parseInt(request.getParams().get("type"));

        if (data instanceof CollectList) {
            // Stores mDatas under the request's type after the superclass hook has run.
            mCollectLists.put(type, mDatas);
            // With at least one item the empty-view footer comes off, and each item is marked as
            // collected under its type through LZHHelper; with none, the footer stays.
            if (mDatas.size() > 0) {
                mRecyclerViewAdapters.get(type).removeFooterView();
                for (Collect collect : mDatas) {
                    LZHHelper.setCollectStatus(type, collect.getId(), true);
                }
            }

            // Notifies the adapter for the request's type, which may not be the one on screen.
            mRecyclerViewAdapters.get(type).notifyDataSetChanged();

            // Saves paging state so payload and onBeforeSuccess resume from here the next time
            // this type loads.
            mHasNoMores.put(type, hasNoMore);
            mPageIndexs.put(type, mPageIndex);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Header text and portrait are refreshed from UserManager on each resume; an empty value
        // leaves the current one in place.
        if (!TextUtils.isEmpty(UserManager.getNickname()))
            mTVNickname.setText(UserManager.getNickname());
        if (!TextUtils.isEmpty(UserManager.getHeadurl())) {
            Uri uri = Uri.parse(LZHHelper.appendUrlExtraRadomParam(LZHHelper.getHttpImgUrl(
                    UserManager.getHeadurl())));
            mSDPortrait.setImageURI(uri);
        }
    }

    private int getEmptyImageId(int listType) {
        // Any type outside the three returns 0, which setEmptyView treats as nothing to set.
        int imageId = 0;
        switch (listType) {
            case COLLECT_COMMODITY:
                imageId = R.mipmap.no_collect_commodity;
                break;
            case COLLECT_BRAND:
                imageId = R.mipmap.no_collect_brand;
                break;
            case COLLECT_ALBUM:
                imageId = R.mipmap.no_collect_album;
                break;
        }
        return imageId;

    }

    private int getEmptyTextId(int listType) {
        int textId = 0;
        switch (listType) {
            case COLLECT_COMMODITY:
                textId = R.string.no_collect_commodity;
                break;
            case COLLECT_BRAND:
                textId = R.string.no_collect_brand;
                break;
            case COLLECT_ALBUM:
                textId = R.string.no_collect_album;
                break;
        }
        return textId;
    }

    private void setEmptyView(SuperRecyclerView superRecyclerView, int emptyImageViewId, int emptyTextViewId) {

        // Fills the list's own empty view with the type's image and text; it does nothing when
        // there is no empty view or either id is 0.
        View emptyView = superRecyclerView.getEmptyView();

        if (emptyView != null && emptyImageViewId != 0 && emptyTextViewId != 0) {
            ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            ivEmpty.setImageResource(emptyImageViewId);

            TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
            tvEmpty.setText(ResUtil.getString(emptyTextViewId));
        }
    }

    private View inflateEmptyView(int listType) {
        View emptyView = null;
        // An unknown type leaves the id at 0, so the method returns null. A null parent gives an
        // unattached view that can become an adapter footer.
        int emptyViewId = 0;

        switch (listType) {
            case COLLECT_COMMODITY:
                emptyViewId = R.layout.empty_collect_commodity;
                break;
            case COLLECT_BRAND:
                emptyViewId = R.layout.empty_collect_brand;
                break;
            case COLLECT_ALBUM:
                emptyViewId = R.layout.empty_collect_album;
                break;
        }

        if (emptyViewId > 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyViewId, null, false);
        }

        return emptyView;
    }

    /**
     * Pager adapter over a fixed list of ready-made views, with page titles taken from mTabResIds
     * by position, so the two lists must line up.
     */
    class MyCollectPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public MyCollectPagerAdapter(List<View> viewList) {
            this.mViewList = viewList;
        }

        @Override
        public int getCount() {
            return mViewList != null ? mViewList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(mTabResIds[position]);
        }
    }

    class MyCollectAlbumViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle;
        public TextView mTVSubTitle;
        public TextView mTVDay;
        public TextView mTVMonth;

        /**
         * Looks up the album row's views once per holder so binding does no findViewById.
         */
        public MyCollectAlbumViewHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_bg);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTVSubTitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            mTVDay = (TextView) itemView.findViewById(R.id.tv_date_day);
            mTVMonth = (TextView) itemView.findViewById(R.id.tv_date_month);
        }
    }

    class MyCollectBrandViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public TextView mTvBrandName;
        public TextView mTvBrandDesc;
        public SimpleDraweeView mSDLogoImg;
        public SimpleDraweeView mSDBrandImg;
        public TextView mTvSince;
        public TextView mTvBrandTitle;

        /**
         * Looks up the brand card's views once per holder for the brand adapter's bind.
         */
        public MyCollectBrandViewHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            mTvBrandDesc = (TextView) itemView.findViewById(R.id.tv_brand_desc);
            mSDLogoImg = (SimpleDraweeView) itemView.findViewById(R.id.sd_logo_img);
            mSDBrandImg = (SimpleDraweeView) itemView.findViewById(R.id.sd_brand_img);
            mTvSince = (TextView) itemView.findViewById(R.id.tv_since);
        }
    }

    class MyCollectCommodityViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTvCommodityName;

        /**
         * Looks up the commodity cell's views once per holder.
         */
        public MyCollectCommodityViewHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_commodity);
            mTvCommodityName = (TextView) itemView.findViewById(R.id.tv_commodity_name);
        }
    }

    /**
     * Sets the new image and switches the hierarchy's existing rounding params to a circle; the
     * same params object is fetched, changed and set back.
     */
    private void updatePortrait(Uri uri) {
        mSDPortrait.setImageURI(uri);
        GenericDraweeHierarchy hierarchy = mSDPortrait.getHierarchy();
        RoundingParams roundingParams = mSDPortrait.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(true);
        hierarchy.setRoundingParams(roundingParams);
        mSDPortrait.setHierarchy(hierarchy);
    }

    /**
     * Updates the header from the event's user info, and an empty field leaves the old image or
     * text. The nickname view is looked up through findViewById on each event and skipped if not
     * found.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent != null) {
            UserInfo userInfo = loginEvent.getUserInfo();
            if (!TextUtils.isEmpty(userInfo.getHeadurl()))
                updatePortrait(Uri.parse(LZHHelper.getHttpImgUrl(userInfo.getHeadurl())));

            TextView tvNickname = (TextView) findViewById(R.id.tv_nick_name);
            if (tvNickname != null && !TextUtils.isEmpty(userInfo.getNickname()))
                tvNickname.setText(userInfo.getNickname());
        }
    }

    public void onEvent(LogoutEvent logoutEvent) {
        // Logout resets the header to the default portrait and the login prompt.
        mSDPortrait.setImageURI(ResUtil.genMipmapUri(R.mipmap.mrt190x190));
        mTVNickname.setText(R.string.please_login);
    }

    @Override
    public void onDestroy() {
        // Ends the EventBus registration made in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
