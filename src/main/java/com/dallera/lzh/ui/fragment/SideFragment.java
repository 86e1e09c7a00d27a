/*
 * Shows a city's commodities in a two-column grid under one header view that describes the city.
 * The base list fragment loads pages with the request from payload and parses them as
 * SideCommodityList. onBeforeSuccess fills the header's image and texts from each reply. If a
 * reply is not that type, it switches to a fallback city id and refreshes once. One cached adapter
 * is shared by the base class, the grid layout manager and the header setup in onViewCreated, and
 * it reads its rows from mDatas.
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
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.SideCommodityList;
import com.dallera.lzh.net.ApiRequest;
import com.dallera.lzh.net.ApiResponse;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.HeaderSpanSizeLookup;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;
import com.dallera.lzh.utils.ToastUtil;

import java.lang.reflect.Type;

public class SideFragment extends BaseRecyclerListFragment<Commodity> {

    /**
     * Argument key for the city id. A missing or 0 value is replaced by 11203 in payload.
     */
    public static final String BundleKeyCityId = "CityId";

    /**
     * Inflated again on each onViewCreated and handed to the shared adapter as its only header.
     */
    private View mHeader;

    /**
     * 0 means no city chosen yet. payload fills it once, and onBeforeSuccess may later replace it
     * with the fallback id.
     */
    private int mCityId;
    private HeaderFooterRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeader = View.inflate(getContext(), R.layout.side_header, null);
        // The adapter was created by super.onViewCreated, so the header is attached here. On a
        // recreated view, the old header is removed before the new one is added so only one
        // header is shown.
        if (mRecyclerViewAdapter != null) {
            mRecyclerViewAdapter.removeHeaderView();
            mRecyclerViewAdapter.addHeaderView(mHeader);
        }

        CommonTitleBar titleBar = findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_side;
    }

    @Override
    public Type getApiResponseType() {
        return new TypeToken<SideCommodityList>() {
        }.getType();
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_commodity_list;
    }

    @Override
    protected ParamBuild payload() {
        // Arguments are read only while mCityId is still 0. That way, a fallback set by
        // onBeforeSuccess is kept on the next refresh and not reread from the bundle.
        if (mCityId == 0 && getArguments() != null) mCityId = getArguments().getInt(BundleKeyCityId);
        if (mCityId == 0) {
            mCityId = 11203;
        }
        return ParamBuild.create()
                .add("cmd", "/side/commodity/list.do")
                .add("cityId", mCityId);
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        // One adapter is kept for the fragment's life, so the base list code and getLayoutManager
        // get the same instance, and it keeps the header attached in onViewCreated.
        if (mRecyclerViewAdapter != null) {
            return mRecyclerViewAdapter;
        }
        mRecyclerViewAdapter = new HeaderFooterRecyclerViewAdapter<CommodityHolder>() {
            @Override
            protected CommodityHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.side_commodity_list_item, parent, false);
                return new CommodityHolder(v);
            }

            @Override
            protected void onBindItemViewHolder(CommodityHolder holder, int position) {
                // Nothing is bound before data has arrived.
                if (mDatas != null && mDatas.size() > 0) {
                    if (hasHeader()) {
                        // With a header, adapter position 1 maps to mDatas index 0.
                        position--;
                    }

                    // Positions past the end of the data are left unbound.
                    if (position < mDatas.size()) {
                        final Commodity commodity = mDatas.get(position);
                        // An empty image path clears the recycled view's previous image.
                        if (!TextUtils.isEmpty(commodity.getCommodityImg())) {
                            holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(commodity.getCommodityImg())));
                        } else {
                            holder.mSimpleDraweeView.setImageURI((Uri) null);
                        }
                        holder.mTVCollect.setText(String.valueOf(commodity.getCollect()));
                        holder.mTVPrice.setText(String.format(getString(R.string.price_format), commodity.getPrice()));
                        holder.mTVTitle.setText(commodity.getCommodityTitle());
                        // The listener is set again on every bind, so a recycled row opens the
                        // commodity it now shows, not the one it showed before.
                        holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                            @Override
                            public void onLimitClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("commodityId", commodity.getCommodityId());
                                startFragment(CommodityFragment.class, bundle);
                            }
                        });
                    }
                }
            }

            @Override
            protected int getListItemCount() {
                // A null list counts as zero rows.
                return mDatas != null ? mDatas.size() : 0;
            }
        };

        return mRecyclerViewAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The span lookup gets the shared adapter and this manager. Calling getRecyclerAdapter
        // here creates the adapter if nothing has asked for it yet.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(((HeaderFooterRecyclerViewAdapter) getRecyclerAdapter()), layoutManager));
        return layoutManager;
    }

    @Override
    protected void onBeforeSuccess(ApiRequest request, ApiResponse data) {
        super.onBeforeSuccess(request, data);
        if (data instanceof SideCommodityList) {
            SideCommodityList result = (SideCommodityList) data;
            // Header views are found through the fragment on each reply, and each null check skips
            // a view that is not found.
            SimpleDraweeView sdSide = findViewById(R.id.sd_side);
            // A null big image leaves the image already shown in place.
            if (sdSide != null && result.getCityBigImg() != null) {
                sdSide.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(result.getCityBigImg())));
            }

            TextView tvName = findViewById(R.id.tv_city_title);
            if (tvName != null) {
                tvName.setText(result.getCityTitle());
            }

            TextView tvDesc = findViewById(R.id.tv_city_desc);
            if (tvDesc != null) {
                tvDesc.setText(result.getCityDetailDesc());
            }

        } else {
            // Any response that is not a SideCommodityList resets the city to the default id and
            // reloads. If that id also fails, no further refresh is made.
            if (mCityId != 11203) {
                mCityId = 11203;
                onRefresh();
            }
            // The toast is shown for every such reply, even when no refresh is made.
            ToastUtil.shortToast(R.string.no_side_tips);
        }
    }


    /**
     * Holds one grid cell's views, looked up once when the cell is inflated and reused on each
     * bind.
     */
    class CommodityHolder extends RecyclerView.ViewHolder {

        public ViewGroup mContainer;

        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVCollect;
        public TextView mTVPrice;
        public TextView mTVTitle;

        public CommodityHolder(View itemView) {
            super(itemView);

            mContainer = itemView.findViewById(R.id.container);

            mSimpleDraweeView = itemView.findViewById(R.id.sd_commodity);
            mTVCollect = itemView.findViewById(R.id.tv_collect);
            mTVPrice = itemView.findViewById(R.id.tv_price);
            mTVTitle = itemView.findViewById(R.id.tv_commodity_name);
        }
    }
}
