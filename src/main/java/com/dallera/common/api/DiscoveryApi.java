package com.dallera.common.api;

import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.common.model.GuessYouLikeModel;
import com.dallera.lzh.model.DiscoveryCategoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints for the discovery screen.
 */
public interface DiscoveryApi {
  @POST("/icon/view.do")
  Call<DiscoveryViewModel> getDiscoveryView();

  @FormUrlEncoded
  @POST("/recommend/list.do")
  Call<GuessYouLikeModel> getGuessYouLikeList(@Field("pageIndex") int pageIndex,
      @Field("position") int position);

  /**
   * The goods of a discovery link (type 9: a category by its id), a page at a time, with the
   * category's brands and header.
   */
  @FormUrlEncoded
  @POST("/commodity/list.do")
  Call<DiscoveryCategoryModel> getCategory(@Field("linkType") int linkType, @Field("linkId") String linkId,
      @Field("linkName") String linkName, @Field("pageIndex") int pageIndex);
}
