/*
 * Drives the brand search screen under Robolectric against one ShopBackend shared by the class,
 * whose URL is published as a system property before the Application reads it. Each test first
 * fills the local brand table and waits for all four brands. It then opens SearchFragment inside a
 * ReusingActivity and acts on it through tap. It learns where a tap led by reading the fragment
 * name and arguments from the intent the screen started. Results screens are built by hand from
 * that intent, because Robolectric records a started activity but does not launch it.
 */
package com.dallera.lzh.ui.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallera.backend.ShopBackend;
import com.dallera.lzh.R;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

/** The older brand search: suggestions as the user types, results by word or by age, from the brand table the stand-in's brand list fills. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Created once in start and stopped once in stop, so every test in the class talks to the same
     * server.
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
        // The property is cleared before the server stops, so no later test class in the same JVM
        // is handed the URL of a stopped server.
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    /** The brand table, as the brand list update fills it from the stand-in's brands. */
    @Before
    public void brands() {
        DbHelper.BrandHelper.updateBrandList();
        // The update is not relied on to have finished when it returns, so each test polls until
        // the table holds the four brands every later check assumes.
        await(() -> DbHelper.BrandHelper.getAllBrands().size() == 4);
    }

    @Test
    public void typingSuggestsBrandsAndASuggestionOpensItsBrand() {
        // Null arguments are enough here; the search screen needs no input to open.
        Activity search = open(SearchFragment.class, null);
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.search_box)).setText("青");
        // Suggestions appear only after the text change is handled, so the test waits for the
        // matching brand. The check that follows proves that a brand not containing the typed
        // character stays out of the list.
        await(() -> text(root, "青瓷坊") != null);
        assertNull(text(root, "百草堂"));
        // The matched text view usually carries no click listener itself; tap climbs to the row
        // that does.
        tap(text(root, "青瓷坊"));
        // 2 is the id this brand has in the backend's data, read from the BrandFragment intent's
        // arguments.
        assertEquals(2, brandOpened(search));
    }

    @Test
    public void aWordListsTheBrandsNamedSo() {
        Activity search = open(SearchFragment.class, null);
        ((EditText) search.findViewById(R.id.search_box)).setText("青");
        tap(search.findViewById(R.id.search));
        // The search button only starts SearchResultFragment; the results screen exists once it is
        // built here from that recorded intent.
        Activity results = Robolectric.buildActivity(ReusingActivity.class, next(search, SearchResultFragment.class)).setup().get();
        View root = results.getWindow().getDecorView();
        // Waiting for both the name and the founding-year line ensures the row is fully bound
        // before anything is asserted.
        await(() -> text(root, "青瓷坊") != null && text(root, "始于2006年") != null);
        assertNull(text(root, "百草堂"));
        tap(text(root, "青瓷坊"));
        assertEquals(2, brandOpened(results));
    }

    @Test
    public void anAgeListsTheBrandsFoundedThatLongAgo() {
        Activity search = open(SearchFragment.class, null);
        // The age button starts a search by itself, with no text typed.
        tap(search.findViewById(R.id.since_300));
        Activity results = Robolectric.buildActivity(ReusingActivity.class, next(search, SearchResultFragment.class)).setup().get();
        View root = results.getWindow().getDecorView();
        // 百草堂, since 1669, is the stand-in's only brand over 300 years old
        await(() -> text(root, "百草堂") != null);
        assertNull(text(root, "青瓷坊"));
    }

    @Test
    public void cancelClosesTheSearchAndItsResults() {
        Activity search = open(SearchFragment.class, null);
        tap(search.findViewById(R.id.since_100));
        Activity results = Robolectric.buildActivity(ReusingActivity.class, next(search, SearchResultFragment.class)).setup().get();
        // Cancel is tapped on the search screen, not on the results screen, yet both must end up
        // finishing.
        tap(search.findViewById(R.id.cancel));
        assertTrue(search.isFinishing());
        assertTrue(results.isFinishing());
    }

    private static Activity open(Class<? extends android.support.v4.app.Fragment> fragment, android.os.Bundle args) {
        // The plain host activity only supplies a Context for the builder; the intent it builds
        // carries the fragment class and arguments into ReusingActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(host).setFragment(fragment, args).build();
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    private static Intent next(Activity from, Class<?> fragment) {
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // once; a second call for the same tap gets null and fails the next assertion.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(fragment.getName(), next.getStringExtra("reusing_fragment"));
        return next;
    }

    /** The brand id of the brand page the tap opened. */
    private static int brandOpened(Activity from) {
        // The brand id travels in the "reusing_arguments" bundle under "BrandId"; a missing bundle
        // ends in a NullPointerException rather than a failed assertion.
        return next(from, BrandFragment.class).getBundleExtra("reusing_arguments").getInt("BrandId");
    }

    /** A tap on the view or the row that holds it, past the app's click limiter (one tap in half a second over all views). */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Idling for one second advances Robolectric's clock and runs pending tasks. The real 600
        // ms sleep also lets wall-clock time pass, so the limiter is cleared whichever clock it
        // reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the tap happen too early.
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
