/*
 * Declares Retrofit form-POST endpoints for comments on six kinds of content: flows, crowdfunding,
 * albums, commodities, brands and subjects. Each kind has the same three calls, praise, list and
 * add. They differ only in the path prefix and in the name of the form field that carries the
 * commented item's id. CommentType picks one family per constant, so a new kind needs all three
 * methods here and a matching constant there. Each method only builds a Call: nothing is sent
 * until the caller runs execute or enqueue, and a Retrofit Call can run only once.
 */
package com.dallera.common.api;

import com.dallera.common.model.CommentListModel;
import com.dallera.common.model.HttpResultModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommentApi {

    /**
     * Praise takes only the comment's own id, not the flow's. The leading slash in each path makes
     * Retrofit resolve it from the host root of the base URL, dropping any path that the base URL
     * carries.
     */
    @FormUrlEncoded
    @POST("/flow/commentPraise.do")
    Call<HttpResultModel> praiseFlowComment(@Field("commentId") long commentId);

    /**
     * pageIndex is sent exactly as given. No page size is sent, so how many comments come back per
     * page is not set here.
     */
    @FormUrlEncoded
    @POST("/flow/commentlist.do")
    Call<CommentListModel> listFlowComments(@Field("flowId") long flowId, @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/flow/addcomment.do")
    Call<HttpResultModel> addFlowComment(@Field("flowId") long flowId, @Field("pCommentId") long pCommentId,
            @Field("comment") String comment, @Field("replyUserId") String replyUserId,
            @Field("replyUserName") String replyUserName);

    @FormUrlEncoded
    @POST("/crowdfunding/commentPraise.do")
    Call<HttpResultModel> praiseCrowdfundingComment(@Field("commentId") long commentId);

    /**
     * The crowdfunding family follows the flow pattern, but the item id goes out as
     * crowdfundingId.
     */
    @FormUrlEncoded
    @POST("/crowdfunding/commentlist.do")
    Call<CommentListModel> listCrowdfundingComments(@Field("crowdfundingId") long crowdfundingId,
            @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/crowdfunding/addcomment.do")
    Call<HttpResultModel> addCrowdfundingComment(@Field("crowdfundingId") long crowdfundingId,
            @Field("pCommentId") long pCommentId, @Field("comment") String comment,
            @Field("replyUserId") String replyUserId, @Field("replyUserName") String replyUserName);

    @FormUrlEncoded
    @POST("/album/commentPraise.do")
    Call<HttpResultModel> praiseAlbumComment(@Field("commentId") long commentId);

    /**
     * The album family sends the item id as albumId. CommentType.STORY routes here.
     */
    @FormUrlEncoded
    @POST("/album/commentlist.do")
    Call<CommentListModel> listAlbumComments(@Field("albumId") long albumId,
            @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/album/addcomment.do")
    Call<HttpResultModel> addAlbumComment(@Field("albumId") long albumId,
            @Field("pCommentId") long pCommentId, @Field("comment") String comment,
            @Field("replyUserId") String replyUserId, @Field("replyUserName") String replyUserName);

    @FormUrlEncoded
    @POST("/commodity/commentPraise.do")
    Call<HttpResultModel> praiseCommodityComment(@Field("commentId") long commentId);

    /**
     * The commodity family sends the item id as commodityId. CommentType.GOODS routes here.
     */
    @FormUrlEncoded
    @POST("/commodity/commentlist.do")
    Call<CommentListModel> listCommodityComments(@Field("commodityId") long commodityId,
            @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/commodity/addcomment.do")
    Call<HttpResultModel> addCommodityComment(@Field("commodityId") long commodityId,
            @Field("pCommentId") long pCommentId, @Field("comment") String comment,
            @Field("replyUserId") String replyUserId, @Field("replyUserName") String replyUserName);

    @FormUrlEncoded
    @POST("/brand/commentPraise.do")
    Call<HttpResultModel> praiseBrandComment(@Field("commentId") long commentId);

    /**
     * The brand family sends the item id as brandId.
     */
    @FormUrlEncoded
    @POST("/brand/commentlist.do")
    Call<CommentListModel> listBrandComments(@Field("brandId") long brandId,
            @Field("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("/brand/addcomment.do")
    Call<HttpResultModel> addBrandComment(@Field("brandId") long brandId,
            @Field("pCommentId") long pCommentId, @Field("comment") String comment,
            @Field("replyUserId") String replyUserId, @Field("replyUserName") String replyUserName);

    @FormUrlEncoded
    @POST("/subject/commentPraise.do")
    Call<HttpResultModel> praiseSubjectComment(@Field("commentId") long commentId);

    @FormUrlEncoded
    @POST("/subject/commentlist.do")
    Call<CommentListModel> listSubjectComments(@Field("subjectId") long subjectId,
            @Field("pageIndex") int pageIndex);

    /**
     * The subject family sends the item id as subjectId, with the same nullable reply fields as
     * the other add calls.
     */
    @FormUrlEncoded
    @POST("/subject/addcomment.do")
    Call<HttpResultModel> addSubjectComment(@Field("subjectId") long subjectId,
            @Field("pCommentId") long pCommentId, @Field("comment") String comment,
            @Field("replyUserId") String replyUserId, @Field("replyUserName") String replyUserName);

}
