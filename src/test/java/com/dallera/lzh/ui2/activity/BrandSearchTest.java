/*
 * Robolectric tests of DiscoverySearchActivity opened with type "字号", the brand search. Setup
 * starts a StandIn, creates BrandDownService and waits until ProviderDao holds four brands for
 * city -1, so local brands exist before the screen opens. Each test clicks a control, takes the
 * started intent and checks its extras. It then builds BrandSearchResult from that intent through
 * results() and looks for brand names in its view tree.
 */
package com.dallera.lzh.ui2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.R;
import com.dallera.lzh.service.BrandDownService;
import com.dallera.lzh.ui.activity.DiscoverySearchActivity;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The brand search the brands tab opens: the five age filters, a typed name, and an empty box. */
@RunWith(RobolectricTestRunner.class)
public class BrandSearchTest {
    private StandIn standIn;
    private Activity search;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        Robolectric.buildService(BrandDownService.class).create();
        // The wait ends only once the service has filled ProviderDao with all four brands. The
        // screen is built after it, so every search below runs over the full set.
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4);
        Bundle type = new Bundle();
        type.putString("type", "字号");
        search = Robolectric.buildActivity(DiscoverySearchActivity.class, new Intent().putExtras(type)).setup().get();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theFiveAgeFiltersListTheBrandsThatOld() {
        // Clicked in order, filter i must put (i + 1) * 100 in "since": 100 for since_100, and so
        // on up to 500 for since_500.
        int[] filters = {R.id.since_100, R.id.since_200, R.id.since_300, R.id.since_400, R.id.since_500};
        for (int i = 0; i < filters.length; i++) {
            search.findViewById(filters[i]).performClick();
            Intent opened = shadowOf(search).getNextStartedActivity();
            assertEquals((i + 1) * 100, opened.getIntExtra("since", 0));
            View result = results(opened);
            // only 百草堂 (1669) is over 300 years old; none is 400
            if (i < 3) {
                StandIn.await(() -> StandIn.text(result, "百草堂") != null);
                assertNull(StandIn.text(result, "山野木作"));
            } else {
                StandIn.await(() -> StandIn.text(result, "搜索不到任何结果\n试试推荐热词吧～") != null);
            }
        }
    }

    @Test
    public void aTypedNameListsItsBrandAndAnEmptyBoxIsRefused() {
        EditText box = search.findViewById(R.id.keyWord);
        // Clicked while the box is still empty: a toast must show and no screen may start.
        search.findViewById(R.id.search).performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());

        box.setText("青瓷");
        shadowOf(Looper.getMainLooper()).idle();  // butterknife takes clicks again
        search.findViewById(R.id.search).performClick();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals("青瓷", opened.getStringExtra("keyWord"));
        View result = results(opened);
        StandIn.await(() -> StandIn.text(result, "青瓷坊") != null);
        assertNull(StandIn.text(result, "棉麻集"));
        // a found brand shows no "nothing found"
        assertFalse(StandIn.text(result, "搜索不到任何结果\n试试推荐热词吧～").isShown());
    }

    /**
     * Fails unless the intent targets BrandSearchResult. Otherwise it builds that screen through
     * setup and returns its decor view, so callers search the whole window.
     */
    private static View results(Intent opened) {
        assertEquals(BrandSearchResult.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(BrandSearchResult.class, opened).setup().get().getWindow().getDecorView();
    }
}
