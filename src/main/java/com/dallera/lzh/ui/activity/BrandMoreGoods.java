/*
 * Shows one brand's commodities as a two-column grid that pages through BrandCommodityRequest,
 * using the brand id taken from the launching intent. beforeCreate must succeed first, since
 * getMoreData reads brandId for every page. afterCreate sets up the list, the empty-state image
 * and text, and a back-to-top control driven by a running scroll offset. Each row is bound by a
 * static adapter whose tap opens the commodity as a link and reports the brand id for tracking.
 */
package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Commodity;
import com.dallera.common.bean.Link;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.BrandMoreGoodsModel;
import com.dallera.lzh.net.BrandCommodityRequest;

import java.util.List;

public class BrandMoreGoods extends BaseListActivity<Commodity>{

    @Bind(R.id.label) TextView label;
    /**
     * Holds this screen's brand id; the adapter's click handler reads it through activity when a
     * tap happens, not when the row was bound.
     */
    private String brandId;
    @Bind(R.id.view) RelativeLayout relativeLayout;
    /**
     * Starts at 0; only the scroll listener added in afterCreate changes it.
     */
    private float scrollY = 0;

    @Override
    public BaseRecyclerAdapter<Commodity> buildAdapter(Context context, List<Commodity> list) {
        BrandMoreGoodsAdapter adapter = new BrandMoreGoodsAdapter(list, context);
        // The adapter is static and keeps no outer reference, so the activity is handed over here;
        // its click handler casts this back to BrandMoreGoods.
        adapter.activity = this;
        return adapter;
    }

    @Override
    public Class getType() {
        return BrandMoreGoodsModel.class;
    }

    @Override
    public boolean getMoreData() {
        // Requests page pageNo of the brand's commodities with this screen's tag and the base
        // listener, and returns the request helper's boolean unchanged.
        return BrandCommodityRequest.requestBrandCommodities(brandId,pageNo,getTAG(),httpListener);
    }

    @Override
    public boolean beforeCreate() {
        Bundle data = getIntent().getExtras();
        // Missing extras or a missing brandId key return false; a key that is present with a null
        // value still returns true and leaves brandId null.
        if (data == null || !data.containsKey("brandId")) {
            return false;
        }
        brandId = data.getString("brandId");
        return true;
    }

    @Override
    public void afterCreate() {
        // setGirdLayout is called as named; 2 puts two items in each row.
        mIRecyclerView.setGirdLayout(2);
        mIRecyclerView.setAutoRefresh(false);
        mIRecyclerView.setShowLoading(false);
        label.setText("全部商品");
        setNoDataImg(R.drawable.no_brands_more_goods);
        setNoDataMsg("商家未上架商品,敬请期待~");
        relativeLayout.setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
        final RecyclerView recyclerView = mIRecyclerView.getRecyclerView();
        // backTop comes from the base class and may be absent, so the click handler is attached
        // only when it exists.
        if (backTop != null) {
            backTop.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LinkNavigator.scrollToTop(recyclerView);
                }
            });
        }
        if(mIRecyclerView != null && recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Sums the deltas, so scrolling down 300 and then up 100 leaves 200, and that
                    // value goes to the visibility check.
                    scrollY += dy;
                    LinkNavigator.updateBackToTopVisibility(recyclerView, scrollY, backTop);
                }
            });
        }
    }

    /**
     * Keeps the base class layout, which must contain R.id.label and R.id.view for the binder's
     * required lookups to succeed.
     */
    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    /**
     * It extends the raw BaseRecyclerAdapter, so items arrive as Object, and its only link to the
     * screen is the activity field.
     */
    private static class BrandMoreGoodsAdapter extends BaseRecyclerAdapter{

        Activity activity;

        @Override
        public void createView(CommonHolder holder,Object o) {
            // Every item must be a Commodity, or this cast fails.
            bindCommodity(holder, (Commodity) o);
        }

        BrandMoreGoodsAdapter(List list, Context context) {
            super(list, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup viewGroup) {
            return CommonHolder.create(R.layout.item_brand_more_goods,context,viewGroup);
        }

        public void bindCommodity(CommonHolder holder, final Commodity commodity){
            holder.setText(R.id.tv_commodity_name, commodity.getCommodityTitle());
            holder.setText(R.id.tv_price, "¥ " + commodity.getPrice());
            // Appending an empty string turns the collect value into text for setText.
            holder.setText(R.id.tv_collect, commodity.getCollect() + "");
            ImageView img = (ImageView) holder.getView(R.id.sd_commodity);
            // The image is requested only when the full URL passes isUrl; otherwise no load starts
            // for this row.
            if (StringUtils.isUrl(LinkNavigator.toFullUrl(commodity.getCommodityImg()))) {
                // Fixed 750 by 320 dimensions go to the loader, whatever the size of the image
                // view.
                int fakeWidth = 750;
                int fakeHeight = 320;
                ImageLoader.load(img,  LinkNavigator.toFullUrl(commodity.getCommodityImg()), fakeWidth,  fakeHeight);
            }
            holder.setVisible(R.id.lzh_only,commodity.isLzhOnly());
            // A new listener is set on each bind and captures this row's commodity.
            holder.setOnClickListener(R.id.container, new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Link link = new Link();
                    link.setLinkId(commodity.getCommodityId() + "");
                    // Link type 3 with the commodity id is the same form DiscoveryCategory uses
                    // for goods taps; the cast requires activity to be a BrandMoreGoods.
                    link.setLinkType(3);
                    LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("b2527").setType("b2527").setId(((BrandMoreGoods) activity).brandId),activity,link);
                }
            });
        }
    }
}
