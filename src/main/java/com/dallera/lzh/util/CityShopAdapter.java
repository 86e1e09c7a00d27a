/*
 * Feeds a RecyclerView with city shop images and a footer link. Clicking a shop cell turns that
 * shop into a NewDiscoverySort with link type 10 and passes it to LinkNavigator along with a
 * tracking code. The footer opens CityImpressionAllActivity with the fragment's full city-shop
 * list. The view type depends only on position, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on it.
 */
package com.dallera.lzh.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.glide.ImageLoader;
import com.dallera.analytics.AccessParams;
import com.dallera.analytics.AccessReporter;
import com.dallera.common.bean.Link;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.common.model.DiscoveryViewModel.CityShop;
import com.dallera.lzh.R;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.ui.activity.DiscoveryCategoryMore;
import com.dallera.lzh.ui2.activity.CityImpressionAllActivity;
import com.dallera.lzh.ui2.fragment.DiscoveryMvvmFragment;

import java.util.ArrayList;

/**
 * 城市印象适配器
 *
 */
public class CityShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CityShop> shops;
    private final int itemType = 1;
    private final int footerType = 2;
    private Context context;

    private Activity activity;

    private ArrayList<CityShop> extraShops;

    private DiscoveryMvvmFragment cityImpressionData;

    public CityShopAdapter(ArrayList<CityShop> shops, Context context, Activity activity, ArrayList<CityShop> extraShops, DiscoveryMvvmFragment cityImpressionData) {
        this.shops = shops;
        this.context = context;
        this.activity = activity;
        this.extraShops = extraShops;
        this.cityImpressionData = cityImpressionData;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 6 is the footer and every other position is a shop. With seven shops, positions
        // 0 to 5 show images and position 6 shows the footer. With six or fewer shops no footer
        // appears, because getItemCount returns shops.size().
        if (position == 6) {
            return footerType;
        }

        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        View v = null;
        // Any view type other than itemType inflates the footer layout.
        if (i == itemType) {
            v = LayoutInflater.from(context).inflate(R.layout.item_discovery_city_food_new, viewGroup, false);
            holder = new CityItemHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.discoverycityfood_footer, viewGroup, false);
            holder = new FooterHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case itemType:
                CityItemHolder item = (CityItemHolder) holder;
                // Stored image paths are made absolute before loading, and the values 210 and 150
                // are passed to ImageLoader along with the URL.
                String shopUrl = shops.get(position).mainImg;
                shopUrl = LinkNavigator.toFullUrl(shopUrl);
                ImageLoader.load(item.shopImage, shopUrl, 210, 150);

                item.shopImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shop is looked up at click time using the position bound here, so it
                        // reflects the list contents at that moment.
                        openShop(shops.get(position));
                    }
                });

                break;

            case footerType:
                FooterHolder footerHolder = (FooterHolder) holder;
                footerHolder.footerLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The footer sends the fragment's cityShops, not this adapter's shops,
                        // under the key cityShop.
                        bundle.putParcelableArrayList("cityShop", cityImpressionData.cityShops);
                        LinkNavigator.startActivityWithAnim(activity, CityImpressionAllActivity.class, bundle);
                    }
                });

        }
    }


    @Override
    public int getItemCount() {
        return shops.size();
    }

    class CityItemHolder extends RecyclerView.ViewHolder {
        ImageView shopImage;

        public CityItemHolder(View itemView) {
            super(itemView);
            shopImage = itemView.findViewById(R.id.item_dicovery_city_im);
        }
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        TextView footerLabel;

        public FooterHolder(View itemView) {
            super(itemView);
            footerLabel = itemView.findViewById(R.id.tv_discovercity_foot);
        }
    }

    public void openShop(CityShop cityShop) {
        if (activity == null || cityShop == null) {
            return;
        }
        NewDiscoverySort sort = new NewDiscoverySort();
        sort.linkId = cityShop.cityShopId;
        sort.linkName = cityShop.cityShopName;
        // Link type 10 is copied by navigateToSort into the Link, and LinkNavigator then picks the
        // target screen from it.
        sort.linkType = 10;
        // The shop's own position field completes the tracking code; for example, position 3 gives
        // d3007.e4633.3.
        navigateToSort(sort, "d3007.e4633." + cityShop.position);
    }


    private void navigateToSort(NewDiscoverySort category, String trackCode) {
        // Only callers that pass null get this fallback code built from the category's position;
        // openShop always passes a code.
        if (trackCode == null) {
            trackCode = "d3007.t4725." + category.position;
        }
        // 全部分类
        if (category.linkId == null && "全部".equals(category.linkName)) {
            LinkNavigator.startActivityWithAnim(activity, DiscoveryCategoryMore.class, null);
            AccessReporter.reportClick(new AccessParams().appendFrom(trackCode).setType("d3007").setView("c5827"));
            return;
        }
        // Any other category is converted into a Link with the same type, id and name. It is
        // handed to LinkNavigator together with the tracking parameters.
        Link link = new Link();
        link.setLinkType(category.linkType);
        link.setLinkId(category.linkId);
        link.linkName = category.linkName;
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom(trackCode).setType("d3007"), activity, link);
    }


}
