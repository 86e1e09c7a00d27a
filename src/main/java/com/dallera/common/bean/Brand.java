/*
 * Describes a brand and moves it through Parcel: logos, title, description, banner images, collect
 * and comment counts, city and province ids, an operation type and a union flag. Some fields are
 * public and also have getters; others are private behind getters and setters. writeToParcel and
 * the Parcel constructor walk the same fields in the same order.
 */
package com.dallera.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class Brand extends BaseViewModel implements Parcelable {
    /** Its place in the list that shows it, which the bindings pass on to the click tracking. */
    public int position;


    public long brandId;

    public String brandName;

    public int since;

    public String brandLogoImg;

    public String bigLogoImg;

    public String brandTitle;

    private String brandDesc;

    private String[] brandBannerImg;

    private int collect;

    private int comment;

    private int cityId;

    private int provinceId;

    private int operationType;

    public long getBrandId() {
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

    /**
     * Takes an int, widened to the long field; ids beyond int range can only be set through the
     * public field.
     */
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

    /**
     * True only when the stored int is exactly 1; 0, 2 or any other value reads as false.
     */
    public boolean isUnion() {
        return isUnion == 1;
    }

    public void setIsUnion(int isUnion) {
        this.isUnion = isUnion;
    }

    public void setBrandTitle(String brandTitle) {
        this.brandTitle = brandTitle;
    }


    private int isUnion;// 是否是联合品牌

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is the wire format and matches the Parcel constructor read for read. position is
     * left out, so a Brand rebuilt from a Parcel has position 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.brandId);
        dest.writeString(this.brandName);
        dest.writeInt(this.since);
        dest.writeString(this.brandLogoImg);
        dest.writeString(this.bigLogoImg);
        dest.writeString(this.brandTitle);
        dest.writeString(this.brandDesc);
        // writeStringArray also writes the length, or a marker for null, so createStringArray can
        // rebuild the array, including a null one.
        dest.writeStringArray(this.brandBannerImg);
        dest.writeInt(this.collect);
        dest.writeInt(this.comment);
        dest.writeInt(this.cityId);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.operationType);
        // isUnion is written last although it is declared after the accessors; it must stay last
        // in the constructor too.
        dest.writeInt(this.isUnion);
    }

    /**
     * Prefixes the year with 始于, so since 1990 yields 始于1990 and an unset since yields 始于0.
     */
    public String getFormatSince(){
        return "始于"+since;
    }

    public Brand() {
    }

    protected Brand(Parcel in) {
        this.brandId = in.readLong();
        this.brandName = in.readString();
        this.since = in.readInt();
        this.brandLogoImg = in.readString();
        this.bigLogoImg = in.readString();
        this.brandTitle = in.readString();
        this.brandDesc = in.readString();
        // createStringArray allocates a new array of the written length, or returns null if null
        // was written.
        this.brandBannerImg = in.createStringArray();
        this.collect = in.readInt();
        this.comment = in.readInt();
        this.cityId = in.readInt();
        this.provinceId = in.readInt();
        this.operationType = in.readInt();
        this.isUnion = in.readInt();
    }

    /**
     * Parcel uses this to rebuild a Brand; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
