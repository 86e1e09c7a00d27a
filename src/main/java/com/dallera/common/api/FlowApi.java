/*
 * Retrofit form-POST endpoints for flow lists, flow detail, adding and removing collect entries,
 * and a paged calendar. Three methods post to the same /flow/type/list.do path. They differ only
 * in the fields sent and in the model the body is converted into, so pick one by the model the
 * caller needs. addCollect and removeCollect share the same type and id pair.
 */
package com.dallera.common.api;

import com.dallera.common.model.CalendarModel;
import com.dallera.common.model.FlowDetailModel;
import com.dallera.common.model.FlowModel;
import com.dallera.common.model.HttpResultModel;
import com.dallera.common.model.IndexTabModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FlowApi {
    @FormUrlEncoded
    @POST("/flow/list.do")
    Call<IndexTabModel> listFlows(@Field("pageIndex") int pageIndex);
    /**
     * id is declared as Object, so Retrofit sends its string form. A null id leaves the field out
     * of the form.
     */
    @FormUrlEncoded
    @POST("/collect/add.do")
    Call<HttpResultModel> addCollect(@Field("type") int type, @Field("id") Object id);
    /**
     * flowTypeId is a String here, while the parentId variant below sends a long plus a pageSize.
     */
    @FormUrlEncoded
    @POST("/flow/type/list.do")
    Call<IndexTabModel> listFlowsByType(@Field("pageIndex") int pageIndex,
                                                   @Field("flowTypeId") String flowTypeId);

    /**
     * flowId is a long and goes out as its decimal text.
     */
    @FormUrlEncoded
    @POST("/flow/view.do")
    Call<FlowDetailModel> getFlowDetail(@Field("flowId") long flowId);
    @FormUrlEncoded
    @POST("/flow/page/list.do")
    Call<IndexTabModel> listFlowPages(@Field("pageIndex") int pageIndex);
    @FormUrlEncoded
    @POST("/collect/reduce.do")
    Call<HttpResultModel> removeCollect(@Field("type") int type, @Field("id") Object id);
    /**
     * The same list as listFlowsByType, read as a page of FlowModel.
     */
    @FormUrlEncoded
    @POST("/flow/type/list.do")
    Call<FlowModel> getFlowsByType(@Field("pageIndex") int pageIndex, @Field("flowTypeId") String flowTypeId);
    /**
     * The flows under the flow type parentId (-1: all types), pageSize a page.
     */
    @FormUrlEncoded
    @POST("/flow/type/list.do")
    Call<FlowModel> getFlowsByParentId(@Field("pageIndex") int pageIndex, @Field("parentId") long parentId,
                                       @Field("pageSize") int pageSize);
    /**
     * Only the page index is sent for the calendar.
     */
    @FormUrlEncoded
    @POST("/system/calendar.do")
    Call<CalendarModel> getCalendar(@Field("pageIndex") int pageIndex);
}
