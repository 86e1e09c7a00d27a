/*
 * Checks that collections made on the backend before a login are known to the app after it. The
 * user collects three items straight on ShopBackend, logs in through the login page, and the test
 * runs the service the login started and waits until LinkNavigator reports each item as collected.
 * An uncollected item of a kind already used must stay unmarked, so only what the backend lists is
 * marked.
 */
package com.dallera.lzh.util;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.helper.LinkNavigator;
import com.dallera.lzh.service.InitService;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** At login the app learns what the user collected elsewhere: the login starts InitService, which syncs the collected ids. */
@RunWith(RobolectricTestRunner.class)
public class CollectSyncTest {

    private ShopBackend backend;

    @Before
    public void start() throws Exception {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        HttpClient.init(UrlUtils.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theCollectedIdsAreMarkedAtLogin() {
        String phone = "13700000000";
        backend.state().sendCaptcha(phone);
        // This first login only yields a token to collect with; the app's own login below asks for
        // a new captcha.
        String token = backend.state().loginByCaptcha(phone, backend.state().lastCaptcha(phone)).get("token").getAsString();
        backend.state().collect(token, 2, 3, true);
        backend.state().collect(token, 1, 105, true);
        backend.state().collect(token, 6, 302, true);

        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        login.binding.codeInput.setText(phone);
        login.binding.agreementText.performClick();
        await(() -> backend.state().lastCaptcha(phone) != null);
        login.binding.phoneInput.setText(backend.state().lastCaptcha(phone));
        login.binding.getCodeButton.performClick();
        await(login::isFinishing);

        // Robolectric only records started services, so the intent the login started is taken and
        // InitService is created and given that intent by hand.
        Robolectric.buildService(InitService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        await(() -> LinkNavigator.isCollected(2, 3L) && LinkNavigator.isCollected(1, 105L) && LinkNavigator.isCollected(6, 302L));
        assertFalse(LinkNavigator.isCollected(2, 1L));
    }
}
