/*
 * Opens GuideFragment in ReusingActivity and checks its three pages. The enter view stays
 * invisible until the last page is current, and tapping it starts MainActivity, stores false under
 * GuideFragment.FIRST_GUIDE and finishes the guide.
 */
package com.dallera.lzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first start's guide pages, in the screen that hosts the app's fragments. */
@RunWith(RobolectricTestRunner.class)
public class GuideFragmentTest {

    @Test
    public void theLastPageEntersTheAppAndTheGuideIsNotShownAgain() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(host).setFragment(GuideFragment.class, new Bundle()).build();
        Activity guide = Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
        ViewPager pages = guide.findViewById(R.id.view_pager);
        View enter = guide.findViewById(R.id.view_enter);
        // With three pages the last one has index 2. While an earlier page shows, the enter view
        // is INVISIBLE rather than GONE.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.INVISIBLE, enter.getVisibility());

        // Setting the current item directly, without a swipe, is enough to make the enter view
        // show.
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        // past the app's click limiter, which takes one tap in half a second over all views
        Thread.sleep(600);
        enter.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // The default of true comes back when nothing has been saved, so reading false proves the
        // tap wrote the preference.
        assertFalse(PreferenceManager.getInstance().getSharedBoolean(GuideFragment.FIRST_GUIDE, true));
        assertTrue(guide.isFinishing());
    }
}
