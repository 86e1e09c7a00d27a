/*
 * Maps one row of the brand table through xUtils column annotations. copyFromBrand fills every
 * column from a brand the server sent, and the getters serve the pages that read the row back.
 * Only the title and the description can be changed after the copy.
 */
package com.dallera.lzh.db;

import com.dallera.common.bean.Brand;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A brand as the brand database keeps it (the brand list and search pages read it offline).
 * operationType 3 marks a brand the server has taken off; the queries leave those out.
 */
@Table(name = "brand")
public class DbBrand {
    /**
     * The key is the server's brand id, not one the database generates, so a row is only complete
     * after copyFromBrand has set it.
     */
    @Column(name = "brandId", isId = true, autoGen = false)
    private int brandId;

    @Column(name = "brandName")
    private String brandName;

    @Column(name = "brandTitle")
    private String brandTitle;

    @Column(name = "brandDesc")
    private String brandDesc;

    @Column(name = "brandLogoImg")
    private String brandLogoImg;

    @Column(name = "bigLogoImg")
    private String bigLogoImg;

    @Column(name = "since")
    private int since;

    @Column(name = "cityId")
    private int cityId;

    @Column(name = "operationType")
    private int operationType;

    /** Takes the brand's stored fields from a brand of the server's list. */
    public void copyFromBrand(Brand brand) {
        // The server's id is narrowed to int to fit this column.
        brandId = (int) brand.getBrandId();
        brandName = brand.getBrandName();
        brandTitle = brand.getBrandTitle();
        brandDesc = brand.getBrandDesc();
        brandLogoImg = brand.getBrandLogoImg();
        bigLogoImg = brand.getBigLogoImg();
        since = brand.getSince();
        cityId = brand.getCityId();
        // Copied as the server sends it, so the value that marks a taken-off brand stays in the
        // row.
        operationType = brand.getOperationType();
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandTitle() {
        return brandTitle;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    public String getBrandLogoImg() {
        return brandLogoImg;
    }

    public String getBigLogoImg() {
        return bigLogoImg;
    }

    public int getSince() {
        return since;
    }

    public int getCityId() {
        return cityId;
    }

    public int getOperationType() {
        return operationType;
    }
}
