/*
 * Checks AddressSubmitter against a fresh ShopBackend for each test: a valid address ends in
 * onResponse and appears in the user's list, while one the backend refuses, or a stopped backend,
 * ends in onFailure. start logs a user in straight on the backend and gives the shared HttpClient
 * that token as a cookie, so the submitter's request belongs to that user. submit records which
 * callback ran and then polls the main looper until one has.
 */
package com.dallera.lzh.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallera.backend.ShopBackend;
import com.dallera.common.bean.Address;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.HttpResultModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A new address reaches the signed-in user's list; one the shop refuses is told as a failure. */
@RunWith(RobolectricTestRunner.class)
public class AddressSubmitterTest {

    private ShopBackend backend;
    private String token;
    /**
     * Holds saved or failed; written from the callback and read by the test thread, hence atomic.
     */
    private final AtomicReference<String> outcome = new AtomicReference<>();

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        // Called after the property is set, so the base URL it gets points at this test's backend.
        HttpClient.init(UrlUtils.getBaseUrl());
        backend.state().sendCaptcha("13800000002");
        token = backend.state().loginByCaptcha("13800000002", backend.state().lastCaptcha("13800000002")).get("token").getAsString();
        HttpClient.addHeader("Cookie", "token=" + token);
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        // HttpClient's headers are process-wide, so the cookie is cleared for the next test.
        HttpClient.addHeader("Cookie", null);
        backend.stop();
    }

    @Test
    public void newAddressIsSaved() throws InterruptedException {
        submit("{consignee:'张三',phone:'13800000002',address:'幸福路1号',countryId:1,provinceId:11,cityId:1101,regionId:110105,isdefault:1}");
        assertEquals("saved", outcome.get());
        JsonObject list = backend.state().addressList(token, 1);
        assertTrue(list.toString().contains("幸福路1号"));
    }

    @Test
    public void refusedAddressFails() throws InterruptedException {
        submit("{consignee:'张三',phone:'123',address:'幸福路1号',countryId:1,provinceId:11,cityId:1101,regionId:110105}");
        // The refusal comes back as a backend reply, yet the test expects onFailure, so the
        // submitter must report a rejected result as a failure.
        assertEquals("failed", outcome.get());
    }

    @Test
    public void anUnreachableShopFails() throws InterruptedException {
        // Stopping the backend first makes the request fail to connect.
        backend.stop();
        submit("{consignee:'张三',phone:'13800000002',address:'幸福路1号',countryId:1,provinceId:11,cityId:1101,regionId:110105,isdefault:1}");
        assertEquals("failed", outcome.get());
    }

    private void submit(String json) throws InterruptedException {
        new AddressSubmitter(new Callback<HttpResultModel>() {
            @Override
            public void onResponse(Call<HttpResultModel> call, Response<HttpResultModel> response) {
                outcome.set("saved");
            }

            @Override
            public void onFailure(Call<HttpResultModel> call, Throwable t) {
                outcome.set("failed");
            }
        }).saveAddress(new Gson().fromJson(json, Address.class));
        // Up to 500 rounds of 10 ms, about five seconds; if no callback runs, the outcome stays
        // null and the assertion fails.
        for (int i = 0; i < 500 && outcome.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
