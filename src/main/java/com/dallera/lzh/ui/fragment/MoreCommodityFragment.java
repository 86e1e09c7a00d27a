/*
 * Shows a commodity list in a four-column grid on top of BaseRecyclerListFragment. The overrides
 * give the base class its layout, list view id, request payload, response type, adapter and layout
 * manager. The adapter reads the inherited mDatas for both its item count and its binding. Each
 * cell shows the commodity title and, when one is set, a banner image whose path is turned into a
 * full URL by LZHHelper.getHttpImgUrl. The title bar's left button returns to the previous screen.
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
import com.dallera.lzh.model.CommodityList;
import com.dallera.lzh.net.ParamBuild;
import com.dallera.lzh.ui.BaseRecyclerListFragment;
import com.dallera.lzh.ui.widget.CommonTitleBar;
import com.dallera.lzh.ui.widget.HeaderFooterRecyclerViewAdapter;
import com.dallera.lzh.ui.widget.LimitClickOnClickListener;

import java.lang.reflect.Type;

public class MoreCommodityFragment extends BaseRecyclerListFragment<Commodity> {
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

    }

    /**
     * The anonymous TypeToken subclass keeps the generic type at runtime, so the returned Type
     * names CommodityList for Gson to parse into.
     */
    @Override
    public Type getApiResponseType() {
        return new TypeToken<CommodityList>() {
        }.getType();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more_commodity;
    }

    @Override
    protected int getListViewId() {
        return R.id.srv_more_commodity_list;
    }

    /**
     * Only the command path is put into the request here; no paging or filter values are added by
     * this class.
     */
    @Override
    protected ParamBuild payload() {
        return ParamBuild.create()
                .add("cmd", "/commodity/list.do");
    }

    /**
     * The adapter has no data of its own: every call reads the fragment's inherited mDatas, so it
     * reflects whatever list the base class currently holds.
     */
    @Override
    protected RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getRecyclerAdapter() {
        return new HeaderFooterRecyclerViewAdapter<CommodityHolder>() {
            @Override
            protected CommodityHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_commodity_list_item, parent, false);
                return new CommodityHolder(v);
            }

            @Override
            protected void onBindItemViewHolder(CommodityHolder holder, int position) {
                // Binds nothing when mDatas is null, empty or shorter than the position. For
                // example, with 3 items and position 3 the recycled cell keeps whatever it showed
                // before.
                if (mDatas != null && mDatas.size() > 0 && position < mDatas.size()) {
                    Commodity commodity = mDatas.get(position);
                    holder.mTVTitle.setText(commodity.getCommodityTitle());
                    // With an empty banner the image view is left as it is rather than cleared.
                    if (!TextUtils.isEmpty(commodity.getCommodityBanner())) {
                        holder.mSimpleDraweeView.setImageURI(Uri.parse(LZHHelper.getHttpImgUrl(commodity.getCommodityBanner())));
                    }
                    holder.mContainer.setOnClickListener(new LimitClickOnClickListener() {
                        @Override
                        public void onLimitClick(View v) {

                        }
                });
            }
        }

            @Override
            protected int getListItemCount() {
                // Zero while nothing has been loaded, so the grid starts with no cells.
                return mDatas != null ? mDatas.size() : 0;
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Four columns, so item index 4 (the fifth commodity) starts the second row.
        return new GridLayoutManager(getContext(), 4);
    }

    /**
     * Caches the three views of more_commodity_list_item once per inflated cell so binding does
     * not look them up again.
     */
    class CommodityHolder extends RecyclerView.ViewHolder {
        public ViewGroup mContainer;
        public SimpleDraweeView mSimpleDraweeView;
        public TextView mTVTitle;

        public CommodityHolder(View itemView) {
            super(itemView);
            mContainer = (ViewGroup) itemView.findViewById(R.id.container);
            mSimpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_commodity);
            mTVTitle = (TextView) itemView.findViewById(R.id.tv_commodity_name);
        }
    }
}
