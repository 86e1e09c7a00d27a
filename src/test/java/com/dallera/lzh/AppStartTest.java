/*
 * Starts the app the way the package manager finds it: the launcher activity from the manifest,
 * then the main screen that it starts. It runs against one ShopBackend shared by the whole class,
 * whose URL is published as a system property before the first Application is created. The tests
 * check the five tabs, tab switching, a laozh link that routes to a goods page, and the update
 * dialog that VersionChecker raises. App classes are loaded by name through reflection. settle()
 * alternates main-looper idles with short sleeps, so replies produced on the backend's threads get
 * delivered. The backend is shared, so a version released in one test stays released for the rest
 * of the class.
 */
package com.dallera.lzh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallera.backend.ShopBackend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app started as Android starts it (the manifest's Application, then its launcher activity)
 * against the backend stand-in. With -Dscreenshot=FILE the main screen is saved as a PNG.
 * The start's classes are named, not imported.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    private static final String PKG = "com.dallera.lzh";
    private static final String MAIN = PKG + ".ui2.activity.MainActivity";
    /**
     * Parallel to TAB_FRAGMENTS: the tab view at index i must show the fragment whose simple class
     * name sits at index i.
     */
    private static final int[] TABS = {R.id.flow, R.id.faxian, R.id.zhongchou, R.id.zihao, R.id.wode};
    private static final String[] TAB_FRAGMENTS = {"IndexFragment", "DiscoveryMvvmFragment",
            "CrowdfundingTabFragment", "BrandListFragment", "MeFragment"};

    private static ShopBackend backend;

    /** Before the Application is made: AppApplication hands the HTTP client its base URL. */
    @BeforeClass
    public static void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stop() {
        // Removes the URL, so later test classes do not point at a backend that has stopped.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void startShowsTheMainScreenWithItsFiveTabs() throws Exception {
        FragmentActivity main = startApp();
        for (int id : TABS) {
            View tab = main.findViewById(id);
            assertNotNull(tab);
            assertEquals(View.VISIBLE, tab.getVisibility());
        }
        // The first tab's fragment is the one shown right after start.
        assertEquals("IndexFragment", shownFragment(main).getClass().getSimpleName());

        String png = System.getProperty("screenshot");
        // The PNG is written only when -Dscreenshot names a file. Otherwise the test stops after
        // the checks.
        if (png != null) save(main, new File(png));
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        FragmentActivity main = startApp();
        // Walks from the last tab down to the first. IndexFragment is already shown at start, so
        // clicking it first would change nothing; this order makes every click a real switch.
        for (int i = TABS.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            settle();
            assertEquals(TAB_FRAGMENTS[i], shownFragment(main).getClass().getSimpleName());
        }
    }

    @Test
    public void aLinkOpensItsScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("laozh://open?linkType=3&linkId=103"));
        // Restricting the link to this package makes resolveActivity pick the app's own handler.
        link.setPackage(PKG);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertNotNull(handler);

        // Robolectric does not follow startActivity, so the handler is built directly from the
        // link intent.
        Activity activity = Robolectric.buildActivity(activityClass(handler.activityInfo.name), link).setup().get();
        // the most recent start first: the goods page, over the main screen put underneath
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PKG + ".ui2.activity.GoodsDetailActivity", opened.getComponent().getClassName());
        // The goods id arrives as a long extra: 103 from linkId=103.
        assertEquals(103L, opened.getLongExtra("id", 0));
        // The second intent popped is the older one, the main screen.
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The link handler finishes itself after routing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUpdateDialogShowsForANewerVersionOnly() throws Exception {
        // A bare Activity is enough, because checkUpdate only needs an Activity to show its dialog
        // on.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the stand-in offers 1.0.0, the version installed
        checkUpdate(activity);
        settle();
        // The latest dialog may be null or some other dialog. isUpdateDialog is false for both.
        assertFalse(isUpdateDialog(ShadowDialog.getLatestDialog()));

        backend.state().releaseVersion("1.1.0");
        checkUpdate(activity);
        // Waits up to 30 settle() rounds, each sleeping about 200 ms, for the update dialog to
        // become the latest dialog.
        for (int i = 0; i < 30 && !isUpdateDialog(ShadowDialog.getLatestDialog()); i++) settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(isUpdateDialog(dialog));
        assertTrue(dialog.isShowing());
    }

    /** The launcher activity from the manifest, then the main screen it opens. */
    private FragmentActivity startApp() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PKG);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertNotNull(launcher);
        Activity splash = Robolectric.buildActivity(activityClass(launcher.activityInfo.name), launch).setup().get();
        // The splash screen moves on only when goto_app is clicked.
        splash.findViewById(R.id.goto_app).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        // Builds the main screen from the intent the splash started, so it gets the same extras.
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(activityClass(MAIN), next).setup().get();
        settle();
        return main;
    }

    private static Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity, which fails
        // the test early.
        return Class.forName(name).asSubclass(Activity.class);
    }

    private static void checkUpdate(Activity activity) throws Exception {
        // checkUpdate is static, so invoke gets a null receiver. Boolean.TRUE confirms that the
        // request was sent.
        Object sent = Class.forName(PKG + ".net.VersionChecker").getMethod("checkUpdate", Activity.class)
                .invoke(null, activity);
        assertEquals(Boolean.TRUE, sent);
    }

    private static boolean isUpdateDialog(Dialog dialog) {
        // Compared by class name, because the dialog class is not imported.
        return dialog != null && dialog.getClass().getName().equals(PKG + ".ui.widget.UpdateDialog");
    }

    private static Fragment shownFragment(FragmentActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // the tabs of the container, not a headless fragment such as Glide's
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.fragment_container) {
                // A second visible fragment in the container fails here with "one tab shown".
                assertNull("one tab shown", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /** Lets the stand-in's answers arrive and the main looper hand them out. */
    private static void settle() {
        // Twenty rounds, each an idle of the main looper and a 10 ms sleep: about 200 ms for the
        // backend's replies to be posted and handed out.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Treats an interrupt as a test failure instead of carrying on with a half-settled
                // state.
                throw new AssertionError(e);
            }
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Lays the decor view out at exactly the display size given by the w360dp-h640dp
        // qualifiers, so drawing uses those bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates missing directories for the screenshot's target. A relative name is resolved
        // against the working directory first.
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. compress returns false on
            // failure, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
