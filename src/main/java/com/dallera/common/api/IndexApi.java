/*
 * Retrofit endpoints of the home page, each a POST whose answer is parsed into a model. The paged
 * lists send their page index and size as form fields.
 */
package com.dallera.common.api;

import com.dallera.common.model.FlowModel;
import com.dallera.common.model.IndexFragmentTopModel;
import com.dallera.common.model.IndexRockModel;
import com.dallera.common.model.IndexSelectGoodModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints of the home page.
 */
public interface IndexApi {

    @POST("/index/top.do")
    Call<IndexFragmentTopModel> getIndexTop();

    @FormUrlEncoded
    @POST("/index/flow/list.do")
    Call<FlowModel> getFlows(@Field("pageIndex") int pageIndex, @Field("flowTypeId") long flowTypeId,
                             @Field("pageSize") int pageSize);

    /**
     * brandIds are the shown brands, joined by commas ("11,12,13"); the answer holds the next ones.
     */
    @FormUrlEncoded
    @POST("/index/brand/rock.do")
    Call<IndexRockModel> getRockBrands(@Field("brandIds") String brandIds);

    /**
     * Paged like getFlows, but with no flow type.
     */
    @FormUrlEncoded
    @POST("/index/commodity/list.do")
    Call<IndexSelectGoodModel> getSelectGoods(@Field("pageIndex") int pageIndex, @Field("pageSize") int pageSize);
}
