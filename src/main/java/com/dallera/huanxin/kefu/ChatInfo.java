/*
 * A parcelable set of strings and one int, so it can travel in an Intent extra to the chat page.
 * CREATOR rebuilds it from the parcel.
 */
package com.dallera.huanxin.kefu;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发给客服的商品/订单/售后信息，随 "sendExtraInfo" 传入聊天页
 */
public class ChatInfo implements Parcelable {
    public String category;//分类
    public String title;//标题
    public String description;//描述
    public String price;//价格
    public String imageUrl;//图片地址
    public int linkType;//链接类型 3.商品 4.定制 20.订单 21.售后
    public String linkId;//链接id
    public String url;//点击链接后地址
    public String state;//订单状态

    public ChatInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or moving a field in one
     * method but not the other scrambles every later field.
     */
    protected ChatInfo(Parcel in) {
        category = in.readString();
        title = in.readString();
        description = in.readString();
        price = in.readString();
        imageUrl = in.readString();
        linkType = in.readInt();
        linkId = in.readString();
        url = in.readString();
        state = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
        dest.writeString(imageUrl);
        dest.writeInt(linkType);
        dest.writeString(linkId);
        dest.writeString(url);
        dest.writeString(state);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so this returns 0.
        return 0;
    }

    public static final Creator<ChatInfo> CREATOR = new Creator<ChatInfo>() {
        @Override
        public ChatInfo createFromParcel(Parcel in) {
            return new ChatInfo(in);
        }

        @Override
        public ChatInfo[] newArray(int size) {
            // Used by the framework for arrays; every slot starts out null.
            return new ChatInfo[size];
        }
    };
}
