package com.dallera.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;
import com.dallera.common.bean.NewDiscoverySort;

import java.util.ArrayList;

public class DiscoveryViewModel extends HttpResultModel {

    public ArrayList<ActivitysEntity> activitys;
    public ArrayList<NewDiscoverySort> icons;
    public ArrayList<GuessYouLikeModel.CommoditysEntity> commodityRecommend;
    public ArrayList<CityShop> cityShops;

    public static class ActivitysEntity extends BaseViewModel {

        /** Its place in the list that shows it, which the bindings pass on to the click tracking. */
        public int position;
        public int marketingActivityId;
        public String shareName;
        public String bannerImg;
        public ArrayList<GuessYouLikeModel.CommoditysEntity> commoditys;
    }

    public static class CityShop extends BaseViewModel implements Parcelable {

        public String cityShopId;
        public String cityShopName;
        public String mainImg;
        /** Index in the list it is shown in (used in tracking codes). */
        public int position;


        protected CityShop(Parcel in) {
            cityShopId = in.readString();
            cityShopName = in.readString();
            mainImg = in.readString();
        }

        public static final Creator<CityShop> CREATOR = new Creator<CityShop>() {
            @Override
            public CityShop createFromParcel(Parcel in) {
                return new CityShop(in);
            }

            @Override
            public CityShop[] newArray(int size) {
                return new CityShop[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cityShopId);
            dest.writeString(cityShopName);
            dest.writeString(mainImg);
        }
    }

}
