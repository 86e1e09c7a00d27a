/*
 * Checks the brand tab of MainActivity. The brands stored by BrandDownService are shown through
 * BrandLayoutManager, a vertical drag moves its anchor, and a tap starts WebViewForBrand and sends
 * analytics events to the backend. Setup makes a StandIn, creates the download service and waits
 * until ProviderDao holds four brands, so the screen is only built once that data is stored. The
 * Config qualifiers fix the screen at 360 by 640 dp, which keeps the drag distances and the anchor
 * positions repeatable.
 */
package com.dallera.lzh.ui2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.R;
import com.dallera.lzh.service.BrandDownService;
import com.dallera.lzh.ui.widget.BrandLayoutManager;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.WebViewForBrand;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The brands tab: the downloaded brands stacked around one, a drag moves on to the next, a tap opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BrandListTabTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // Only create is called on the service; the await after it is what confirms the brands
        // reached ProviderDao for city -1.
        Robolectric.buildService(BrandDownService.class).create();
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsTheBrandsPagesOnAndOpensOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // R.id.zihao switches to the brand tab. Idling the main looper runs the fragment
        // transaction before the fragments are searched.
        main.findViewById(R.id.zihao).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BrandListFragment tab = null;
        // The last BrandListFragment found is kept; if none is attached, tab stays null and the
        // next line fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandListFragment) tab = (BrandListFragment) f;
        }
        RecyclerView list = tab.binding.list;
        StandIn.await(() -> list.getChildCount() == 4);
        // the list centres its anchor once the brands are read (a task of its own)
        long until = System.currentTimeMillis() + 500;
        // A fixed half-second wait through await, since no view state is polled while the anchor
        // is centred.
        StandIn.await(() -> System.currentTimeMillis() > until);
        BrandLayoutManager layout = (BrandLayoutManager) list.getLayoutManager();
        // brands oldest first, the middle one in front
        assertEquals(2, layout.getAnchorPos());
        // text returns null when the view at that position does not show the name, so each brand
        // is tied to its list position.
        assertNotNull(StandIn.text(layout.findViewByPosition(2), "青瓷坊"));
        assertNotNull(StandIn.text(layout.findViewByPosition(3), "棉麻集"));

        // An upward drag of 200 pixels has to move the anchor one step, from 2 to 3.
        drag(list, -200);
        assertEquals(3, layout.getAnchorPos());

        // The click goes to R.id.container inside the view at position 3, which the URL check then
        // expects as brandId=3.
        layout.findViewByPosition(3).findViewById(R.id.container).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewForBrand.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("/brand/story/brand-info.html?isApp=1&brandId=3&"));
        // the tab's page event and the brand's click reached the analytics path
        StandIn.await(() -> standIn.backend.state().accessReports().toString().contains("\"event\":\"r6254\"")
                && standIn.backend.state().accessReports().toString().contains("b5358"));
        // The greedy leading .* makes the group capture the last brace-free object that contains
        // b5358. For example, "[{a},{b5358 x},{b5358 y}]" becomes "{b5358 y}". A report with
        // nested braces or line breaks would not match, and the whole string would be left as it
        // is.
        String click = standIn.backend.state().accessReports().toString().replaceAll(".*(\\{[^}]*b5358[^}]*\\}).*", "$1");
        // The extracted object is the message, so a failure prints it. It must carry itemId 3 and
        // sType b8508, and contain b8508.b7378. as well.
        assertTrue(click, click.contains("\"itemId\":\"3\"") && click.contains("b8508.b7378.") && click.contains("\"sType\":\"b8508\""));
    }

    /**
     * Sends a down event at the view's centre, ten moves each a tenth of dy further at 10 ms
     * steps, and an up at dy after 120 ms. With dy -200, y drops by 20 per move and ends 200
     * pixels above the centre.
     */
    private static void drag(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling runs any scroll or settle work that was posted, so the caller reads getAnchorPos
        // afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
