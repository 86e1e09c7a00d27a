/*
 * Two Retrofit form-POST variants of the same search path that differ only in which fields they
 * send.
 */
package com.dallera.lzh.net;

import com.dallera.lzh.model.DiscoveryCategoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 发现页分类下的商品：按发现页图标的链接，或按标签与分类筛选
 */
public interface DiscoveryCategoryApi {

    /**
     * Searches by an icon's link (type, id and name) plus the page.
     */
    @FormUrlEncoded
    @POST("/icon/search.do")
    Call<DiscoveryCategoryModel> searchIconsByLink(@Field("linkType") int linkType, @Field("linkId") String linkId,
                                                   @Field("linkName") String linkName, @Field("pageIndex") int pageIndex);

    /**
     * Searches by tag and category; Retrofit leaves a null field out of the form, so either filter
     * may be omitted.
     */
    @FormUrlEncoded
    @POST("/icon/search.do")
    Call<DiscoveryCategoryModel> searchIconsByFilter(@Field("tagId") String tagId, @Field("tagName") String tagName,
                                                     @Field("categoryId") String categoryId,
                                                     @Field("categoryName") String categoryName,
                                                     @Field("pageIndex") int pageIndex);
}
