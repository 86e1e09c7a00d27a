/*
 * Crowdfunding home page response holding banners, one tagged group of encore commodities and a
 * list of recommended flows, all as plain parsed fields.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Banner;
import com.dallera.common.bean.Commodity;

import java.util.ArrayList;

public class CrowdfundingIndexModel extends HttpResultModel {

    public ArrayList<Banner> banner;
    public TagGoods encoreTagCommoditys;
    public ArrayList<RecommendFlow> recommendFlows;

    /**
     * One recommended flow entry, identified by flowId, with an image and a title.
     */
    public static class RecommendFlow extends BaseViewModel {

        public String flowId;
        public String flowImg;
        public String flowTitle;
        /** The place of the flow in the list it is shown in, for tracking. */
        public int position;
    }

    /**
     * A tag with its numeric id, its name and the commodities listed under it.
     */
    public static class TagGoods extends BaseViewModel {

        public int tagId;
        public String tagName;
        public ArrayList<Commodity> encoreCommoditys;
    }
}
