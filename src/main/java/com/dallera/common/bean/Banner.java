/*
 * Carries one banner picture: the image url, the link it opens as an id and a type, and the share
 * fields.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * One picture of a banner pager: the image, the link it opens and what sharing that link shows.
 */
public class Banner extends BaseViewModel {

    private String img;
    private String linkId;
    private int linkType;

    /**
     * Public share fields, read and written without accessors; linkId and linkType have getters
     * only.
     */
    public String shareImg;
    public String shareTitle;
    public String shareDetail;
    public String shareUrl;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLinkId() {
        return linkId;
    }

    public int getLinkType() {
        return linkType;
    }
}
