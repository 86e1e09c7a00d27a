/*
 * Handles taps on the brand list and its goods, and decides which of two item layouts each brand
 * entry shows. A brand with a null name stands for the entry that opens the full brand list, which
 * needs the brands passed to the three-argument constructor. Named brands open as a type 2 link
 * and goods as a type 3 link, both tracked with the page key as id.
 */
package com.dallera.lzh.presenter3;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dallera.analytics.AccessParams;
import com.dallera.common.bean.Link;
import com.dallera.common.model.DiscoverCategoryModelNew;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.ui2.activity.DiscoveryCategoryModelBrandsList;

import java.util.ArrayList;

/**
 * 品牌列表点击处理
 */

public class DiscoveryBrandNavigator {

    private Activity activity;
    private String pageKey;
    /**
     * Null when the two-argument constructor is used, and then a tap on the unnamed entry does
     * nothing.
     */
    private ArrayList<DiscoveryCategoryModel.BrandsEntity> brands;

    public DiscoveryBrandNavigator(String pageKey, Activity activity) {
        this.activity = activity;
        this.pageKey = pageKey;
    }

    public DiscoveryBrandNavigator(String pageKey, Activity activity, ArrayList<DiscoveryCategoryModel.BrandsEntity> brands) {
        this.brands = brands;
        this.activity = activity;
        this.pageKey = pageKey;
    }

    public void openGoods(DiscoveryGoods goods) {

        Link link = new Link();
        link.setLinkType(3);
        link.setLinkId(goods.commodityId);
        // The tracking source joins "h0938" and the goods position, for example "h0938.4".
        LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("h0938." + goods.position).setType("h0938").setId(pageKey), activity, link);
    }

    public void openBrand(DiscoveryCategoryModel.BrandsEntity item) {
        // The unnamed entry copies each brand's id, image, name and since into the
        // DiscoverCategoryModelNew type so the whole list can travel as parcelables in the bundle.
        if (item.brandName == null) {
            Bundle bundle = new Bundle();
            if (brands != null) {
                int len = brands.size();
                ArrayList<DiscoverCategoryModelNew.BrandsEntity> thisBrands = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    DiscoverCategoryModelNew.BrandsEntity entity = new DiscoverCategoryModelNew.BrandsEntity();
                    entity.brandId = brands.get(i).brandId;
                    entity.brandImg = brands.get(i).brandImg;
                    entity.brandName = brands.get(i).brandName;
                    entity.since = brands.get(i).since;
                    thisBrands.add(entity);
                }
                bundle.putParcelableArrayList(LinkNavigator.discoverCategoryMoreBrandTag, thisBrands);
                LinkNavigator.startActivityWithAnim(activity, DiscoveryCategoryModelBrandsList.class, bundle);
            }

        } else {
            Link link = new Link();
            link.setLinkId("" + item.brandId);
            link.setLinkType(2);
            LinkNavigator.handleLinkWithTracker(new AccessParams().appendFrom("h0938").setType("h0938").setId(pageKey), activity, link);
        }
    }

    public int getBrandVisibility(DiscoveryCategoryModel.BrandsEntity brand, int type) {
        // Type 1 views show only for named brands and type 2 views only for the unnamed entry, so
        // a null name with type 1 gives GONE.
        if (brand.brandName != null && type == 1) return View.VISIBLE;
        else if (brand.brandName == null && type == 2) return View.VISIBLE;
        else return View.GONE;
    }
}
