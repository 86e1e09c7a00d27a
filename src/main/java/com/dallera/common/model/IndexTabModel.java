/*
 * Models a home-tab response: banners, categories, news, and a flow list that getList returns for
 * display. getList merges recommendations into flows at random positions: each recommended
 * crowdfunding becomes its own DINGZHI entry linked by id, while all recommended commodities go
 * into one GOODS entry titled with recommends.title. Since flows is reassigned to the merged list,
 * each call to getList inserts the recommended entries again. FlowsEntity adds helpers for reading
 * images by index and counting images beyond the first three.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.Banner;
import com.dallera.common.bean.CrowdFundingList;
import com.dallera.common.bean.NewDiscoverySort;

import java.util.ArrayList;
import java.util.Random;

/**
 * 首页Tab数据结构
 */

public class IndexTabModel extends HttpListModel<IndexTabModel.FlowsEntity> {

    public ArrayList<Banner> banner;
    public BannerActivityEntity bannerActivity;
    public String recommendRule;
    public int recommendType;
    public ArrayList<NewDiscoverySort> categorys;
    public ArrayList<NewsBean> news;
    public ArrayList<CrowdFundingList> newsCrowdfundings;
    public Recommends recommends;

    public ArrayList<FlowsEntity> flows;
    @Override
    public ArrayList<FlowsEntity> getList() {

        // 返回实际应该展示的数据：推荐的定制项目与商品随机混入流中

        if (recommends == null) {
            // Without recommends the parsed flows list is returned as is, possibly null.
            return flows;
        }

        if (recommends.crowdfundings != null) {
            // Crowdfundings are merged first, so the goods entry's random range includes the
            // entries just added.
            ArrayList<IndexTabModel.FlowsEntity> array = dingZhiToFlow(recommends.crowdfundings);
            // addToArray creates the list when flows is null, so the result is non-null from here
            // on.
            flows = addToArray(flows, array);
        }
        if (recommends.commoditys != null) {
            ArrayList<IndexTabModel.FlowsEntity> array = commodityToFlow(recommends.commoditys, recommends.title);
            flows = addToArray(flows, array);
        }

        return flows;
    }

    /**
     * 推荐商品转为流
     *
     * @param commodity ArrayList<GuessYouLikeModel.CommoditysEntity>
     * @return FlowsEntity
     */
    private ArrayList<IndexTabModel.FlowsEntity> commodityToFlow(ArrayList<GuessYouLikeModel.CommoditysEntity> commodity, String flowTitle) {
        ArrayList<IndexTabModel.FlowsEntity> array = new ArrayList<>();
        if (commodity == null || commodity.isEmpty()) return array;

        //对命名转换，列表与FlowsEntity取不同值
        for (GuessYouLikeModel.CommoditysEntity entity2 : commodity) {
            // Overwrites each entry's own image and title with its banner and name; these objects
            // are shared with recommends.commoditys, so the change shows there too.
            entity2.mainImg = entity2.commodityBanner;
            entity2.commodityTitle = entity2.commodityName;
        }

        // One entry carries the whole commodity list.
        IndexTabModel.FlowsEntity flowsEntity = new IndexTabModel.FlowsEntity();
        flowsEntity.model = IndexTabModel.FlowsEntity.GOODS;
        flowsEntity.commodity = commodity;
        flowsEntity.flowTitle = flowTitle;
        array.add(flowsEntity);

        return array;
    }

    /**
     * 定制项目转为流
     *
     * @param array ArrayList<CrowdFundingList>
     * @return ArrayList<IndexTabModel.FlowsEntity>
     */
    private ArrayList<IndexTabModel.FlowsEntity> dingZhiToFlow(ArrayList<CrowdFundingList> array) {
        ArrayList<IndexTabModel.FlowsEntity> newArray = new ArrayList<>();
        if (array == null || array.isEmpty()) return newArray;
        for (CrowdFundingList crowdFundingList : array) {
            IndexTabModel.FlowsEntity flowsEntity = new IndexTabModel.FlowsEntity();
            flowsEntity.model = IndexTabModel.FlowsEntity.DINGZHI;
            flowsEntity.crowdFundingList = crowdFundingList;
            flowsEntity.flowActive = new IndexTabModel.FlowActive();
            flowsEntity.flowActive.linkId = crowdFundingList.crowdfundingId + "";
            flowsEntity.flowActive.linkType = 4;
            newArray.add(flowsEntity);
        }
        return newArray;
    }

