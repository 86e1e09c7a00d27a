/*
 * Robolectric tests of the screens that list what a coupon may be used on: FavorableGoodsActivity,
 * FavorableDingZhiActivity, and FavorableAllActivity, which puts both lists on tabs. Each test
 * opens a screen with a long "couponId" through open() and waits for rows from a fresh StandIn. It
 * then clicks a row through clickable() and checks the intent that was started, or the tab and
 * page state.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallera.lzh.R;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What a coupon may be used on, against the stand-in: its goods, its crowdfundings, and both on two tabs. */
@RunWith(RobolectricTestRunner.class)
public class FavorableActivityTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        // setClass on the given intent keeps its extras and points it at the screen, so callers
        // pass only the extras.
        return Robolectric.buildActivity(screen, extras.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Climbs from a text view to its first ancestor that has a click listener, since the row
     * handles the tap rather than its text.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void theCouponsGoodsAreListedAndOpenTheirPage() {
        FavorableGoodsActivity page = open(FavorableGoodsActivity.class, new Intent().putExtra("couponId", 1001L));
        View root = page.getWindow().getDecorView();
        // Waits for a price and for all five list entries as well as a name, so the click below
        // hits a row that is fully bound.
        await(() -> text(root, "胡桃木饭碗") != null && text(root, "￥88.0") != null && page.recyclerView.pageData.list.size() == 5);
        clickable(text(root, "青瓷茶杯")).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // 103 is the id of the row that was tapped.
        assertEquals(103, goods.getLongExtra("id", 0));

        // without extras the screen closes
        assertTrue(Robolectric.buildActivity(FavorableGoodsActivity.class).setup().get().isFinishing());
    }

    @Test
    public void theCouponsCrowdfundingsAreListedAndOpenTheirPage() {
        FavorableDingZhiActivity page = open(FavorableDingZhiActivity.class, new Intent().putExtra("couponId", 1002L));
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "一套完整的木餐具") != null && text(root, "老织机棉布") != null);
        clickable(text(root, "老织机棉布")).performClick();
        Intent crowdfunding = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewForDingZhi.class.getName(), crowdfunding.getComponent().getClassName());
        // The crowdfunding id travels inside the page URL, not as its own extra.
        assertTrue(crowdfunding.getStringExtra("url").contains("crowdfundingId=502"));
    }

    @Test
    public void bothListsStandOnTabsStartingAtTheOneAsked() {
        FavorableAllActivity page = open(FavorableAllActivity.class, new Intent().putExtra("couponId", 1001L).putExtra("TAB", 1));
        // The "TAB" extra chooses the starting page, and page 1 holds the crowdfunding list.
        assertEquals(1, page.binding.viewPager.getCurrentItem());
        await(() -> text(page.tabHelper.getItem(1).getView(), "老织机棉布") != null);
        // Tab 1 lists only crowdfundings, so no goods name may appear in it.
        assertNull(text(page.tabHelper.getItem(1).getView(), "胡桃木饭碗"));

        // Selecting a tab moves the pager at once, so the item is read without a wait.
        page.binding.tabLayout.getTabAt(0).select();
        assertEquals(0, page.binding.viewPager.getCurrentItem());
        await(() -> text(page.tabHelper.getItem(0).getView(), "胡桃木饭碗") != null);

        // The title bar's back control must finish the screen.
        page.findViewById(R.id.left_back).performClick();
        assertTrue(page.isFinishing());
    }
}
