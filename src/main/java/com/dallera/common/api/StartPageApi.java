/*
 * One POST with no fields that returns the StartPageModel.
 */
package com.dallera.common.api;

import com.dallera.common.model.StartPageModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface StartPageApi {
  @POST("/system/startPage.do")
  Call<StartPageModel> getStartPage();
}
