/*
 * List model of city shops for IListData consumers, where each CityShopNew can be sent between
 * Android components as a Parcelable.
 */
package com.dallera.lzh.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.talrelin.fastandroiddev3.irecyclerview.IListData;

import java.util.ArrayList;

public class CityRoomModel extends IListData<CityRoomModel.CityShopNew> {

    public ArrayList<CityShopNew> cityShops;
    @Override
    public ArrayList<CityShopNew> getList() {
        return cityShops;
    }

    public static class CityShopNew extends BaseViewModel implements Parcelable {
        public String cityShopId;
        public String cityShopName;
        public String mainImg;

        /**
         * The fields are read in the same order writeToParcel writes them: id, name, then image.
         * Changing one order without the other would swap the values.
         */
        protected CityShopNew(Parcel in) {
            cityShopId = in.readString();
            cityShopName = in.readString();
            mainImg = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cityShopId);
            dest.writeString(cityShopName);
            dest.writeString(mainImg);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild instances and typed arrays from a Parcel.
         */
        public static final Creator<CityShopNew> CREATOR = new Creator<CityShopNew>() {
            @Override
            public CityShopNew createFromParcel(Parcel in) {
                return new CityShopNew(in);
            }

            @Override
            public CityShopNew[] newArray(int size) {
                return new CityShopNew[size];
            }
        };
    }
}
