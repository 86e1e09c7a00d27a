/*
 * Describes a link target by integer type and string id, with optional share image, title, content
 * and URL. It is Parcelable: writeToParcel writes six fields, and CREATOR hands the parcel to the
 * protected constructor that reads them back.
 */
package com.dallera.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class Link extends BaseViewModel implements Parcelable {

    private int linkType;
    private String linkId;
    public String shareImg;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String type, linkName;

    public Extra extra;

    /**
     * True only when image, title and content are all non-null; shareUrl is not checked, so a true
     * result can still come with a null URL.
     */
    public boolean showShareIcon() {
        return (shareImg != null && shareTitle != null && shareContent != null);
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public static class Extra {
        public String typeId, typeName;
    }

    public Link() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Link(Parcel) must read in exactly this order; type, linkName and extra are not written,
        // so a Link rebuilt from a parcel has them null.
        dest.writeInt(this.linkType);
        dest.writeString(this.linkId);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareUrl);
    }

    protected Link(Parcel in) {
        this.linkType = in.readInt();
        this.linkId = in.readString();
        this.shareImg = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Parcelable lookup point used to rebuild single Links and arrays of them.
     */
    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
