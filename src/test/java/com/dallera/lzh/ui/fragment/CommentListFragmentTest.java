/*
 * Drives CommentListFragment for commodity 103 against a ShopBackend started for this test, with
 * nobody logged in. Submitting a comment first redirects to LoginFragment. The test registers a
 * phone number directly on the backend state, logs in on the login screen, and then expects the
 * pending comment to reach the backend under the new user and to appear in the page's list. The
 * URL property is cleared and the backend stopped after each test.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.talrelin.fastandroiddev3.crypto.HashUtils;
import com.google.gson.JsonArray;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods' comment page (old screens) against the stand-in: a logged-out user is sent to login, and the comment goes once logged in. */
@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {

    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        // The backend is started on 0 and its url() is read back afterwards, so no fixed port is
        // assumed.
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        // HttpClient.init runs after the property is set, so whatever base URL UrlUtils returns is
        // read once this test's backend address is in place.
        HttpClient.init(UrlUtils.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void aLoggedOutUserIsSentToLoginAndTheCommentGoesAfter() throws InterruptedException {
        // Registering through the backend state, with the captcha it has just issued, gives the
        // login step an account to sign into without going through any screen.
        backend.state().sendCaptcha("13900000000");
        backend.state().register("13900000000", HashUtils.hash("pass1234"), backend.state().lastCaptcha("13900000000"));
        Bundle args = new Bundle();
        args.putInt(CommentListFragment.BundleKeyCommodityId, 103);
        // The fragment class and its arguments travel under reusing_fragment and
        // reusing_arguments, the same keys the login redirect below is checked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReusingActivity.class)
                .putExtra("reusing_fragment", CommentListFragment.class.getName()).putExtra("reusing_arguments", args);
        Activity page = Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_comment)).setText("做工细");
        page.findViewById(R.id.comment_submit).performClick();

        // A logged-out submit starts another activity. The next started intent must host
        // LoginFragment, and that same intent is then built to get the login screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginFragment.class.getName(), next.getStringExtra("reusing_fragment"));
        Activity login = Robolectric.buildActivity(ReusingActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("pass1234");
        Thread.sleep(600); // the pages' click limiter lets a tap through half a second after the last
        login.findViewById(R.id.tv_login).performClick();

        // Exactly one comment shows the comment went once, after the login. The nickname is the
        // one the backend gives the new account: phone 13900000000 becomes 用户0000.
        await(() -> comments().size() == 1);
        assertEquals("做工细", comments().get(0).getAsJsonObject().get("comment").getAsString());
        assertEquals("用户0000", comments().get(0).getAsJsonObject().get("nickName").getAsString());
        await(() -> text(page.findViewById(R.id.srv_comment_list), "做工细") != null); // the list reloads with it
    }

    /**
     * Reads page 1 of commodity 103's comments straight from the backend state, so these checks do
     * not depend on the page having refreshed.
     */
    private JsonArray comments() {
        return backend.state().commentList("commodity", 103, 1).getAsJsonArray("comments");
    }
}
