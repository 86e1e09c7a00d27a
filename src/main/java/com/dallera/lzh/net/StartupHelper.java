/*
 * Sends independent asynchronous requests through HttpClient.enqueue, each with an Answer
 * callback. A callback runs only when a response has a non-null body; it checks the answer's own
 * success sign and then writes the accepted value to PreferenceStore. Failures and empty bodies
 * are dropped silently, so the stored value stays whatever was last accepted. The cart count path
 * also posts a CartNumberEvent on the default EventBus and can update a badge view. The fetch
 * methods share no state and need no call order.
 */
package com.dallera.lzh.net;

import android.view.View;
import android.widget.TextView;

import com.talrelin.fastandroiddev3.base.util.JsonUtils;
import com.talrelin.fastandroiddev3.base.util.StringUtils;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.dallera.common.api.StartPageApi;
import com.dallera.common.bean.HuanXinAccount;
import com.dallera.common.bean.WeChatAccount;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.event.CartNumberEvent;
import com.dallera.common.model.RecommendBrand;
import com.dallera.common.model.StartPageModel;
import com.dallera.order.api.CartApi;
import com.dallera.order.bean.CartGoodsNumber;

import de.greenrobot.event.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * What the app fetches when it starts (and again once the user is known), kept in PreferenceStore
 * for the pages that show it: the start page, the recommended brand, the WeChat public account,
 * the user's customer-service chat account and the cart count. A failed request keeps what was
 * stored before.
 */
public class StartupHelper {

    /** PreferenceStore keys of what is kept */
    public static final String KEY_START_PAGE = "start_page";
    public static final String KEY_RECOMMEND_BRAND = "recommend_brand";
    public static final String KEY_WECHAT_ACCOUNT = "wechat_public_number";
    public static final String KEY_CART_NUMBER = "shop_cart_goods_number";

    /**
     * Retrofit service for the three endpoints that StartPageApi and CartApi do not cover; each is
     * a POST without parameters.
     */
    interface StartupApi {
        @POST("/brand/recommend.do")
        Call<RecommendBrand> getRecommendBrand();

        @POST("/system/wechat.do")
        Call<WeChatAccount> getWeChatAccount();

        @POST("/user/kefu/account.do")
        Call<HuanXinAccount> getHuanXinAccount();
    }

    /**
     * Base callback that swallows failures and bodiless responses, so a subclass only ever handles
     * a non-null body.
     */
    private abstract static class Answer<T> implements Callback<T> {
        abstract void onAnswer(T body);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Both a null response and a null body are guarded; Retrofit gives a null body for a
            // non-2xx status, so such answers are skipped too.
            T body = response == null ? null : response.body();
            if (body != null) onAnswer(body);
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
        }
    }

    public static void fetchStartPage() {
        HttpClient.enqueue(new Answer<StartPageModel>() {
            @Override
            void onAnswer(StartPageModel page) {
                // Only a page the server marks as successful is stored, as JSON of the whole
                // StartPageModel, replacing the previous one.
                if (page.success()) PreferenceStore.put(KEY_START_PAGE, JsonUtils.toJson(page, StartPageModel.class));
            }
        }, HttpClient.create(StartPageApi.class).getStartPage());
    }

    public static void fetchRecommendBrand() {
        HttpClient.enqueue(new Answer<RecommendBrand>() {
            @Override
            void onAnswer(RecommendBrand brand) {
                // Stores just the inner brand entity as JSON, and only when result is 1 and the
                // entity is present; any other answer leaves the earlier brand in place.
                if (brand.result == 1 && brand.brand != null) {
                    PreferenceStore.put(KEY_RECOMMEND_BRAND, JsonUtils.toJson(brand.brand, RecommendBrand.BrandEntity.class));
                }
            }
        }, HttpClient.create(StartupApi.class).getRecommendBrand());
    }

    public static void fetchWeChatAccount() {
        HttpClient.enqueue(new Answer<WeChatAccount>() {
            @Override
            void onAnswer(WeChatAccount account) {
                // A null or empty account name is not stored, so a blank answer cannot wipe the
                // saved one.
                if (!StringUtils.isEmpty(account.weChatPublicNumber)) {
                    PreferenceStore.put(KEY_WECHAT_ACCOUNT, account.weChatPublicNumber);
                }
            }
        }, HttpClient.create(StartupApi.class).getWeChatAccount());
    }

    /** The signed-in user's chat accounts: the customer-service one and the IM one. */
    public static void fetchHuanXinAccount() {
        HttpClient.enqueue(new Answer<HuanXinAccount>() {
            @Override
            void onAnswer(HuanXinAccount account) {
                // The four values are written only when the user name is present; the password,
                // identifier and signature are then stored as received.
                if (StringUtils.isEmpty(account.easeUserName)) return;
                PreferenceStore.put("huanxin_id", account.easeUserName);
                PreferenceStore.put("huanxin_pw", account.easePassword);
                PreferenceStore.put("yun_identifier", account.identifier);
                PreferenceStore.put("yun_userSig", account.userSig);
            }
        }, HttpClient.create(StartupApi.class).getHuanXinAccount());
    }

    /** Stores the cart count and tells the pages (CartNumberEvent). */
    public static void updateCartGoodsNumber() {
        // Same request without a badge: only the stored count and the event are updated.
        fetchCartNumber(null);
    }

    /** Fetches the cart count and shows it on the badge: hidden at 0. */
    public static void refreshCartBadge(TextView badge) {
        fetchCartNumber(badge);
    }

    private static void fetchCartNumber(final TextView badge) {
        HttpClient.enqueue(new Answer<CartGoodsNumber>() {
            @Override
            void onAnswer(CartGoodsNumber number) {
                if (!number.success()) return;
                // num arrives as text and is converted once, then stored, posted and shown, e.g.
                // "3" stores 3, posts count 3 and shows the badge, while "0" hides it.
                int count = StringUtils.toInt(number.num);
                PreferenceStore.put(KEY_CART_NUMBER, count);
                CartNumberEvent event = new CartNumberEvent();
                event.count = count;
                EventBus.getDefault().post(event);
                if (badge != null) {
                    badge.setText(String.valueOf(count));
                    // GONE rather than INVISIBLE, so an empty cart also frees the badge's space.
                    badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }, HttpClient.create(CartApi.class).getCartGoodsNum());
    }
}
