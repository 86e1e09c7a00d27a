/*
 * Exercises the login screens in Robolectric against one ShopBackend started for the whole class,
 * whose URL the app reads from a system property. The tests cover captcha login with its countdown
 * and voice-call fallback, password login, password reset, registration through the reusing
 * fragment host, the back buttons, and the third-party logins without their apps. A page that
 * opens the next one is followed by idling the main looper and taking the intent it started, which
 * is then built as the next activity. Captchas are read straight from the backend's lastCaptcha,
 * and sign-in is checked through both the backend and UserManager.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.fragment.LoginFragment;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.talrelin.fastandroiddev3.crypto.HashUtils;
import com.talrelin.fastkotlin.user.login.LoginResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** The login pages against the backend stand-in, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Shared by all tests. Each test uses its own phone number, so the users they register don't
     * collide.
     */
    private static ShopBackend backend;

    /** Before the Application is made: it hands the HTTP client the stand-in's URL. */
    @BeforeClass
    public static void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stop() {
        // Cleared after the class so later test classes don't reach this backend once it has
        // stopped.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void captchaLoginCountsDownOffersAVoiceCallAndSignsIn() throws InterruptedException {
        CodeLoginActivity page = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // this page's binding names the phone field codeInput and the code field phoneInput
        page.binding.codeInput.setText("13911110001");
        // In this binding, agreementText is the get-code button. Tapping it sends the captcha and
        // starts a 60-second countdown, and the button stays disabled while the countdown runs.
        page.binding.agreementText.performClick();
        await(() -> "60秒后重新获取".equals(page.binding.agreementText.getText().toString()));
        assertFalse(page.binding.agreementText.isEnabled());
        // Idling the main looper by one virtual second moves the countdown one step, from 60 to
        // 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重新获取", page.binding.agreementText.getText().toString());

        // The voice-call option is already visible. Its cannot-receive link switches the view to
        // its calling text.
        assertEquals(View.VISIBLE, page.binding.voiceCodeView.getVisibility());
        Thread.sleep(600); // the pages' click limiter lets a tap through half a second after the last
        page.binding.voiceCodeView.findViewById(R.id.tv_cannot_receive_code).performClick();
        TextView calling = page.binding.voiceCodeView.findViewById(R.id.tv_calling_phone);
        await(() -> "电话正在拨通中...".equals(calling.getText().toString()));

        // The code comes from the backend's record for this phone, and getCodeButton then submits
        // the login.
        page.binding.phoneInput.setText(backend.state().lastCaptcha("13911110001"));
        page.binding.getCodeButton.performClick();
        await(page::isFinishing);
        // The token UserManager now holds is one the backend has signed in, and the nickname came
        // back with the login.
        assertTrue(backend.state().isSignedIn(UserManager.getToken()));
        assertEquals("用户0001", UserManager.getNickname());
    }

    @Test
    public void passwordLoginRefusesAnEmptyPasswordAndAWrongOne() {
        // Registering needs a captcha sent to the number first. The password is stored as
        // HashUtils.hash of the plain text, so the login below succeeds only if the page sends the
        // same hash.
        backend.state().sendCaptcha("13911110002");
        backend.state().register("13911110002", HashUtils.hash("secret1"), backend.state().lastCaptcha("13911110002"));
        CodeLoginActivity codePage = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // The code page's login button opens the password page, and next takes the intent it
        // started.
        codePage.binding.loginButton.performClick();
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, next(codePage)).setup().get();

        page.binding.phoneInput.setText("13911110002");
        assertFalse(page.binding.loginButton.isClickable());
        // performClick runs the listener even though the button is not clickable, so the page's
        // own empty-password check shows its toast.
        page.binding.loginButton.performClick();
        assertEquals("密码不能为空!", ShadowToast.getTextOfLatestToast());

        // Saved to prove that the wrong password leaves the signed-in token as it was.
        String before = UserManager.getToken();
        page.binding.passwordInput.setText("secret2");
        page.binding.loginButton.performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, UserManager.getToken());
        assertFalse(page.isFinishing());

        page.binding.passwordInput.setText("secret1");
        page.binding.loginButton.performClick();
        // The right password signs in and closes the page.
        await(page::isFinishing);
        assertTrue(backend.state().isSignedIn(UserManager.getToken()));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() {
        backend.state().sendCaptcha("13911110003");
        backend.state().register("13911110003", HashUtils.hash("old"), backend.state().lastCaptcha("13911110003"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the binding hands this link the presenter's openFindPassword
        login.binding.registerText.performClick();
        // The link started the reset page, which is built here from that intent.
        FindPwActivity page = Robolectric.buildActivity(FindPwActivity.class, next(login)).setup().get();

        page.binding.phoneInput.setText("13911110003");
        // Here loginLink sends the reset code and starts the same 60-second countdown.
        page.binding.loginLink.performClick();
        await(() -> "已发送验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60秒后重新获取", page.binding.loginLink.getText().toString());

        page.binding.codeInput.setText(backend.state().lastCaptcha("13911110003"));
        page.binding.passwordInput.setText("new");
        // sendButton submits the code together with the new password.
        page.binding.sendButton.performClick();
        await(page::isFinishing);
        // A login with the new password's hash now gets result 1 from the backend.
        assertEquals(1, backend.state().loginByPassword("13911110003", HashUtils.hash("new")).get("result").getAsInt());
    }

    @Test
    public void registeringFromTheLoginScreenSignsTheNewUserIn() throws InterruptedException {
        // The plain host activity only supplies the context the helper builds its intent from. The
        // login fragment then runs inside ReusingActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(host).setFragment(LoginFragment.class, null).build();
        Activity login = Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
        // The title's right area opens the captcha page of registration.
        tap(login, R.id.title_right_area);

        Activity captcha = Robolectric.buildActivity(ReusingActivity.class, next(login)).setup().get();
        ((EditText) captcha.findViewById(R.id.et_phone)).setText("13911110004");
        tap(captcha, R.id.tv_get_captcha);
        // With the protocol box unchecked, no code is sent and only a toast appears.
        assertEquals("请选择注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) captcha.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(captcha, R.id.tv_get_captcha);
        // With the box checked, the code is sent and the page closes after starting the register
        // page.
        await(captcha::isFinishing);

        Activity register = Robolectric.buildActivity(ReusingActivity.class, next(captcha)).setup().get();
        ((EditText) register.findViewById(R.id.et_captcha)).setText(backend.state().lastCaptcha("13911110004"));
        ((EditText) register.findViewById(R.id.et_password)).setText("secret4");
        // The code plus a password completes registration, which signs the user in with that
        // phone.
        tap(register, R.id.tv_confirm);
        await(register::isFinishing);
        assertTrue(backend.state().isSignedIn(UserManager.getToken()));
        assertEquals("13911110004", UserManager.getPhone());
    }

    @Test
    public void theBackButtonAtTheTopOfEachLoginPageLeavesIt() {
        CodeLoginActivity codePage = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // Each login page's top back control finishes its own activity.
        codePage.binding.backButton.performClick();
        assertTrue(codePage.isFinishing());

        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void weChatQqAndWeiboDeclineWithoutTheirAppsAndNobodyIsSignedIn() {
        // Saved so the test can check afterwards that no third-party attempt changed the signed-in
        // token.
        String before = UserManager.getToken();
        CodeLoginActivity page = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        page.binding.thirdLogin.findViewById(R.id.qq).performClick();
        Intent qq = shadowOf(page).getNextStartedActivity();
        // QQ hands off to the login library's LoginResultActivity, which is built here so its
        // setup runs with no QQ app installed.
        assertEquals(LoginResultActivity.class.getName(), qq.getComponent().getClassName());
        Robolectric.buildActivity(LoginResultActivity.class, qq).setup();
        page.binding.thirdLogin.findViewById(R.id.weibo).performClick();
        // The WeChat tap is repeated on each poll so that one tap gets past the click limiter
        // after the Weibo tap. The wait ends on the toast saying WeChat is missing.
        await(() -> {
            page.binding.thirdLogin.findViewById(R.id.weixin).performClick();
            return "您没有安装或者启用微信".equals(ShadowToast.getTextOfLatestToast());
        });
        // Idling runs anything still posted before the test checks that the page stays open and
        // the token is unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals(before, UserManager.getToken());
    }

    /** A tap over half a second after the last one, as the pages' click limiter lets it through. */
    private static void tap(Activity page, int id) throws InterruptedException {
        Thread.sleep(600);
        page.findViewById(id).performClick();
    }

    private static Intent next(Activity from) {
        // Idling first runs any posted startActivity. getNextStartedActivity then takes the oldest
        // started intent off the shadow's queue, or gives null if there is none.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }
}
