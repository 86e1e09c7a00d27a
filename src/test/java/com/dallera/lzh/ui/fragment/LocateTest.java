package com.dallera.lzh.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.lzh.R;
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

/** The brands tab's city picker: the located city from the location stand-in; a hot city lists its brands. */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        System.setProperty("baidu.location", "25.04,102.71,昆明");
        Robolectric.buildService(BrandDownService.class).create();
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4);
    }

    @After
    public void stop() {
        System.clearProperty("baidu.location");
        standIn.stop();
    }

    @Test
    public void showsTheLocatedCityAndAHotCityListsItsBrands() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.zihao).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        BrandListFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BrandListFragment) tab = (BrandListFragment) f;
        }
        tab.binding.cityLayout.performClick();

        Activity locate = Robolectric.buildActivity(ReusingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = locate.getWindow().getDecorView();
        StandIn.await(() -> "昆明".equals(((TextView) locate.findViewById(R.id.tv_city)).getText().toString())
                && StandIn.text(root, "丽水") != null);
        StandIn.text(root, "丽水").performClick();
        assertTrue(locate.isFinishing());

        controller.pause().stop().restart().start().resume();
        View list = tab.binding.list;
        StandIn.await(() -> ((android.view.ViewGroup) list).getChildCount() == 1);
        assertEquals("丽水", tab.binding.cityNameText.getText().toString());
        assertNotNull(StandIn.text(list, "青瓷坊"));
    }
}
