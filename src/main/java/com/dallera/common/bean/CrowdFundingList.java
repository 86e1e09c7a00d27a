/*
 * One crowdfunding entry for a list: display texts, money amounts as strings, counters, a min and
 * max, its id and carousel comments.
 */
package com.dallera.common.bean;

import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.base.BaseViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CrowdFundingList extends BaseViewModel implements Serializable {

    public String brandName, since, mainImg, label, shareImg, shareTitle, subtitle, shortTitle;
    public String crowdfundingVideo, originator, stateName, targetMoney, end, money, title, pattern;
    public int comments, collect, support, finish, stateId;
    public double min, max;
    public boolean hasHotComment;
    public long crowdfundingId;
    /** The place of the entry in the list it is shown in, for tracking. */
    public int position;
    public ArrayList<CommentBean> carouselComments;

    /**
     * True only when both brandName and since are non-empty by StringUtils.isEmpty.
     */
    public boolean showBrand() {
        return !StringUtils.isEmpty(brandName) && !StringUtils.isEmpty(since);
    }

    /**
     * One carousel comment: avatar URL, text and owning entry id.
     */
    public static class CommentBean extends BaseViewModel {

        public String headUrl, comment;
        public long crowdfundingId;
    }
}
