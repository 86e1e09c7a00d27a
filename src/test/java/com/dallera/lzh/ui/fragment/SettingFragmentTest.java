/*
 * Exercises the settings screen and the feedback screen it opens, each hosted in ReusingActivity,
 * against one ShopBackend shared by the class. The backend's URL is set as a system property
 * before the Application starts. Each test first changes server state (a released version) or app
 * state (the disk cache), then taps a row. It then checks what follows: a dialog, a toast, a
 * stored preference, or the intent of the next screen. The feedback the server recorded is read
 * back to prove that a submission arrived.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.cache.DiskLruStringCache;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.utils.PreferenceManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;

/** The older settings page and the feedback page it opens, in the screen that hosts the app's fragments. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * One server for the whole class, created in start and stopped in stop.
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
        // Cleared before the server stops, so later classes are not handed a dead URL.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void theUpdateCheckTellsOfTheShopsNewerVersion() throws InterruptedException {
        Activity settings = open(SettingFragment.class);
        // The screen must show the app's own version, "1.0.0", before any check; that is older
        // than the "1.1.0" released next.
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // Raising the server's released version gives the update check something newer to report.
        backend.state().releaseVersion("1.1.0");
        // this row's limiter lets a tap through three seconds after the last one
        Thread.sleep(2500);
        tap(settings.findViewById(R.id.check_update));
        // The dialog appears only after the server answers, so the test polls for it before
        // reading its views.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("最新版本：1.1.0", ((TextView) dialog.findViewById(R.id.tv_version_title)).getText().toString());
    }

    @Test
    public void thePushSwitchIsStored() {
        Activity settings = open(SettingFragment.class);
        tap(settings.findViewById(R.id.tb_push));
        // The default passed is true, so the assertion holds only if the tap really stored false;
        // a missing key would read true and fail.
        assertFalse(PreferenceManager.getInstance().getSharedBoolean(SettingFragment.KEY_USE_PUSH, true));
    }

    @Test
    public void theCacheShownIsCleared() {
        // Writes a 4096-character value with 60 as its last argument before the screen opens. The
        // screen reads the cache size as it is set up, so the size label must already show
        // kilobytes.
        DiskLruStringCache.getInstance().putString("page", new String(new char[4096]).replace('\0', 'x'), 60);
        Activity settings = open(SettingFragment.class);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertTrue(size.getText().toString().endsWith("K"));
        tap(settings.findViewById(R.id.clear_cache));
        // Clearing is confirmed by its toast. After it, the size label is empty and the cache
        // reports zero.
        await(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", size.getText().toString());
        assertEquals(0, DiskLruStringCache.getInstance().size());
    }

    @Test
    public void shareOpensTheShareBoard() {
        Activity settings = open(SettingFragment.class);
        tap(settings.findViewById(R.id.share_area));
        // The share board is shown within the tap itself, so no wait is needed before reading the
        // latest dialog.
        Dialog board = ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertNotNull(board.findViewById(R.id.share_wx));
    }

    @Test
    public void aboutOpensTheAboutPage() {
        Activity settings = open(SettingFragment.class);
        tap(settings.findViewById(R.id.about_us));
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewFragment.class.getName(), about.getStringExtra("reusing_fragment"));
        // The about page is a WebViewFragment whose "url" argument ends in this path with isApp=1.
        assertTrue(about.getBundleExtra("reusing_arguments").getString("url").endsWith("/mobile/about.html?&isApp=1"));
    }

    @Test
    public void feedbackOpensFromSettingsAndReachesTheShop() {
        Activity settings = open(SettingFragment.class);
        tap(settings.findViewById(R.id.feedback));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(FeedbackFragment.class.getName(), next.getStringExtra("reusing_fragment"));

        // The feedback screen is built from the intent the settings screen recorded, since
        // Robolectric does not launch it.
        Activity feedback = Robolectric.buildActivity(ReusingActivity.class, next).setup().get();
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("希望多上新");
        // without a contact the tap sends nothing
        tap(feedback.findViewById(R.id.title_right_area));
        // The screen still being open shows the submit did nothing.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13977770001");
        tap(feedback.findViewById(R.id.title_right_area));
        // With a contact filled in, the screen finishes only after the submission completes, so
        // the test polls for that.
        await(feedback::isFinishing);
        assertEquals("您的意见已收到，谢谢！", ShadowToast.getTextOfLatestToast());
        // Entry 0 is the first feedback the server recorded. The check therefore relies on no
        // earlier test in this class submitting feedback; desc and link hold the suggestion and
        // the contact.
        assertEquals("希望多上新", backend.state().feedback().get(0).get("desc").getAsString());
        assertEquals("13977770001", backend.state().feedback().get(0).get("link").getAsString());
    }

    private static Activity open(Class<? extends Fragment> fragment) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Always passes an empty Bundle, so fragments that read their arguments find a non-null
        // one.
        Intent intent = ReusingActivityHelper.builder(host).setFragment(fragment, new Bundle()).build();
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    /** A tap past the app's click limiter, which takes one tap in half a second over all views. */
    private static void tap(View view) {
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // performClick returns false when the view has no click listener, so unlike the search
        // test's tap this does not climb to a parent. Every id given here must name a clickable
        // view.
        assertTrue(view.performClick());
    }
}
