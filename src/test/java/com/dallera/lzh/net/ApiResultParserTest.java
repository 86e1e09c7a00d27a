/*
 * Runs ApiResultParser.parse over two kinds of input: a real answer from ShopBackend's
 * /system/version.do fetched with OkHttp, and hand-written bodies carrying result codes. It checks
 * the success, fail and needLogin flags, the error text, and that a body which is not JSON parses
 * to null.
 */
package com.dallera.lzh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.model.SystemVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The API's answers as the volley requests read them: the result code decides success. */
@RunWith(RobolectricTestRunner.class)
public class ApiResultParserTest {

    @Test
    public void versionAnswerOfTheStandIn() throws IOException {
        ShopBackend backend = ShopBackend.start(0);
        // Try-with-resources closes the response. The finally block stops the backend even when an
        // assertion fails.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/system/version.do")
                .post(new FormBody.Builder().add("type", "1").build()).build()).execute()) {
            SystemVersion version = (SystemVersion) ApiResultParser.parse(r.body().string(), SystemVersion.class);
            assertTrue(version.success());
            assertEquals("1.0.0", version.getVersion());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void errorCodesFail() {
        // Result 205 is a failure that also asks for login, and the error text comes through
        // unchanged.
        ApiResponse notLoggedIn = ApiResultParser.parse("{\"result\":205,\"error\":\"请先登录\"}", ApiResponse.class);
        assertTrue(notLoggedIn.fail());
        assertTrue(notLoggedIn.needLogin());
        assertEquals("请先登录", notLoggedIn.getError());

        // A failing code other than 205 does not ask for login.
        ApiResponse fault = ApiResultParser.parse("{\"result\":900}", ApiResponse.class);
        assertTrue(fault.fail());
        assertFalse(fault.needLogin());

        // An HTML error page yields null rather than an exception.
        assertNull(ApiResultParser.parse("<html>502</html>", ApiResponse.class));
    }
}
