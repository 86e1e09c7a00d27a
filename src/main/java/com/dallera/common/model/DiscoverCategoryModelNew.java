/*
 * Declares BrandsEntity, a brand or category entry that can be passed in a Parcel. The outer list
 * model's getList always returns null, so this class itself supplies no list to HttpListModel.
 */
package com.dallera.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.util.ArrayList;

public class DiscoverCategoryModelNew extends HttpListModel<DiscoverCategoryModelNew.BrandsEntity>{

    public static class BrandsEntity extends BaseViewModel implements Parcelable {

        //品牌/品类ID
        public int brandId;
        //品牌/品类名称
        public String brandName;
        //品牌/品类图片
        public String brandImg;
        public int since;

        /**
         * Reads the fields in the order writeToParcel writes them, brandId, brandName, brandImg,
         * since; changing one side alone shifts every later field.
         */
        protected BrandsEntity(Parcel in) {
            brandId = in.readInt();
            brandName = in.readString();
            brandImg = in.readString();
            since = in.readInt();
        }

        public BrandsEntity() {}

        /**
         * Used by the Parcelable framework to rebuild entries through the Parcel constructor and
         * to make typed arrays.
         */
        public static final Creator<BrandsEntity> CREATOR = new Creator<BrandsEntity>() {
            @Override
            public BrandsEntity createFromParcel(Parcel in) {
                return new BrandsEntity(in);
            }

            @Override
            public BrandsEntity[] newArray(int size) {
                return new BrandsEntity[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(brandId);
            dest.writeString(brandName);
            dest.writeString(brandImg);
            dest.writeInt(since);
        }
    }


    @Override
    public ArrayList<BrandsEntity> getList() {
        return null;
    }
}
