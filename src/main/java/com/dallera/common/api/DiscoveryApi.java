/*
 * Two Retrofit POST endpoints: a view fetch with no fields, and a paged recommendation list.
 */
package com.dallera.common.api;

import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.common.model.GuessYouLikeModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DiscoveryApi {
  @POST("/icon/view.do")
  Call<DiscoveryViewModel> getDiscoveryView();

  @FormUrlEncoded
  @POST("/recommend/list.do")
  Call<GuessYouLikeModel> getGuessYouLikeList(@Field("pageIndex") int pageIndex,
      @Field("position") int position);

}
