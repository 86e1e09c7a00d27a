/*
 * Serializable commodity record with titles, names, a description, a float price, brand and
 * category ids and names, several image fields, two external links and ids, and lists of Attr, SKU
 * and Stock entries. Only the comment and collect counts have setters. Every other field is read
 * through getters alone, so its values are fixed once the object is filled.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;
import java.util.List;

public class Commodity implements Serializable {

    private int commodityId;
    private String commodityTitle;
    private String commoditySubtitle;
    private String commodityDesc;
    /**
     * The price is stored as a float, so decimal amounts are binary approximations.
     */
    private float price;
    private String commodityName;
    private String commoditySubName;
    private String taobaoUrl;
    private int brandId;
    private String brandName;
    private int collect;
    private int comment;
    private int categoryId;
    private String categoryName;
    private String commodityBanner;
    private String bannerImg1;
    private String commodityImg;

    private String thirdUrl;
    private String thirdId;

    /**
     * The description and banner images are arrays of paths, and their getters return the arrays
     * themselves, not copies.
     */
    private String[] descImgs;
    private String[] bannerImgs;

    /**
     * These lists may be null when never filled, since no default is assigned.
     */
    private List<Attr> attrs;
    private List<SKU> skus;
    /**
     * Each Stock pairs a combinaId with a count.
     */
    private List<Stock> stocks;

    /**
     * sceneId and city are plain ints, and this class does not check them.
     */
    private int sceneId;
    private int city;


    public int getCommodityId() {
        return commodityId;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public String getBannerImg1() {
        return bannerImg1;
    }

    public String getCommodityImg() {
        return commodityImg;
    }

    public String getTaobaoUrl() {
        return taobaoUrl;
    }

    public String getCommoditySubtitle() {
        return commoditySubtitle;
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

    public String getBrandName() {
        return brandName;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public String getThirdId() {
        return thirdId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String[] getDescImgs() {
        return descImgs;
    }

    public String[] getBannerImgs() {
        return bannerImgs;
    }

    public List<Attr> getAttrs() {
        return attrs;
    }

    public List<SKU> getSkus() {
        return skus;
    }

    public List<Stock> getStocks() {
        return stocks;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getCommoditySubName() {
        return commoditySubName;
    }

    public String getCommodityBanner () {
        return commodityBanner;
    }

    public int getSceneId () {
        return sceneId;
    }

    public int getCity () {
        return city;
    }

    /**
     * The counts can be updated in place after a collect or comment action.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
