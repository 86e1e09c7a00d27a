/*
 * One promotion: id, name, image, link type and id, a push flag and share texts.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class Promotion extends BaseViewModel {

    public int promotionId, linkType, isPush;
    public String promotionName, mainImg, linkId, shareImg;
    public String shareTitle, shareUrl, shareDetail;
}
