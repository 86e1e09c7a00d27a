/*
 * Carries one album's display data (title, images, share text, link target and time string) with
 * three optional nested groups for show switches, a date block and brand info, and moves it
 * between Android components through Parcel. Each class writes its fields in writeToParcel and
 * reads them back in the same order in its Parcel constructor. Its CREATOR is what Parcel calls to
 * rebuild it. The outer writeToParcel hands each nested object to Parcel as a Parcelable, so the
 * nested objects are written and restored inside the album's own parcel.
 */
package com.dallera.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class AlbumBean extends BaseViewModel implements Parcelable {

    public int albumId;

    public String backImg;

    public String albumTitle;

    public String mainImg;

    public String shareImg;

    public String shareTitle;

    public String albumSubTitle;

    public int linkType;

    public String linkId;

    public String time;

    /**
     * These three may be null; writeParcelable and readParcelable carry a null through and give
     * null back.
     */
    public AlbumShowEntity albumShow;
    public AlbumTimeEntity albumTime;
    public BrandInfoEntity brandInfo;

    /**
     * Static so Parcel can build it through CREATOR without an AlbumBean instance; the two int
     * switches are written and read in the same order.
     */
    public static class AlbumShowEntity extends BaseViewModel implements Parcelable {

        public int albumTitleDescShow;

        public int lzhLogoShow;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.albumTitleDescShow);
            dest.writeInt(this.lzhLogoShow);
        }

        public AlbumShowEntity() {
        }

        /**
         * Must read fields in exactly the order writeToParcel wrote them; swapping the two reads
         * would silently exchange their values because both are ints.
         */
        protected AlbumShowEntity(Parcel in) {
            this.albumTitleDescShow = in.readInt();
            this.lzhLogoShow = in.readInt();
        }

        public static final Parcelable.Creator<AlbumShowEntity> CREATOR = new Parcelable.Creator<AlbumShowEntity>() {
            @Override
            public AlbumShowEntity createFromParcel(Parcel source) {
                return new AlbumShowEntity(source);
            }

            @Override
            public AlbumShowEntity[] newArray(int size) {
                return new AlbumShowEntity[size];
            }
        };
    }

    /**
     * Same layout as its siblings: isShow as an int, then the three date strings, written and read
     * in matching order.
     */
    public static class AlbumTimeEntity extends BaseViewModel implements Parcelable {

        public int isShow;
        public String day;
        public String calendar;
        public String monthWeek;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isShow);
            dest.writeString(this.day);
            dest.writeString(this.calendar);
            dest.writeString(this.monthWeek);
        }

        public AlbumTimeEntity() {
        }

        protected AlbumTimeEntity(Parcel in) {
            this.isShow = in.readInt();
            this.day = in.readString();
            this.calendar = in.readString();
            this.monthWeek = in.readString();
        }

        public static final Parcelable.Creator<AlbumTimeEntity> CREATOR = new Parcelable.Creator<AlbumTimeEntity>() {
            @Override
            public AlbumTimeEntity createFromParcel(Parcel source) {
                return new AlbumTimeEntity(source);
            }

            @Override
            public AlbumTimeEntity[] newArray(int size) {
                return new AlbumTimeEntity[size];
            }
        };
    }

    public static class BrandInfoEntity extends BaseViewModel implements Parcelable {

        public int isShow;
        public String brandName;
        public String brandDesc;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isShow);
            dest.writeString(this.brandName);
            dest.writeString(this.brandDesc);
        }

        public BrandInfoEntity() {
        }

        protected BrandInfoEntity(Parcel in) {
            this.isShow = in.readInt();
            this.brandName = in.readString();
            this.brandDesc = in.readString();
        }

        public static final Parcelable.Creator<BrandInfoEntity> CREATOR = new Parcelable.Creator<BrandInfoEntity>() {
            @Override
            public BrandInfoEntity createFromParcel(Parcel source) {
                return new BrandInfoEntity(source);
            }

            @Override
            public BrandInfoEntity[] newArray(int size) {
                return new BrandInfoEntity[size];
            }
        };
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format: albumId, six strings, linkType, two more strings, then
     * the three nested objects. A field added here must be read at the same point in the Parcel
     * constructor, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.albumId);
        dest.writeString(this.backImg);
        dest.writeString(this.albumTitle);
        dest.writeString(this.mainImg);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareTitle);
        dest.writeString(this.albumSubTitle);
        dest.writeInt(this.linkType);
        dest.writeString(this.linkId);
        dest.writeString(this.time);
        // writeParcelable records the object's class name before its fields, which is how
        // readParcelable knows which CREATOR to use.
        dest.writeParcelable(this.albumShow, flags);
        dest.writeParcelable(this.albumTime, flags);
        dest.writeParcelable(this.brandInfo, flags);
    }

    public AlbumBean() {
    }

    protected AlbumBean(Parcel in) {
        this.albumId = in.readInt();
        this.backImg = in.readString();
        this.albumTitle = in.readString();
        this.mainImg = in.readString();
        this.shareImg = in.readString();
        this.shareTitle = in.readString();
        this.albumSubTitle = in.readString();
        this.linkType = in.readInt();
        this.linkId = in.readString();
        this.time = in.readString();
        // Each class loader is passed so readParcelable can find the nested class named in the
        // parcel.
        this.albumShow = in.readParcelable(AlbumShowEntity.class.getClassLoader());
        this.albumTime = in.readParcelable(AlbumTimeEntity.class.getClassLoader());
        this.brandInfo = in.readParcelable(BrandInfoEntity.class.getClassLoader());
    }

    /**
     * Parcel looks up this static field to rebuild an AlbumBean; newArray only sizes an array of
     * nulls.
     */
    public static final Parcelable.Creator<AlbumBean> CREATOR = new Parcelable.Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
