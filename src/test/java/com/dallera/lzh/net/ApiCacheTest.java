/*
 * Asks BaseApi for /brand/detail.do with brandId 2 and a cache time of 60000, once while StandIn
 * serves it and once after it has stopped. A single listener collects both answers in order. The
 * first must come from the network. The second must come from the cache and still carry the
 * brand's name.
 */
package com.dallera.lzh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallera.lzh.model.BrandDetail;
import com.dallera.order.StandIn;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** An API answer asked with a cache time is kept on disk and answers the same request while the server is gone. */
@RunWith(RobolectricTestRunner.class)
public class ApiCacheTest {

    @Test
    public void aCachedAnswerComesBackWithoutTheServer() throws Exception {
        StandIn standIn = new StandIn();
        List<BrandDetail> answers = new ArrayList<>();
        // The same listener serves both requests. Each success appends one BrandDetail, so
        // answers.size() counts the replies.
        BaseApiListener listener = new BaseApiListener() {
            @Override
            public void onResponseSuccess(ApiRequest request, ApiResponse data) {
                answers.add((BrandDetail) data);
            }

            @Override
            public Type getApiResponseType() {
                // Tells BaseApi to parse the answer as BrandDetail. The cast in onResponseSuccess
                // relies on this type.
                return new TypeToken<BrandDetail>() {
                }.getType();
            }
        };
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/brand/detail.do").add("brandId", 2), listener, 60000L);
        StandIn.await(() -> answers.size() == 1);
        assertFalse(answers.get(0).isFromCache());
        // Once the server is stopped, only the disk cache can answer the second request.
        standIn.stop();

        // The same parameters as the first request, so it matches the entry cached from that
        // request.
        BaseApi.requestApi(ParamBuild.create().add("cmd", "/brand/detail.do").add("brandId", 2), listener, 60000L);
        StandIn.await(() -> answers.size() == 2);
        assertTrue(answers.get(1).isFromCache());
        assertEquals("青瓷坊", answers.get(1).getBrand().getBrandName());
    }
}
