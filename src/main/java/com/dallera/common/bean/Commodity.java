/*
 * Serializable product record with title, category, images, prices, counts, brand, third-party id,
 * shelf state and source, plus a list position.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;

public class Commodity extends BaseViewModel implements Serializable
{
    public int commodityId;  //商品ID

    public String commodityTitle;  //商品标题

    public String categoryName;  //产品类型名称

    public int categoryId;  //产品类型ID

    public String commoditySubtitle;   //副标题

    public String commodityImg;  //商品图片

    public int city;

    public String commodityDesc;  //商品描述

    public String commodityPrice; // 商品价格

    /**
     * price is a float, while commodityPrice and oldPrice are strings; getPrice returns only the
     * float.
     */
    public float price;  //现有价格

    public String oldPrice; //原价

    public int collect;  //收藏

    public int comment; //评论

    public int sellCount;  //销量

    public int brandId; //品牌ID

    public String thirdId;  //第三方商品ID

    public int enable;   //上下架状态

    public String thirdUrl;

    public int isBackCrowd;

    public int source;

    /**
     * True only when source equals 1; any other source value returns false.
     */
    public boolean isLzhOnly(){
        return source == 1;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public String getCommodityDesc() {
        return commodityDesc;
    }

    public float getPrice() {
        return price;
    }

    public int getCollect() {
        return collect;
    }

    public int getComment() {
        return comment;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getThirdId() {
        return thirdId;
    }

    /**
     * descImgs and bannerImgs are arrays whereas bannerImg is a single string; only the arrays
     * have getters.
     */
    public String[] descImgs;  //描述图片

    public String bannerImg;  //轮播图片

    public String[] bannerImgs;  //轮播图片

    public String maxAndMinPrice;  //最大价格、最小价格，展示用的字符串

    public int position;  //在推荐列表里的位置

    public String[] getDescImgs() {
        return descImgs;
    }

    public String[] getBannerImgs() {
        return bannerImgs;
    }

    public int getCity() {
        return city;
    }

    /**
     * The only setters are for collect and comment, so these two counts are the fields callers can
     * change through methods once the object is built.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