    /**
     * 添加数据
     *
     * @param parent  被添加的
     * @param child   添加的子
     * @param <T>     实体类
     * @return 混合数据
     */
    private <T> ArrayList<T> addToArray(ArrayList<T> parent, ArrayList<T> child) {

        // A null parent becomes a new list, which is what the caller stores back.
        if (parent == null) parent = new ArrayList<>();
        if (child == null || child.isEmpty()) return parent;

        // Both branches yield parent.size().
        int position = parent.isEmpty() ? 0 : parent.size();
        int index = position;
        for (T entity : child) {
            // Worked: with 3 existing entries, the first child lands at index 0 to 2 and the
            // second at 0 to 3, never at the end. With an empty parent every child goes to index
            // 0, reversing the child order.
            int random = index == 0 ? 0 : getRandom(index);
            parent.add(random, entity);
            index++;
        }

        return parent;
    }

    /**
     * 获取一个随机的位置
     *
     * @param max 最大值
     * @return 返回随机位置
     */
    private int getRandom(int max) {
        if (max < 1) return 0;
        // Returns 0 up to max minus 1; the guard above keeps nextInt from receiving a bound below
        // 1, which it rejects with an exception.
        return new Random().nextInt(max);
    }

    public static class BannerActivityEntity extends BaseViewModel {

        public String bannerActivityName;
        public String activityLink;
        public String bannerImg;

        public String bannerActivityId;
        public String shareDesc;
        public String shareTitle;
        public String shareImg;
    }

    public static class NewsBean {
        public String newsId;
        public String newsName;
    }

    public static class Recommends {
        public String title;
        public ArrayList<GuessYouLikeModel.CommoditysEntity> commoditys;
        public ArrayList<CrowdFundingList> crowdfundings;
    }

    public static class FlowActive {
        public String shareImg;
        public int linkType;
        public String linkId;
        public String shareUrl;
        public String shareTitle;
        public String shareDesc;
        public String title;
        public String content;
    }

    public static class FlowsEntity extends BaseViewModel {

        public static final int GOODS = 5;//推荐商品
        public static final int DINGZHI = 6;//定制项目信息
        /** Its place in the list that shows it, which the clicks report. */
        public int position;

        public String flowDesc;
        public String flowTypeName;//所跳转的对象名称
        public long flowId;
        public String flowTypeId; //所跳转的对象id
        public int collect; //点赞数
        public int comment;//留言数
        public int view;//阅读数
        public String upTime;
        public int share; //分享数
        public FlowActive flowActive;
        public ArrayList<String> imgs;
        public String mainImg;
        public CrowdFundingList crowdFundingList;
        public ArrayList<GuessYouLikeModel.CommoditysEntity> commodity;
        public String flowTitle;//在流中的标题
        public String getImg(int index) {

            // No images or a negative index give null.
            if (imgs == null || imgs.isEmpty() || index < 0) {
                return null;
            }

            // An index past the end gives null instead of throwing.
            return index < imgs.size() ? imgs.get(index) : null;
        }

        /**
         * 需要显示除前3张之外的数量
         *
         * @return String
         */
        public String getLeftImgNum() {

            String imgNum = "";

            if (imgs == null || imgs.isEmpty()) {
                return imgNum;
            }

            int len = imgs.size();
            // Worked: 5 images give "2+"; 3 or fewer give "".
            if (len > 3) {
                imgNum = (len - 3) + "+";
            }
            return imgNum;
        }

        /**
         * Entries built in getList get GOODS (5) or DINGZHI (6); other entries keep whatever value
         * was set on them.
         */
        public int model;//区分不同类型的实体类
    }
}
