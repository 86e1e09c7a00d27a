package com.dallera.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallera.common.api.UserApi;
import com.dallera.common.bean.SkuBean;
import com.dallera.common.bean.UserInfo;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.GoodsSkuList;
import com.dallera.common.model.HttpResultModel;
import com.dallera.order.api.ShareCouponApi;
import com.dallera.order.model.ShopCartModel;
import com.google.gson.Gson;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's own client (HttpClient on UrlUtils.getBaseUrl(), pointed at the stand-in by
 * dallera.api.url), its retrofit services and its models against the stand-in. The services of
 * login and cart (lzh.net.UserApi, CartApi) are not in the build yet; those requests are posted
 * here and their answers read with the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAgainstBackendTest {

    private ShopBackend backend;

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        HttpClient.init(UrlUtils.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        HttpClient.addHeader("Cookie", null);
        backend.stop();
    }

    @Test
    public void signedInUserGetsTheShareCouponOnceAndFillsTheCart() throws IOException {
        assertTrue(HttpClient.create(UserApi.class).sendVoiceCaptcha("13800000000", 3, "", "0").execute().body().success());
        UserInfo user = post("/user/captcha/login.do", "phone=13800000000&captcha="
                + backend.state().lastCaptcha("13800000000"), UserInfo.class);
        HttpClient.addHeader("Cookie", "token=" + user.getToken());

        ShareCouponApi coupons = HttpClient.create(ShareCouponApi.class);
        assertTrue(coupons.getShareCoupon("https://share.example/1", "", "0").execute().body().success());
        HttpResultModel again = coupons.getShareCoupon("https://share.example/1", "", "0").execute().body();
        assertFalse(again.success());

        SkuBean sku = post("/commodity/sku/list.do", "commodityId=104", GoodsSkuList.class).buildSkuModel(null).items.get(1);
        ShopCartModel cart = post("/cart/add.do", "token=" + user.getToken() + "&commodityId=104&num=2&skuId=" + sku.skuId, ShopCartModel.class);
        assertEquals(sku.skuId, cart.getList().get(0).skuId);
        assertEquals("478.00", cart.real);
    }

    private <T> T post(String path, String form, Class<T> model) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (String pair : form.split("&")) body.add(pair.split("=")[0], pair.split("=")[1]);
        Request request = new Request.Builder().url(UrlUtils.getBaseUrl() + path).post(body.build()).build();
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), model);
    }
}
