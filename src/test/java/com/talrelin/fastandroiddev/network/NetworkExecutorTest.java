/*
 * Checks that a request made through UserApi.fetchOrderStateCount carries the common form
 * parameters and headers kept in RequestConfig. A local HttpServer answers the request path,
 * records the form body and the _channel header, and replies with a fixed JSON body. Its address
 * is placed in the dallera.api.url system property, which the test expects the request URL to
 * start with. The callback result arrives through the main looper, which the test pumps by hand
 * until an answer comes or ten seconds pass.
 */
package com.talrelin.fastandroiddev.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dallera.lzh.net.UserApi;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetworkExecutorTest {

    private HttpServer server;
    /**
     * AtomicReference because the server handler writes these on its own thread while the test
     * thread reads them afterwards.
     */
    private final AtomicReference<String> form = new AtomicReference<>();
    private final AtomicReference<String> channel = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the OS pick a free port, so parallel or repeated runs don't collide; the
        // real port is read back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/order/state/count.do", exchange -> {
            // The \A delimiter makes the whole body one token; an empty body would make next()
            // throw, leaving form null and no response sent.
            form.set(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            channel.set(exchange.getRequestHeaders().getFirst("_channel"));
            byte[] body = "{\"result\":1}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Must be set before the request is built, since the expected URL in the last assertion is
        // read from this same property.
        System.setProperty("dallera.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // RequestConfig is static and outlives the test, so the entries this test added are set
        // back to null along with the property.
        RequestConfig.addParam("token", null);
        RequestConfig.addHeader("_channel", null);
        System.clearProperty("dallera.api.url");
        server.stop(0);
    }

    @Test
    public void everyRequestCarriesTheCommonTokenAndHeaders() throws Exception {
        // as InitService sets them after sign-in
        RequestConfig.addParam("token", "t-42");
        RequestConfig.addHeader("_channel", "store");
        final AtomicReference<String> answer = new AtomicReference<>();

        assertTrue(UserApi.fetchOrderStateCount("orders", new ResultCallback() {
            @Override
            public void onSuccess(String data, String tag) {
                answer.set(tag + ":" + data);
            }
        }));
        // Polls for up to ten seconds: the response is handled off the main thread, and the
        // callback is expected on the Robolectric main looper, which runs only when idled here.
        long until = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The body should hold exactly the common token, so the call itself is expected to add no
        // form fields of its own.
        assertEquals("token=t-42", form.get());
        assertEquals("store", channel.get());
        // The tag passed to onSuccess is expected to be the full request URL, base plus path, and
        // the data the raw response body.
        assertEquals(System.getProperty("dallera.api.url") + "/order/state/count.do:{\"result\":1}", answer.get());
    }
}
