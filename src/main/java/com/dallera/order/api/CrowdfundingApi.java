/*
 * Retrofit declarations for the crowdfunding screens: two parameterless POST calls for the home
 * data and the tag list, and a form-encoded, paged list call filtered by a tag id.
 */
package com.dallera.order.api;

import com.dallera.common.model.CrowdfundingIndexModel;
import com.dallera.common.model.CrowdfundingListModel;
import com.dallera.common.model.CrowdfundingTagModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CrowdfundingApi {

    @POST("/crowdfunding/home.do")
    Call<CrowdfundingIndexModel> getCrowdfundingHome();

    @POST("/crowdfunding/tagList.do")
    Call<CrowdfundingTagModel> getCrowdfundingTagList();

    @FormUrlEncoded
    @POST("/v2/crowdfunding/list.do")
    Call<CrowdfundingListModel> getCrowdfundingList(@Field("pageIndex") int pageIndex,@Field("tagId") String tagId );
}
