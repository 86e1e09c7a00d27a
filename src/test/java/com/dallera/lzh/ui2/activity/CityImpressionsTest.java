package com.dallera.lzh.ui2.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dallera.common.model.DiscoveryViewModel;
import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.order.StandIn;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** All city impressions, as the discovery tab's "all" footer hands its city shops on; a city opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CityImpressionsTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsTheCitiesAndOpensOne() {
        DiscoveryViewModel discovery = new Gson().fromJson(standIn.backend.state().dataObject("discovery"), DiscoveryViewModel.class);
        CityImpressionAllActivity all = Robolectric.buildActivity(CityImpressionAllActivity.class,
                new Intent().putParcelableArrayListExtra("cityShop", discovery.cityShops)).setup().get();
        RecyclerView list = all.binding.recyclerView.recyclerView;
        StandIn.await(() -> list.getChildCount() == 3);

        ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(GoodsTabActivity.class.getName(), opened.getComponent().getClassName());
        NewDiscoverySort city = (NewDiscoverySort) opened.getSerializableExtra("key");
        assertEquals("3311", city.linkId);
        assertEquals("丽水", city.linkName);
    }
}
