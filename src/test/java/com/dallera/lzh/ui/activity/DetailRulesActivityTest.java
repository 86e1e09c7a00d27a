/*
 * Signs a user in against a ShopBackend through UserApi during setup and adds the token to
 * RequestConfig. It then builds DetailRulesActivity and waits for its private emptyView to become
 * visible, since a new user has invited nobody. The private await helper and the result callback
 * share the answer field: each request's onSuccess writes it, and await clears it and polls the
 * main looper until it is set.
 */
package com.dallera.lzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.R;
import com.dallera.lzh.net.UserApi;
import com.google.gson.Gson;
import com.talrelin.fastandroiddev.network.RequestConfig;
import com.talrelin.fastandroiddev.network.ResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The rules page: its title and the list of friends the user invited, loaded from the stand-in
 * (a new user has invited nobody, so the empty line shows).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesActivityTest {

    private ShopBackend backend;
    /**
     * Holds the data of the last successful answer. It is null while a request is pending.
     */
    private String answer;
    /**
     * Only onSuccess is overridden, so a failed request leaves answer null and await returns null
     * after its time runs out.
     */
    private final ResultCallback result = new ResultCallback() {
        @Override
        public void onSuccess(String data, String tag) {
            answer = data;
        }
    };

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        // Requesting the captcha makes the backend record one, which lastCaptcha reads back for
        // the login below.
        UserApi.requestCaptcha("t", "13800000000", "0", "", 3, result);
        // The captcha answer itself is ignored; the call only waits for the request to finish.
        await();
        UserApi.loginByCaptcha("t", "13800000000", backend.state().lastCaptcha("13800000000"), "{}", result);
        // Later requests carry this token. If login timed out, fromJson(null) gives null and
        // getToken throws here.
        RequestConfig.addParam("token", new Gson().fromJson(await(), UserInfo.class).getToken());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void listsTheInvitedFriendsUnderItsTitle() throws Exception {
        DetailRulesActivity activity = Robolectric.buildActivity(DetailRulesActivity.class).setup().get();
        // emptyView is read by reflection because the field is not accessible from the test.
        Field empty = DetailRulesActivity.class.getDeclaredField("emptyView");
        empty.setAccessible(true);
        View emptyView = (View) empty.get(activity);
        // Up to 500 rounds of 10 ms (about 5 s). Each round idles the main looper so callbacks
        // posted there run.
        for (int i = 0; i < 500 && emptyView.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("详细规则", ((TextView) activity.findViewById(R.id.label)).getText().toString());
        // If the loop above ran out of time, this assertion is what reports it.
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }

    private String await() {
        // Cleared first so an answer from the previous request cannot be returned as this one's.
        answer = null;
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure, so await needs no throws clause.
                throw new AssertionError(e);
            }
        }
        return answer;
    }
}
