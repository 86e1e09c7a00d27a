/*
 * Shows the brands of the user's located city as a horizontal carousel of cards, read from the
 * local database in order of their "since" value, and opens search, city choice or a brand's
 * detail page on taps. The fragment holds the list of brand-id rows in mBrandIds, and BrandAdapter
 * reads that same list, loading each brand's full record only when its card is bound. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. While it is registered, a
 * CityEvent reloads the list for the new city through updateList, which also refreshes the
 * adapter.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.db.DbBrand;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.event.CityEvent;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.ui.BaseFragment;
import com.dallera.lzh.ui.widget.BrandLayoutManager;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.DensityUtil;
import com.dallera.lzh.utils.ResUtil;
import com.dallera.lzh.utils.StatisticsUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.xutils.db.table.DbModel;

public class BrandListFragment extends BaseFragment {

    private TextView mTvCity;
    private RecyclerView mRecyclerViewPager;
    /**
     * Rows carrying a "brandId" column, shared with the adapter; updateList replaces the whole
     * list and turns a null query result into an empty list.
     */
    private List<DbModel> mBrandIds = new ArrayList();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; between the two, onEvent(CityEvent) can arrive at
        // any time, and updateList copes with the view not existing yet.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvCity = (TextView) findViewById(R.id.tv_city);
        mTvCity.setText(UserManager.getLocateCityName());

        findViewById(R.id.search_area).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                startFragment(SearchFragment.class);
            }
        });

        EditText search_box = (EditText) findViewById(R.id.search_box);
        // TYPE_NULL keeps the soft keyboard from opening, so tapping the box only opens the search
        // page.
        search_box.setInputType(InputType.TYPE_NULL);
        search_box.setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "shop_serach_click");
                startFragment(SearchFragment.class);
            }
        });

        findViewById(R.id.city).setOnClickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                StatisticsUtil.onEvent(getContext(), "shop_city_click");
                startFragment(LocateFragment.class);
            }
        });

        mRecyclerViewPager = (RecyclerView) findViewById(R.id.carousel_layout);
        // mLayoutManager must be set before the first bind, because onBindViewHolder asks it for
        // the anchor position.
        mLayoutManager = new BrandLayoutManager(getContext(), mRecyclerViewPager);
        mRecyclerViewPager.setLayoutManager(mLayoutManager);
        mRecyclerViewPager.setAdapter(mInnerAdapter);
        mRecyclerViewPager.setHasFixedSize(true);
        mRecyclerViewPager.setLongClickable(true);

        // The first load uses the located city id; later city changes come through onEvent.
        updateList(UserManager.getLocateCityId());
    }

    private BrandLayoutManager mLayoutManager;
    RecyclerView.Adapter<BrandViewHolder> mInnerAdapter = new BrandAdapter();

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView mSDBrandImg;
        public SimpleDraweeView mSDLogoImg;
        public TextView mTvBrandName;
        public TextView mTvBrandDesc;
        public TextView mTvBrandTitle;
        public TextView mTvSince;
        public View mLeftLine;
        public ViewGroup mContainer;
        public TextView mTvSinceLeft;

        public BrandViewHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mTvBrandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            mTvBrandDesc = (TextView) itemView.findViewById(R.id.tv_brand_desc);
            mTvBrandTitle = (TextView) itemView.findViewById(R.id.tv_brand_title);
            mSDLogoImg = (SimpleDraweeView) itemView.findViewById(R.id.sd_logo_img);
            mSDBrandImg = (SimpleDraweeView) itemView.findViewById(R.id.sd_brand_img);
            mTvSince = (TextView) itemView.findViewById(R.id.tv_since);
            mTvSinceLeft = (TextView) itemView.findViewById(R.id.tv_since_left);
            mLeftLine = itemView.findViewById(R.id.left_line);
        }
    }

    public class BrandAdapter extends RecyclerView.Adapter<BrandViewHolder> {

        /**
         * A random start offset from 0 to 99 for the colour rotation, fixed for this adapter's
         * lifetime so a card keeps its colour across rebinds.
         */
        private int mRand = new Random().nextInt(100);

        @Override
        public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getContext(), R.layout.brand_carousel, null);
            return new BrandViewHolder(view);
        }

        /**
         * Maps a background drawable id to the hex colour string sent to the detail page.
         * SparseArray keeps its keys sorted, so the keyAt/valueAt order follows the resource id
         * values, not the order of the put calls.
         */
        private SparseArray<String> mColorArray = new SparseArray<String>();

        public BrandAdapter() {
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
        public void onBindViewHolder(BrandViewHolder holder, int position) {
            if (mBrandIds == null) {
                return;
            }
            // Only the id is kept in the list; the full brand record is looked up on every bind,
            // and a missing record leaves the holder untouched.
            int brandId = mBrandIds.get(position).getInt("brandId");
            DbBrand dbBrand = DbHelper.BrandHelper.findById(brandId);
            if (dbBrand == null) {
                return;
            }
            // Consecutive cards step through the 11 colours from the random offset; e.g. mRand 95
            // gives position 3 → 98 % 11 = 10 (last entry) and position 4 → 99 % 11 = 0.
            int index = (mRand + position) % mColorArray.size();

            holder.mContainer.setBackgroundResource(mColorArray.keyAt(index));

            holder.mTvBrandName.setText(dbBrand.getBrandName());
            holder.mTvBrandDesc.setText(dbBrand.getBrandDesc());
            holder.mTvBrandTitle.setText(dbBrand.getBrandTitle());

            // An image is set only when a path exists; otherwise the holder's image is cleared.
            if (!TextUtils.isEmpty(dbBrand.getBigLogoImg())) {
                holder.mSDBrandImg.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(dbBrand.getBigLogoImg())));
            } else {
                holder.mSDBrandImg.setImageURI((Uri) null);
            }

            if(!TextUtils.isEmpty(dbBrand.getBrandLogoImg())){
                holder.mSDLogoImg.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(dbBrand.getBrandLogoImg())));
            } else {
                holder.mSDLogoImg.setImageURI((Uri) null);
            }

            // The R.string.since pattern is filled with the brand's since value.
            holder.mTvSince.setText(String.format(ResUtil.getString(R.string.since), dbBrand.getSince()));

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mLeftLine.getLayoutParams();
            if (layoutParams != null) {
                // The margin is the list width minus 360dp in pixels. For example, a width of
                // 1440px at density 3 gives 1440 − 1080 = 360. A zero or negative result, as on a
                // width of 0 before layout, leaves the margin as it was.
                int rm = mRecyclerViewPager.getWidth() - DensityUtil.dip2px(getContext(), 360f);
                if (rm != layoutParams.rightMargin && rm > 0) {
                    layoutParams.rightMargin = rm;
                    holder.mLeftLine.setLayoutParams(layoutParams);
                }
            }

            // -1 means the layout manager has no anchor yet; the middle item stands in, e.g. 7
            // items → 3.
            int anchorPos = mLayoutManager.getAnchorPos();
            if (anchorPos == -1) {
                anchorPos = getItemCount() / 2;
            }
            mLayoutManager.switchSinceHighlight(holder.mTvSinceLeft, position, anchorPos);
            holder.mTvSinceLeft.setText(String.valueOf(dbBrand.getSince()));

            // A fresh listener per bind captures this bind's brandId and index, so the colour sent
            // matches the card's background.
            holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                @Override
                public void onLimitClick(View v) {
                    StatisticsUtil.onEvent(getContext(), "shop_list_click", String.valueOf(brandId));
                    Bundle bundle = new Bundle();
                    bundle.putString("BgColor", mColorArray.valueAt(index));
                    bundle.putInt("BrandId", brandId);
                    startFragment(BrandFragment.class, bundle);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports 0 when there is no list, so an empty or unloaded city draws no cards.
            return mBrandIds != null ? mBrandIds.size() : 0;
        }
    }

    /**
     * Clears the old list object, then swaps in the new query result. The adapter is notified only
     * once the RecyclerView and its adapter exist, so an early call just stores the data.
     */
    private void updateList(int cityId) {
        if (mBrandIds != null) {
            mBrandIds.clear();
        }

        mBrandIds = DbHelper.BrandHelper.getAllBrandIdsOrderBySince(cityId);
        if (mBrandIds == null) {
            mBrandIds = new ArrayList<>();
        }
        if (mRecyclerViewPager != null && mRecyclerViewPager.getAdapter() != null) {
            mRecyclerViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the located city name each time the page returns to the front.
        mTvCity.setText(UserManager.getLocateCityName());
    }

    /**
     * EventBus finds this handler by its onEvent name and CityEvent parameter type.
     */
    public void onEvent(CityEvent cityEvent) {
        updateList(cityEvent.getCityId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
