/*
 * Routes comment operations for six content kinds to the matching CommentApi family. Each constant
 * implements add, list and praise by getting a CommentApi from HttpClient.create on every call and
 * returning the Call unexecuted, for the caller to run. fromCode turns a numeric content code into
 * a constant, and getLabel returns the text the constant was declared with. The content kind
 * decides only which endpoint path is hit and which form field carries targetId.
 */
package com.dallera.common.type;

import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.api.CommentApi;
import com.dallera.common.model.CommentListModel;
import com.dallera.common.model.HttpResultModel;

public enum CommentType {

    /**
     * STORY uses the album endpoints, so targetId is sent as albumId.
     */
    STORY("故事评论") { // Album 专辑

        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            // All five arguments pass through in order. A null comment or reply field is simply
            // absent from the posted form.
            return HttpClient.create(CommentApi.class).addAlbumComment(targetId, pCommentId, comment,
                    replyUserId, replyUserName);
        }

        // pageIndex passes through unchanged, and no page size is sent.
        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listAlbumComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseAlbumComment(commentId);
        }
    },

    /**
     * DINGZHI sends targetId as crowdfundingId.
     */
    DINGZHI("定制评论") { // Crowdfunding 定制
        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            return HttpClient.create(CommentApi.class).addCrowdfundingComment(targetId, pCommentId,
                    comment, replyUserId, replyUserName);
        }

        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listCrowdfundingComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseCrowdfundingComment(commentId);
        }
    },

    /**
     * GOODS uses the commodity endpoints, so targetId is sent as commodityId.
     */
    GOODS("商品评论") {
        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            return HttpClient.create(CommentApi.class).addCommodityComment(targetId, pCommentId, comment,
                    replyUserId, replyUserName);
        }

        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listCommodityComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseCommodityComment(commentId);
        }
    },

    /**
     * BRAND sends targetId as brandId.
     */
    BRAND("字号评论") {
        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            return HttpClient.create(CommentApi.class).addBrandComment(targetId, pCommentId, comment,
                    replyUserId, replyUserName);
        }

        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listBrandComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseBrandComment(commentId);
        }
    },

    /**
     * SUBJECT sends targetId as subjectId.
     */
    SUBJECT("专题评论") {
        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            return HttpClient.create(CommentApi.class).addSubjectComment(targetId, pCommentId, comment,
                    replyUserId, replyUserName);
        }

        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listSubjectComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseSubjectComment(commentId);
        }
    },

    /**
     * FLOW sends targetId as flowId. Its calls share the /flow prefix with FlowApi.
     */
    FLOW("信息流评论") {
        @Override
        public retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId,
                String comment, String replyUserId, String replyUserName) {
            return HttpClient.create(CommentApi.class).addFlowComment(targetId, pCommentId, comment,
                    replyUserId, replyUserName);
        }

        @Override
        public retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex) {
            return HttpClient.create(CommentApi.class).listFlowComments(targetId, pageIndex);
        }

        @Override
        public retrofit2.Call<HttpResultModel> praiseComment(long commentId) {
            return HttpClient.create(CommentApi.class).praiseFlowComment(commentId);
        }
    };

    /**
     * Codes 1, 2, 3, 4, 6 and 11 map to STORY, BRAND, GOODS, DINGZHI, FLOW and SUBJECT. Any other
     * value, such as 5, 0 or a negative number, falls out of the switch and yields null. Callers
     * must check for null before calling a method on the result.
     */
    public static CommentType fromCode(int code) {
        switch (code) {
            case 1:
                return STORY;
            case 2:
                return BRAND;
            case 3:
                return GOODS;
            case 4:
                return DINGZHI;
            case 6:
                return FLOW;
            case 11:
                return SUBJECT;
        }
        return null;
    }

    /**
     * targetId is the id of the commented item, and each constant decides which form field carries
     * it. pCommentId is always sent, even when it is zero.
     */
    public abstract retrofit2.Call<HttpResultModel> addComment(long targetId, long pCommentId, String comment,
                                                 String replyUserId, String replyUserName);

    public abstract retrofit2.Call<CommentListModel> listComments(long targetId, int pageIndex);

    public abstract retrofit2.Call<HttpResultModel> praiseComment(long commentId);

    private CommentType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Only the constructor assigns this field, so each constant keeps the label from its
     * declaration.
     */
    private String label;
}
