/*
 * Each test starts a ShopBackend, signs a phone number in through the backend's state using the
 * captcha it just issued, and sends the resulting token as a Cookie header on HttpClient calls.
 * StartupHelper's requests then run in the background. waitFor polls until their results reach
 * PreferenceStore, and the checks read those stored values and the badge view.
 */
package com.dallera.lzh.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.AppContext;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.contentprovider.PreferenceStore;
import com.talrelin.fastandroiddev3.http.HttpClient;
import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the init service fetches for a signed-in user is kept in PreferenceStore and shown. */
@RunWith(RobolectricTestRunner.class)
public class StartupHelperTest {

    private ShopBackend backend;
    private String token;

    @Before
    public void start() throws IOException {
        AppContext.application = RuntimeEnvironment.getApplication();
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        // Must follow setProperty, so HttpClient's base URL is this test's backend.
        HttpClient.init(UrlUtils.getBaseUrl());
        backend.state().sendCaptcha("13800000001");
        // Logs in directly on the backend state. lastCaptcha returns the code that sendCaptcha
        // just issued for this number.
        token = backend.state().loginByCaptcha("13800000001", backend.state().lastCaptcha("13800000001")).get("token").getAsString();
        HttpClient.addHeader("Cookie", "token=" + token);
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        HttpClient.addHeader("Cookie", null);
        backend.stop();
    }

    @Test
    public void chatAccountIsKept() throws InterruptedException {
        StartupHelper.fetchHuanXinAccount();
        waitFor(() -> PreferenceStore.get("huanxin_id") != null);
        // The stored chat id must equal the stored yun_identifier, and the stored chat password
        // must equal the login token.
        assertEquals(PreferenceStore.get("yun_identifier"), PreferenceStore.get("huanxin_id"));
        assertEquals(token, PreferenceStore.get("huanxin_pw"));
    }

    @Test
    public void cartBadgeShowsTheCount() throws InterruptedException {
        // Puts quantity 2 of goods 101 into this user's cart directly on the backend, so the badge
        // should read "2".
        backend.state().cartAdd(token, 101, 2, "10101");
        TextView badge = new TextView(RuntimeEnvironment.getApplication());
        StartupHelper.refreshCartBadge(badge);
        // The stored cart number is awaited first. The badge is checked only after it has been
        // written.
        waitFor(() -> "2".equals(PreferenceStore.get(StartupHelper.KEY_CART_NUMBER)));
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds. Each round idles the main looper, then waits up to 5 s for a no-op
        // task passed to ThreadUtil.execute to run, failing if it does not, and sleeps 10 ms.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch writes = new CountDownLatch(1);
            ThreadUtil.execute(writes::countDown);
            assertTrue(writes.await(5, TimeUnit.SECONDS));
            Thread.sleep(10);
        }
        // After the rounds run out, the condition is checked once more, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }
}
