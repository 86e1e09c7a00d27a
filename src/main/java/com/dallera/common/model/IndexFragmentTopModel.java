/*
 * The home head answer with one public field per section. Each list entry type is a small view
 * model holding its own ids plus a position used for tracking. Several sections reuse types from
 * other models, so their layouts and click handling can be shared.
 */
package com.dallera.common.model;

import com.dallera.common.bean.Banner;
import com.dallera.common.bean.NewDiscoverySort;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

/**
 * The head of the home page: banners, the activity banner, categories, new goods, the middle
 * categories, the video flow, today's topics and the recommended brands. position fields are the
 * place of an entry on screen, for tracking.
 */
public class IndexFragmentTopModel extends HttpResultModel {

    public ArrayList<Banner> banner;
    public IndexTabModel.BannerActivityEntity bannerActivity;
    public ArrayList<NewDiscoverySort> categorys;
    public ArrayList<NewCommodities> newCommodities;
    public ArrayList<MiddleCategories> middleCategories;
    /**
     * A single flow entry, not a list, typed the same as the feed's entries.
     */
    public FlowModel.FlowsEntity flow;
    public ArrayList<TopicBean> todayTopic;
    /**
     * IndexRockModel returns lists of this same type for the brand cards to flip to.
     */
    public ArrayList<RrecommendBrands> recommendBrands;

    public static class NewCommodities extends BaseViewModel {

        public long commodityId;
        public int position;
    }

    /**
     * Opened by the linkId and linkType pair, the same two values LinkListener.onLink takes.
     */
    public static class MiddleCategories extends BaseViewModel {

        public String linkId;
        public int linkType;
        public String linkName;
        public int position;
    }

    public static class TopicBean extends BaseViewModel {

        public long topicId;
        public int position;
    }

    /**
     * brandLogoImg is the logo the server sends; brandLogo the one a copied card shows.
     */
    public static class RrecommendBrands extends BaseViewModel {

        public long brandId;
        public String brandName;
        public String brandLogoImg;
        public String brandLogo;
        public int since;
        public int position;
    }
}
