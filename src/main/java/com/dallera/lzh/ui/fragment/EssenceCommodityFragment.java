/*
 * Shows one brand's commodities as a two-column grid. The brand id is read from the fragment
 * arguments, and payload sends it with the list command. Responses are declared as CommodityList.
 * The adapter reads the inherited mDatas list and renders each cell's title, image, collect count
 * and price. Tapping a cell opens CommodityFragment with that commodity's id.
 */
package com.dallera.lzh.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.Commodity;
import com.dallera.lzh.helper.LZHHelper;
import com.dallera.lzh.model.CommodityList;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;

import java.lang.reflect.Type;

public class EssenceCommodityFragment extends BaseRecyclerListFragment<Commodity> {
    /**
     * Argument key under which callers pass the brand id as an int.
     */
    public final static String BundleKeyBrandId = "BrandId";

    /**
     * Sent as brandId by payload; it stays 0 when the fragment has no arguments.
     */
    private int mBrandId;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        titleBar.setLeftBtnOnclickListener(new LimitClickOnClickListener() {
            @Override
            public void onLimitClick(View v) {
                backPressed();
            }
        });

        // Bundle.getInt returns 0 for a missing key, so a bundle without the brand id also leaves
        // mBrandId at 0.
        Bundle bundle = getArguments();
        if (bundle != null){
            mBrandId = bundle.getInt(BundleKeyBrandId);
        }
    }

    @Override
    public Type getApiResponseType() {
        // The anonymous TypeToken subclass keeps the generic type, so Gson can read the response
        // as a CommodityList.
        return new TypeToken<CommodityList>() {
        }.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_essence_commodity;
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_essence_commodity_list;
    }

    @Override
    protected ParamBuild payload() {
        // The request is the brand commodity command plus the brand id read in onViewCreated.
        return ParamBuild.create()
                .add("cmd", "/brand/commodity.do")
                .add("brandId",mBrandId);
    }

    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        return new HeaderFooterRecyclerViewAdapter<CommodityHolder>() {

            @Override
            protected CommodityHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.essence_commodity_list_item, parent, false);
                return new CommodityHolder(v);
            }

            @Override
            protected void onBindItemViewHolder(CommodityHolder holder, int position) {
                // The guard leaves the holder unbound for any position outside mDatas. With 5
                // items, positions 0 to 4 bind and position 5 does nothing.
                if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
                    final Commodity commodity = mDatas.get(position);
                    holder.mTVTitle.setText(commodity.getCommodityTitle());
                    // An image is requested only when a path is present. The path goes through
                    // LZHHelper.getHttpImgUrl and is then parsed into a Uri for Fresco.
                    if (commodity.getCommodityImg() != null) {
                        holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(commodity.getCommodityImg())));
                    }

                    // Wrapped in String.valueOf so a numeric count is shown as text, not passed to
                    // the setText overload that takes a string resource id.
                    holder.mTvCollect.setText(String.valueOf(commodity.getCollect()));
                    // The price is formatted with the price_format string resource.
                    holder.mTVPrice.setText(String.format(getString(R.string.price_format), commodity.getPrice()));

                    //点击事件
                    holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {
                            // The listener captures this binding's commodity and is replaced on
                            // every bind. CommodityFragment receives the id under the key
                            // "commodityId".
                            Bundle bundle = new Bundle();
                            bundle.putInt("commodityId", commodity.getCommodityId());
                            startFragment(CommodityFragment.class,bundle);
                        }
                    });
                }
            }

            @Override
            protected int getListItemCount() {
                // Reports 0 items while mDatas is still null.
                return mDatas != null ? mDatas.size() : 0;
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two cells per row.
        return new GridLayoutManager(getContext(), 2);
    }

    /**
     * Caches the views of one inflated cell, so binding does not repeat findViewById.
     */
    class CommodityHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle;
        public TextView mTvCollect;
        public TextView mTVPrice;

        public CommodityHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_commodity);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            mTvCollect = (TextView) itemView.findViewById(R.id.tv_collect);
            mTVPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }
}
