/*
 * Checks DiscoveryCategory opened with a discovery sort under the "key" extra. Its title, the
 * category's brands and goods from StandIn, and the screens that taps on a goods and on a brand
 * start are all checked. One StandIn serves both tests, created once before the class and stopped
 * after it. Taps go through the tap helper, which finds the view holding the listener and waits
 * out the click debounce first.
 */
package com.dallera.lzh.ui.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.R;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.lzh.ui2.activity.WebViewForBrand;
import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The older category page, opened with a discovery icon's category: its brands and goods from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryCategoryTest {

    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    @Test
    public void aCategoryShowsItsBrandsAndGoodsWhichOpenTheirPages() {
        Activity page = open();
        View root = page.getWindow().getDecorView();
        // The title is checked before any wait, so it comes from the intent's linkName during
        // setup, not from the network.
        assertEquals("茶器", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // the first row holds the category's brands, the goods follow
        await(() -> text(root, "山野木作") != null && text(root, "青瓷坊") != null && text(root, "青瓷茶杯") != null);
        // The price text is looked up exactly as formatted, with one decimal place.
        assertNotNull(text(root, "￥138.0"));

        tap(text(root, "青瓷茶杯"));
        // getNextStartedActivity removes what it returns, so the brand tap below reads its own
        // start.
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(103L, goods.getLongExtra("id", 0));

        tap(text(root, "青瓷坊"));
        Intent brand = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewForBrand.class.getName(), brand.getComponent().getClassName());
        // The trailing "&" stops a longer id such as brandId=20 from matching.
        assertTrue(brand.getStringExtra("url").contains("brandId=2&"));
    }

    @Test
    public void backClosesThePage() {
        Activity page = open();
        tap(page.findViewById(R.id.back));
        assertTrue(page.isFinishing());
    }

    /** As a discovery icon opens it: the icon's category under "key". */
    private static Activity open() {
        NewDiscoverySort sort = new NewDiscoverySort();
        sort.linkType = 9;
        sort.linkId = "2";
        sort.linkName = "茶器";
        return Robolectric.buildActivity(DiscoveryCategory.class, new Intent().putExtra("key", sort)).setup().get();
    }

    /** A tap on the view or the row that holds it, after the debounced clicks of the last tap have passed. */
    private static void tap(View view) {
        // A missing text fails here with a clear message instead of a null pointer in the loop.
        assertNotNull(view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Idling for a second runs the main looper's due tasks. The real sleep below also lets the
        // wall clock pass, since idling moves only the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
