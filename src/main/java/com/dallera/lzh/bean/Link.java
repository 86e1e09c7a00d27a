/*
 * Serializable link with x and y, an image URL, a description, a linkType, a linkId and an
 * albumDetailId. ImagePagerAdapter builds one from a banner, setting only linkType and linkId
 * before passing it to LZHHelper.handleLink.
 */
package com.dallera.lzh.bean;

import java.io.Serializable;

public class Link implements Serializable {
    /**
     * x and y are plain ints, and no unit or range is enforced here.
     */
    private int x;
    private int y;
    private String imgUrl;
    private String linkDesc;
    private int linkType;
    private String linkId;
    private int albumDetailId;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkDesc() {
        return linkDesc;
    }

    public int getAlbumDetailId() {
        return albumDetailId;
    }

    /**
     * Only the type and id have setters, since those two are all a bare Link needs when it is
     * built by hand.
     */
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }
}
