/*
 * Shows one discovery category, chosen by a NewDiscoverySort passed in the intent, as a two-column
 * grid paged through DiscoveryRequest. beforeCreate must find that sort, because getMoreData, the
 * title and the tracking id all come from it. A header image is filled from the first page's
 * response, and the header bar's alpha rises as the list scrolls down. Rows of view type 0 span
 * both columns and hold a horizontal BrandsAdapter strip, while other bound rows show a goods
 * card. Taps on either open a link and report the category through the static linkId field.
 */
package com.dallera.lzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.talrelin.fastandroiddev.base.BaseListActivity;
import com.talrelin.fastandroiddev.irecyclerview.BaseRecyclerAdapter;
import com.talrelin.fastandroiddev.irecyclerview.CommonHolder;
import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.ui.DebouncedClickListener;
import com.dallera.lzh.R;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.net.DiscoveryRequest;

import java.util.List;

public class DiscoveryCategory extends BaseListActivity<DiscoveryGoods> {

    /**
     * The span lookup asks this field for view types; only buildAdapter sets it.
     */
    private DiscoveryGoodsAdapter adapter;
    private float scrollY;
    @Bind(R.id.header) RelativeLayout header;
    @Bind(R.id.title) TextView title;
    private ImageView headerImage;
    /**
     * Static, so it is shared by every instance, and both adapters read whatever beforeCreate
     * stored last.
     */
    private static String linkId;
    /**
     * Set to this in buildAdapter and passed to the adapters for link navigation; onDestroy clears
     * it.
     */
    private Activity activity;
    private NewDiscoverySort sort;

