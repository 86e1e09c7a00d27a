/*
 * Serializable brand record with names, a title, logos, a description, banner image paths, collect
 * and comment counts, province and city ids and an operation type. Every field has a plain getter
 * and setter, with no checks or conversion.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Brand implements Serializable {
    private String brandName;
    private int brandId;
    private int since;
    private String brandLogoImg;
    private String bigLogoImg;
    private String brandDesc;
    /**
     * The banner image paths are kept as the caller's array, not a copy.
     */
    private String[] brandBannerImg;
    private int collect;
    private int comment;
    private int cityId;
    private int provinceId;
    /**
     * brandTitle is a separate field from brandName, with its own getter and setter.
     */
    private String brandTitle;

    /**
     * A raw int with no checks in this class, so callers decide which values are valid.
     */
    private int operationType;


    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getSince() {
        return since;
    }

    public String getBrandLogoImg() {
        return brandLogoImg;
    }

    public String getBigLogoImg() {
        return bigLogoImg;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    /**
     * Returns the stored array itself, so changes to its elements change this Brand.
     */
    public String[] getBrandBannerImg() {
        return brandBannerImg;
    }

    public int getCollect() {
        return collect;
    }

    public int getComment() {
        return comment;
    }

    public int getCityId() {
        return cityId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setSince(int since) {
        this.since = since;
    }

    public void setBrandLogoImg(String brandLogoImg) {
        this.brandLogoImg = brandLogoImg;
    }

    public void setBigLogoImg(String bigLogoImg) {
        this.bigLogoImg = bigLogoImg;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    /**
     * Stores the given array reference as is, and null is accepted.
     */
    public void setBrandBannerImg(String[] brandBannerImg) {
        this.brandBannerImg = brandBannerImg;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }
}
