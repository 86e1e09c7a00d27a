/*
 * Opens DiscoveryFragment in ReusingActivity against one ShopBackend that all tests in the class
 * share, and checks three routes out of the page. A scene row opens SceneFragment with its id. The
 * crowdfunding entry sends a logged-out user to LoginFragment and a signed-in user to a
 * WebViewFragment on the backend's list page. The nearby entry opens SideFragment for the located
 * city. Each route is read from the next started intent: its reusing_fragment extra names the
 * fragment and reusing_arguments carries the bundle. Every tap goes through tap, which first waits
 * out the app's click limiter.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui2.activity.CodeLoginActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

/** The older discovery page: the stand-in's banners and scenes, its crowdfunding and nearby entries, in the screen that hosts the app's fragments. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    /**
     * Shared by all three tests, so accounts and captchas created by one test stay on the backend
     * for the others.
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
        // The property is cleared so that later test classes do not pick up this class's backend
        // address.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theScenesAreListedUnderTheBannersAndASceneOpensItsPage() {
        Activity discovery = open();
        RecyclerView list = ((SuperRecyclerView) discovery.findViewById(R.id.srv_scene_list)).getRecyclerView();
        // the header, then the stand-in's two scenes
        await(() -> list.getAdapter().getItemCount() == 3);
        ViewPager banners = discovery.findViewById(R.id.scrollView_pager);
        // The banner area is only checked for being visible and having an adapter, not for what
        // its pages contain.
        assertEquals(View.VISIBLE, discovery.findViewById(R.id.scrollImageView).getVisibility());
        assertNotNull(banners.getAdapter());

        // Scrolling to the first scene gets its row bound, because
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out
        // holder.
        list.scrollToPosition(1);
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent scene = next(discovery, SceneFragment.class);
        // Scene 1 is the first scene the backend lists, so it sits at adapter position 1, right
        // after the header.
        assertEquals(1, scene.getBundleExtra("reusing_arguments").getInt("SceneId"));
    }

    @Test
    public void crowdfundingAsksALoggedOutUserToLogInFirst() {
        // The test logs out explicitly because UserManager can still hold a user signed in by
        // another test in this class.
        UserManager.logout();
        Activity discovery = open();
        tap(discovery.findViewById(R.id.crowd_funding));
        next(discovery, LoginFragment.class);

        // signIn logs in through the real login screens. Afterwards the same discovery page, which
        // is still open, lets the crowdfunding tap through.
        signIn("13988880001");
        tap(discovery.findViewById(R.id.crowd_funding));
        Intent list = next(discovery, WebViewFragment.class);
        // The expected URL is the backend's address plus a fixed path ending in isApp=1, so the
        // check holds whatever port the backend got.
        assertEquals(backend.url() + "/assets/templates/list.html?isApp=1", list.getBundleExtra("reusing_arguments").getString("url"));
    }

    @Test
    public void nearbyOpensTheLocatedCitysGoods() {
        // The located city is set before the page opens, and the nearby tap is expected to pass
        // its id (3311 here) on as the CityId argument.
        UserManager.setLocateCity(3311, "丽水");
        Activity discovery = open();
        tap(discovery.findViewById(R.id.side));
        Intent side = next(discovery, SideFragment.class);
        assertEquals(3311, side.getBundleExtra("reusing_arguments").getInt("CityId"));
    }

    /**
     * A throwaway plain Activity is only the context for the intent builder. The method returns
     * the set-up ReusingActivity hosting DiscoveryFragment with empty arguments.
     */
    private static Activity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(host).setFragment(DiscoveryFragment.class, new Bundle()).build();
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    /** The app started and the user logged in on its login page. */
    private static void signIn(String phone) {
        // MainActivity is set up first, and the login then runs on CodeLoginActivity. The phone
        // number goes into codeInput, the captcha into phoneInput, and getCodeButton is the tap
        // that submits them.
        Robolectric.buildActivity(MainActivity.class).setup();
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        login.binding.codeInput.setText(phone);
        login.binding.agreementText.performClick();
        // After agreementText is tapped, the test waits for the backend to hold a captcha for this
        // phone and then types that captcha in.
        await(() -> backend.state().lastCaptcha(phone) != null);
        login.binding.phoneInput.setText(backend.state().lastCaptcha(phone));
        login.binding.getCodeButton.performClick();
        // The login activity finishing is taken as the login having completed.
        await(login::isFinishing);
    }

    private static Intent next(Activity from, Class<?> fragment) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each call returns the
        // next started activity. A null means the tap started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(fragment.getName(), next.getStringExtra("reusing_fragment"));
        return next;
    }

    /** A tap past the app's click limiter, which takes one tap in half a second over all views. */
    private static void tap(View view) {
        assertNotNull(view);
        // Idling the main looper for a second runs posted work on the scheduler's clock, and the
        // 600 ms sleep covers real time. Together they exceed the half second whichever clock the
        // limiter reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // The interruption is rethrown as an AssertionError, so callers need no throws clause
            // and the test fails instead of tapping early.
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