    @Override
    public void afterCreate() {

        showNoData = false;

        // The lookup reads the adapter field, so buildAdapter must have run before the grid asks
        // for span sizes.
        mIRecyclerView.setGridLayout(2, new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int spanSize;
                switch (adapter.getItemViewType(position)) {
                    // these view types take the whole row
                    case -20:
                    case -10:
                    // Type 0 is the row that bindGoods fills with the horizontal brand strip.
                    case 0:
                        spanSize = 2;
                        break;
                    // Any other type, such as a goods card, takes one of the two columns, so two
                    // cards share a row.
                    default:
                        spanSize = 1;
                }
                return spanSize;
            }
        });

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_discovery_category_header,null, false);
        headerImage = (ImageView) view.findViewById(R.id.iv_head);
        // The placeholder tag is set before beforeSuccess gives this view a URL.
        headerImage.setTag(R.string.glide_tag_placeholder, R.mipmap.discovery_goods);
        mIRecyclerView.addHeaderView(view);
        mIRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back up, so scrollY falls and the bar fades out
                // again.
                scrollY += dy;
                // Alpha grows linearly with scroll: 840 gives 0.5 and 1680 gives 1.0.
                header.setAlpha(scrollY / (float) 1680);
            }
        });
        title.setText(sort != null ? sort.linkName : "");
    }

    @Override
    public boolean beforeCreate() {
        Bundle data = getIntent().getExtras();
        // Only the "key" extra is read; no extras or no such key return false.
        if (data != null && data.containsKey("key")) {
            Object object = data.get("key");
            // An extra of any other type leaves sort null, which makes the method return false
            // below.
            if (object instanceof NewDiscoverySort) {
                sort = (NewDiscoverySort) object;
            }

            data.clear();

            if (sort != null) linkId = sort.linkId;
            // Whether the screen goes on depends on the extra being a NewDiscoverySort; linkId is
            // read from sort on the line just above, only when sort is set.
            return sort != null;
        }
        return false;
    }

    @Override
    public BaseRecyclerAdapter<DiscoveryGoods> buildAdapter(Context context, List<DiscoveryGoods> list) {
        adapter = new DiscoveryGoodsAdapter(list,context);
        activity = this;
        adapter.activity = activity;
        return adapter;
    }

    @Override
    public Class getType() {
        // Besides naming the model class, each call clears the base class's refreshOnResume flag
        // as a side effect.
        refreshOnResume = false;
        return DiscoveryCategoryModel.class;
    }

    @Override
    public void beforeSuccess(Object o, String resp) {
        // Only the first page sets the header image, and later pages leave it alone; a missing
        // detail passes null to toFullUrl.
        if (pageNo == 1 && o instanceof DiscoveryCategoryModel) {
            DiscoveryCategoryModel m = (DiscoveryCategoryModel) o;
            String img = m.detail == null ? null : m.detail.img;
            ImageLoader.load(headerImage, LinkNavigator.toFullUrl(img), 750, 400);
        }
    }

    @Override
    public boolean getMoreData() {
        // With no sort this returns false and sends nothing; otherwise the result is whatever
        // requestIconSearch returns.
        return sort != null && DiscoveryRequest.requestIconSearch(getTAG(), sort.linkType, sort.linkId, sort.linkName, pageNo, httpListener);
    }

    @Override
    public void onDestroy() {
        // Clears the activity reference held here and the one held by the list adapter before the
        // base teardown runs.
        if (activity != null) {
            activity = null;
        }
        if (adapter != null) {
            adapter.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discovery_category;
    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        // A null view is ignored, and only R.id.back finishes the screen; the binder routes only
        // that id here.
        if (view == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    public static class DiscoveryGoodsAdapter extends BaseRecyclerAdapter{

        public Activity activity;
        public String codeB = "h0938";
        public String codeC = "y4920";
        /**
         * pageCode and pageCodeFrom feed the tracking parameters built in bindBanner; because they
         * are public, a caller can change them per adapter.
         */
        public String pageCode = "h0938";
        public String pageCodeFrom = "h0938";

        @Override
        public void createView(CommonHolder holder,Object o) {
            bindGoods(holder, (DiscoveryGoods) o);
        }

        public DiscoveryGoodsAdapter(List list, Context context) {
            super(list, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup viewGroup) {
            CommonHolder holder = CommonHolder.create(R.layout.item_discovery_category_goods, context, viewGroup);
            return holder;
        }

        public void bindGoods(CommonHolder holder, DiscoveryGoods goods) {
            // View type 0 gets the brand strip from goods.header; any other type is drawn as a
            // goods card.
            int type = holder.getViewType();
            if (type == 0) {
                // The strip is hidden for a null or empty header list, but bindBrands still runs
                // with that list.
                holder.setVisible(R.id.recyclerView, goods.header != null && !goods.header.isEmpty());
                bindBrands(holder, goods.header);
            } else {
                bindBanner(holder, goods);
            }
        }

        protected void bindBanner(CommonHolder holder, final DiscoveryGoods goods) {

            final ImageView img = (ImageView) holder.getView(R.id.iv_brand_big);
            img.setTag(R.string.glide_tag_placeholder, R.mipmap.discovery_goods);
            // The placeholder tag is set on every bind, and the image is requested at 372 by 372.
            ImageLoader.load(img, LinkNavigator.toFullUrl(goods.bannerImg), 372, 372);
            holder.setText(R.id.tv_title, goods.commodityTitle);
            holder.setText(R.id.tv_money, "\uffe5" + goods.price);
            holder.setText(R.id.tv_like, goods.collect);
            // The lzh_only marker is shown when source equals 1.
            holder.setVisible(R.id.lzh_only, goods.source == 1);
            holder.setOnClickListener(R.id.item, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the goods as link type 3 by commodityId, and tags the visit with the
                    // adapter's page codes and with linkId as it stands at tap time.
                    Link link = new Link();
                    link.setLinkType(3);
                    link.setLinkId(goods.commodityId);

                    AccessParams accessParams = new AccessParams()
                            .appendFrom(pageCodeFrom).setType(pageCode).setId(linkId);
                    LinkNavigator.handleLinkWithTracker(accessParams, activity, link);
                }
            });
        }

        private void bindBrands(CommonHolder holder, List<DiscoveryCategoryModel.BrandsEntity> brands) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            if (recyclerView == null) {
                return;
            }

            // Each bind builds a new horizontal layout manager and a new BrandsAdapter for the
            // nested list, so rebinding replaces the strip's previous adapter.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            BrandsAdapter adapter = new BrandsAdapter(brands, holder.getContext());
            // The brand adapter receives the activity this adapter holds at bind time.
            adapter.activity = activity;
            recyclerView.setAdapter(adapter);
        }

    }

    public static class BrandsAdapter extends BaseRecyclerAdapter{

        public Activity activity;

        @Override
        public void createView(CommonHolder holder,Object o) {
            bindBrand(holder, (DiscoveryCategoryModel.BrandsEntity) o);
        }

        public BrandsAdapter(List list, Context context) {
            super(list, context);
        }

        @Override
        public CommonHolder createViewHolder(Context context, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View item = inflater.inflate(R.layout.item_discovery_category, viewGroup, false);
            // Inflated against the parent without attaching, then wrapped directly instead of
            // through CommonHolder.create.
            return new CommonHolder(item, context, false);
        }

        public void bindBrand(CommonHolder holder, final DiscoveryCategoryModel.BrandsEntity brand) {
            holder.setText(R.id.tv_brand, brand.brandName);
            ImageView image = (ImageView) holder.getView(R.id.iv_brand);
            image.setTag(R.string.glide_tag_placeholder, R.mipmap.empty_icon);
            // Brand logos are requested at 101 by 101, with an empty-icon placeholder.
            ImageLoader.load(image, LinkNavigator.toFullUrl(brand.brandImg), 101, 101);
            holder.setOnClickListener(R.id.item,new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View V) {
                    Link link = new Link();
                    link.setLinkId(brand.brandId + "");
                    // Brand taps open link type 2 with brandId and use fixed tracking codes, not
                    // the pageCode fields of DiscoveryGoodsAdapter.
                    link.setLinkType(2);
                    AccessParams accessParams = new AccessParams()
                            .appendFrom("h0938").setType("h0938").setId(linkId);
                    LinkNavigator.handleLinkWithTracker(accessParams, activity, link);
                }
            });
        }
    }
}
