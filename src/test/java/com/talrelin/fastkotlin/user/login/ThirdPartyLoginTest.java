/*
 * Starts a QQ login through QqLogin from a bare host activity. Robolectric only records the intent
 * for LoginResultActivity, so the test launches that page itself and idles the main looper. It
 * then expects the listener to get the failure code with no user.
 */
package com.talrelin.fastkotlin.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talrelin.fastkotlin.user.AppConfig;
import com.talrelin.fastkotlin.user.AppId;
import com.talrelin.fastkotlin.user.LoginErrorKt;
import com.talrelin.fastkotlin.user.ThirdUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QQ sign-in goes through the result page; without the QQ app it ends as a failed login, with no user. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void qqSignInWithoutTheQqAppIsAFailedLogin() {
        AppConfig.INSTANCE.setAppId(new AppId("qq", "wx", "wb"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous listener write results that the test reads
        // afterwards.
        final int[] error = {0};
        final ThirdUserInfo[] user = {null};
        new QqLogin().bindActivity(host).startLogin(new LoginListener() {
            @Override
            public void onLoginSuccess(ThirdUserInfo info) {
                user[0] = info;
            }

            @Override
            public void onLoginFailed(int errorCode) {
                error[0] = errorCode;
            }
        }, true);

        // Robolectric records started activities instead of running them, so the result page is
        // taken from the host and built by hand below.
        Intent resultPage = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginResultActivity.class.getName(), resultPage.getComponent().getClassName());
        Robolectric.buildActivity(LoginResultActivity.class, resultPage).setup();
        // Runs anything the result page posted to the main looper, so the listener has been called
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginErrorKt.LOGIN_ERROR, error[0]);
        assertNull(user[0]);
    }
}
