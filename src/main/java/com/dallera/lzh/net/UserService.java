/*
 * Retrofit declarations of user endpoints. Each method is a form-encoded POST whose @Field or
 * @FieldMap arguments become the body. Each returns a Call that does nothing until the caller
 * executes or enqueues it; CollectSync, for example, does this through HttpClient. Several methods
 * share one path and differ only in the response model, so the caller must pick the method that
 * matches the type it asks for. Each path starts with a slash, so Retrofit resolves it against the
 * host root of the base URL.
 */
package com.dallera.lzh.net;

import com.dallera.common.bean.UserInfo;
import com.dallera.common.model.HttpResultModel;
import com.dallera.lzh.model.CollectNum;
import com.dallera.lzh.model.CollectionBrandModel;
import com.dallera.lzh.model.CollectionDingZhiModel;
import com.dallera.lzh.model.CollectionFlowModel;
import com.dallera.lzh.model.CollectionGoodsModel;
import com.dallera.lzh.model.CommonQuestionModel;
import com.dallera.lzh.model.DealFragmentModel;
import com.dallera.lzh.model.MyMessageModel;
import com.dallera.lzh.model.MyNotifytionModel;
import com.dallera.lzh.model.NewUserAddressList;
import com.dallera.lzh.model.RedPacketModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 功能：用户相关接口
 */
public interface UserService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/user/login.do")
    Call<UserInfo> login(@FieldMap HashMap<String,Object> params);

    /**
     * Paged list of the deal (order) messages among the push messages.
     */
    @FormUrlEncoded
    @POST("/user/push/msgList.do")
    Call<DealFragmentModel> queryDealMessages(@Field("pageIndex") int pageIndex);

    /**
     * 注册（成功即登录）
     */
    @FormUrlEncoded
    @POST("/user/register.do")
    Call<UserInfo> register(@FieldMap HashMap<String,Object> params);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/user/thrid/login.do")
    Call<UserInfo> thirdPartyLogin(@FieldMap HashMap<String,Object> params); // 第三方登录

    /**
     * Same path and field as queryDealMessages; only the model differs, as the reply is parsed
     * into MyMessageModel instead of DealFragmentModel.
     */
    @FormUrlEncoded
    @POST("/user/push/msgList.do")
    Call<MyMessageModel> queryMessages(@Field("pageIndex") int pageIndex); // 消息列表

    /**
     * Each map entry becomes one form field, with its value turned into a string. Retrofit rejects
     * null keys or values in a FieldMap.
     */
    @FormUrlEncoded
    @POST("/user/edit.do")
    Call<HttpResultModel> editUser(@FieldMap HashMap<String,Object> params); // 编辑用户信息

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/collect/query.do")
    Call<CollectionGoodsModel> queryCollections(@Field("type") int type, @Field("pageIndex") int pageIndex); // 我的收藏

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/collect/query.do")
    Call<CollectionBrandModel> queryBrandCollections(@Field("type") int type, @Field("pageIndex") int pageIndex); // 我的收藏品牌

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/collect/query.do")
    Call<CollectionDingZhiModel> queryDingZhiCollections(@Field("type") int type, @Field("pageIndex") int pageIndex); // 我的收藏定制

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/collect/query.do")
    Call<CollectionFlowModel> queryFlowCollections(@Field("type") int type, @Field("pageIndex") int pageIndex); // 我的收藏

    /**
     * 通知
     */
    @FormUrlEncoded
    @POST("/system/message.do")
    Call<MyNotifytionModel> queryNotifications(@Field("pageIndex") int pageIndex, @Field("pushType") int pushType); // 通知列表

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("/collect/allid/query.do")
    Call<CollectNum> queryCollectCount(@Field("type") int type); // 收藏的个数

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("/user/forget.do")
    Call<HttpResultModel> resetPassword(@Field("phone") String phone, @Field("password") String password, @Field("captcha") String captcha); // 重置密码

    /**
     * @param pageIndex 页码
     */
    @FormUrlEncoded
    @POST("/user/address/list.do")
    Call<NewUserAddressList> queryAddressList(@Field("pageIndex") int pageIndex); // 地址列表

    /**
     * Sends only pageIndex; the reply is parsed into CommonQuestionModel.
     */
    @FormUrlEncoded
    @POST("/problem/list.do")
    Call<CommonQuestionModel> queryQuestions(@Field("pageIndex") int pageIndex);

    /**
     * The Java names differ from the form names: page is sent as pageIndex and type as state.
     */
    @FormUrlEncoded
    @POST("/user/coupon/list.do")
    Call<RedPacketModel> queryCoupons(@Field("pageIndex") int page, @Field("state") int type); // 红包列表
}
