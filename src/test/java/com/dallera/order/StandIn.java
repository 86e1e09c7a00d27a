/*
 * Shared helpers for the order screens' tests and others. An instance starts a ShopBackend, points
 * the app's URL property and HttpClient at it, logs one phone in on the backend and hands its
 * token to the app's request layer, and stop undoes each of these steps. The instance methods
 * build addresses and orders straight in the backend state, and the static await and text let
 * tests wait for asynchronous replies and find views by their text.
 */
package com.dallera.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.UrlUtils;
import com.talrelin.fastandroiddev.network.RequestConfig;
import com.talrelin.fastandroiddev3.http.HttpClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The backend stand-in with one signed-in user, as the order screens' tests use it. */
public class StandIn {

    public final ShopBackend backend;
    public final String token;

    /**
     * Make one for each test and always call stop, because the property, the HttpClient header and
     * the RequestConfig param are process-wide.
     */
    public StandIn() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        HttpClient.init(UrlUtils.getBaseUrl());
        backend.state().sendCaptcha("13800000000");
        token = backend.state().loginByCaptcha("13800000000", backend.state().lastCaptcha("13800000000")).get("token").getAsString();
        // as InitService does once the user is known
        RequestConfig.addParam("token", token);
        HttpClient.addHeader("Cookie", "token=" + token);
    }

    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        HttpClient.addHeader("Cookie", null);
        RequestConfig.addParam("token", null);
        backend.stop();
    }

    /** Orders the goods from the cart, to the user's default address; answers the parent order's id. */
    public long placeOrder(long commodityId, int num, String skuId) {
        long addressId = addAddress();
        backend.state().cartAdd(token, commodityId, num, skuId);
        return backend.state().orderFromCart(token, addressId, "").get("orderId").getAsLong();
    }

    /** Saves the user's default address (张三, 幸福路1号); answers its id. */
    public long addAddress() {
        Map<String, String> a = new HashMap<>();
        a.put("consignee", "张三");
        a.put("phone", "13800000001");
        a.put("address", "幸福路1号");
        a.put("countryId", "1");
        a.put("provinceId", "11");
        a.put("cityId", "1101");
        a.put("regionId", "110105");
        a.put("isdefault", "1");
        return backend.state().saveAddress(token, null, a).get("addressId").getAsLong();
    }

    public int stateOf(long orderId) {
        return backend.state().orderById(orderId).get("stateId").getAsInt();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on its own threads). */
    public static void await(BooleanSupplier condition) {
        // Up to 1500 rounds of 10 ms, about fifteen seconds; each round first runs what the main
        // looper has queued, so replies posted from backend threads reach the screens.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A condition that throws, such as a row not shown yet, counts as not met.
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // not shown yet
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // This last check runs outside the catch, so a condition that still throws fails the test
        // with its own exception.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        // Depth-first in child order, the root checked before its children; the whole text must
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
