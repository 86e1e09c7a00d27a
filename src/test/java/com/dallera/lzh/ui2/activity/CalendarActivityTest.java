/*
 * Robolectric test of CalendarActivity with one StandIn shared by the class, started before and
 * stopped after all of its tests. The test waits for the pager's adapter to hold three days and
 * moves between pages with setCurrentItem, reading calendarTitle from getCurrentBean. It then
 * clicks the first child of the binding's root and expects a dialog to be showing.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The calendar against the stand-in: its days page by page, and the day shown is the one shared. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Static because the BeforeClass and AfterClass methods that set and stop it are static.
     */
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
    public void theCalendarShowsItsDaysAndMovesBetweenThem() {
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        await(() -> calendar.binding.viewPager.getAdapter().getCount() == 3);
        assertEquals("芒种", calendar.getCurrentBean().calendarTitle);

        // near the end the next page is asked for; the stand-in has no more days
        calendar.binding.viewPager.setCurrentItem(2);
        // Page 2 is the last of the three. The count still being 3 afterwards shows that the
        // request for more days added none.
        await(() -> "小暑".equals(calendar.getCurrentBean().calendarTitle));
        assertEquals(3, calendar.binding.viewPager.getAdapter().getCount());
        calendar.binding.viewPager.setCurrentItem(1);
        // Going back to a page already loaded needs no wait, so the title is read at once.
        assertEquals("夏至", calendar.getCurrentBean().calendarTitle);

        // the share button: the first of the layout's two bound images
        ((ViewGroup) calendar.binding.getRoot()).getChildAt(0).performClick();
        // getLatestDialog is null if no dialog opened, which would fail here with a
        // NullPointerException rather than an assertion.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
