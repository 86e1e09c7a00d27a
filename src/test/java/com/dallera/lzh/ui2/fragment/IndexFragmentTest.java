/*
 * Checks MainActivity's home tab against backend data: the sections it shows, pull to refresh,
 * what its taps start, and that a pushed promotion dialog shows only once. Each test gets a new
 * StandIn. home builds the activity, waits for the flow title 木器的保养, then drains the started
 * intents so that opened only sees intents from the test's own taps. The 1280 dp tall screen lets
 * every section be laid out.
 */
package com.dallera.lzh.ui2.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.R;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.order.StandIn;
import com.talrelin.fastandroiddev3.irecyclerview.IRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The home tab of the main screen against the stand-in: its sections, pull to refresh, what its taps open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class IndexFragmentTest {

    /**
     * Joined with a simple class name in opened to give the full name that is expected.
     */
    private static final String PKG = "com.dallera.lzh.ui2.activity.";
    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The flow title is the sign the list has content; the other sections are then read
        // without waiting.
        await(() -> text(list(main), "木器的保养") != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    private static IRecyclerView list(MainActivity main) {
        // Searched under fragment_container, so views with the same id on other screens are not
        // picked up.
        return main.findViewById(R.id.fragment_container).findViewById(R.id.list);
    }

    @Test
    public void showsTheStandInsSections() {
        View list = list(home());
        // The first child of bannerPager holds the banner pages, and there must be two.
        ViewGroup pager = (ViewGroup) ((ViewGroup) list.findViewById(R.id.bannerPager)).getChildAt(0);
        assertEquals(2, pager.getChildCount());
        for (String shown : new String[]{"餐具", "山野木作", "青瓷坊", "棉麻集", "始于1998", "木器的保养", "夏天穿亚麻"}) {
            assertNotNull(shown, text(list, shown));
        }
        // The group two levels above the first originalPrice view must hold three children.
        assertEquals(3, ((ViewGroup) list.findViewById(R.id.originalPrice).getParent().getParent()).getChildCount());
    }

    @Test
    public void pullingReloadsTheHead() throws Exception {
        MainActivity main = home();
        // The flow's count starts at 1. The comment added to flow 301 through the backend only
        // shows as 2 after a refresh.
        assertEquals("1", countOf(main));
        shop.backend.state().addComment(shop.token, "flow", 301, 0, "好看", null, null);

        // The private mListener field of SwipeRefreshLayout is read by reflection and called
        // directly, standing for a pull. This depends on that field's name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list(main).refreshLayout)).onRefresh();
        // Awaited, because the refreshed head arrives after onRefresh returns.
        await(() -> "2".equals(countOf(main)));
    }

    private static String countOf(MainActivity main) {
        // The count is found through the parent of the flow title's view, under commentCount.
        View card = (View) text(list(main), "木器的保养").getParent();
        return ((android.widget.TextView) card.findViewById(R.id.commentCount)).getText().toString();
    }

    @Test
    public void bannerIconGoodsAndFlowOpenTheirScreens() {
        MainActivity main = home();
        View list = list(main);
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.bannerPager)).getChildAt(0)).getChildAt(0).performClick();
        // The first banner page opens goods 103.
        assertEquals(103L, opened(main, "GoodsDetailActivity").getLongExtra("id", 0));

        ((View) text(list, "山野木作").getParent()).performClick();
        // The brand row of 山野木作 starts WebViewForBrand; only a "1" in the URL is checked.
        assertTrue(opened(main, "WebViewForBrand").getStringExtra("url").contains("1"));

        ((View) list.findViewById(R.id.originalPrice).getParent()).performClick();
        // The parent of the first originalPrice view opens goods 101.
        assertEquals(101L, opened(main, "GoodsDetailActivity").getLongExtra("id", 0));

        ((View) text(list, "木器的保养").getParent().getParent()).performClick(); // the row
        // Flow 301 opens WebViewForFlow with that id.
        assertEquals(301L, opened(main, "WebViewForFlow").getLongExtra("id", 0));
    }

    private static Intent opened(MainActivity main, String screen) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails with the screen's name if nothing was started, then checks the full class name.
        assertNotNull(screen, next);
        assertEquals(PKG + screen, next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aPromotionShowsOnce() {
        // Promotion 7 is pushed before the first launch, so that launch has a dialog to show.
        shop.backend.state().pushPromotion(7);
        home();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.sd_mainImg));
        // R.id.iv_out closes the dialog before the second launch.
        dialog.findViewById(R.id.iv_out).performClick();

        home();
        // await is called thirty times with a condition that holds at once, before the dialogs of
        // both launches are counted.
        for (int i = 0; i < 30; i++) await(() -> true);
        // Only one dialog has been shown across both launches: the one from the first.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
