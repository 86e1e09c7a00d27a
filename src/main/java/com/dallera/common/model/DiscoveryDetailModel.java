/*
 * Discovery subject detail response holding the subject and its summary counts. DetailsBean and
 * CommentsBean are nested entry shapes that no field of this class holds.
 */
package com.dallera.common.model;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

public class DiscoveryDetailModel {

    public SubjectBean subject;

    /**
     * Subject header with a numeric id, titles, main image and the text and image used when
     * sharing.
     */
    public static class SubjectBean extends BaseViewModel {

        public int subjectId;
        public String subjectTitle;
        public String subjectSubTitle;
        public String mainImg;
        public String shareTitle;
        public String shareImg;

    }

    public SubjectSummaryBean subjectSummary;


    /**
     * Counters for one subject; subjectId is a string here while SubjectBean holds it as an int.
     */
    public static class SubjectSummaryBean extends BaseViewModel {
        public String subjectId;
        public int collect;
        public int comment;
    }

    /**
     * One content block of a subject, with collect and price both kept as strings.
     */
    public static class DetailsBean extends BaseViewModel {

        //类型
        public int type;
        // 图片路径
        public String imgUrl;
        // 标题
        public String title;
        // 文本标签内容
        public String content;
        //链接ID
        public String linkId;
        // 链接描述
        public String linkDesc;
        // collect 收藏量  price 价格
        public String collect;
        public String price;
        //链接类型
        public String linkType;
    }

    /**
     * One comment entry; replyUserName is declared as Object, so it holds whatever the parser
     * produces for that key.
     */
    public static class CommentsBean extends BaseViewModel {

        public int commentId;
        public int userId;
        public String nickName;
        public String userHeadurl;
        public String comment;
        public String time;
        public int praise;
        public Object replyUserName;
        public int replyUserId;
        public int pCommentId;
    }
}
