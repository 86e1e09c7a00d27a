/*
 * Fills the brand and city data before any screen opens. It then goes from MainActivity's brands
 * tab to the city picker and checks the located city, three hot cities and the city list there.
 * Tapping the located city closes the picker. After MainActivity is cycled from pause back to
 * resume, the tab must show that city's name and its single brand. The located position comes from
 * a system property that is set before each test and cleared after it.
 */
package com.dallera.lzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.R;
import com.dallera.lzh.db.DbHelper;
import com.dallera.lzh.service.BrandDownService;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.fragment.BrandListFragment;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The brands tab's city picker: the cities, the stand-in's hot cities, the located city from the location stand-in, whose brands the tab then lists. */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // The value holds two numbers and a city name, and the picker's located city is expected
        // to read that name.
        System.setProperty("baidu.location", "25.04,102.71,昆明");
        // Creating BrandDownService and loading the city data fill the store that the tab and the
        // picker read. The wait holds until there are 4 brands under city -1 and 3 cities, so no
        // screen starts on a half-filled store.
        Robolectric.buildService(BrandDownService.class).create();
        DbHelper.CityHelper.loadCityData();  // as InitService does
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4 && DbHelper.CityHelper.getAllCities().size() == 3);
    }

    @After
    public void stop() {
        System.clearProperty("baidu.location");
        standIn.stop();
    }

    @Test
    public void theLocatedCityListsItsBrands() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.zihao).performClick();
        // Idling the looper runs the pending fragment transaction, so the brands tab is attached
        // before the fragment list is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BrandListFragment tab = null;
        // The last BrandListFragment found is kept. If none is attached, tab stays null and the
        // click below fails with a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandListFragment) tab = (BrandListFragment) f;
        }
        tab.binding.cityLayout.performClick();

        // The picker is built from the intent MainActivity has just started, so it gets the
        // fragment and arguments the tap chose.
        Activity locate = Robolectric.buildActivity(ReusingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView located = locate.findViewById(R.id.tv_city);
        StandIn.await(() -> "昆明".equals(located.getText().toString())
                && ((ViewGroup) locate.findViewById(R.id.hot_city)).getChildCount() == 3);
        // The count is 3 + 1 entries, against the 3 cities awaited in start.
        assertEquals(3 + 1, ((ListView) locate.findViewById(R.id.city_list)).getAdapter().getCount());
        located.performClick();
        assertTrue(locate.isFinishing());

        // The activity is cycled back to resumed, as it would be when the picker closes over it.
        // Only then is the tab expected to show the chosen city and a one-row list.
        controller.pause().stop().restart().start().resume();
        View list = tab.binding.list;
        StandIn.await(() -> ((ViewGroup) list).getChildCount() == 1);
        assertEquals("昆明", tab.binding.cityNameText.getText().toString());
        assertNotNull(StandIn.text(list, "山野木作"));
    }
}
