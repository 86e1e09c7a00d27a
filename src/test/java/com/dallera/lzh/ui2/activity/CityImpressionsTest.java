/*
 * Robolectric test that reaches CityImpressionAllActivity through the tab built by
 * DiscoveryTabTest.discoveryTab. It scrolls the city strip's RecyclerView to position 6 so its
 * footer is bound, clicks the footer and builds the screen from the intent the tab started. It
 * then waits for all eight cities and clicks the last one. The goods screen that opens must
 * receive, as its "key" extra, a serialized NewDiscoverySort whose linkId and linkName name that
 * city.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.common.bean.NewDiscoverySort;
import com.dallera.lzh.R;
import com.dallera.lzh.ui2.fragment.DiscoveryTabTest;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All city impressions, from the discovery tab's city strip, whose seventh place opens them; a city opens its goods. */
@RunWith(RobolectricTestRunner.class)
public class CityImpressionsTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
        // With checkActivities(true), Robolectric fails any start of an activity not declared in
        // the manifest, so every screen opened here must be registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void listsTheCitiesAndOpensOne() {
        Activity main = DiscoveryTabTest.discoveryTab();
        View root = main.getWindow().getDecorView();
        // The strip is bound in the background, so a city item must exist before its RecyclerView
        // can be reached through getParent twice.
        await(() -> root.findViewById(R.id.item_dicovery_city_im) != null);
        ((RecyclerView) root.findViewById(R.id.item_dicovery_city_im).getParent().getParent()).scrollToPosition(6);
        // Position 6 is the seventh slot, after the strip's six cities. Its footer view exists
        // only once the scroll has laid it out.
        await(() -> root.findViewById(R.id.tv_discovercity_foot) != null);
        root.findViewById(R.id.tv_discovercity_foot).performClick();
        // Built from the tab's started intent, so the screen gets exactly the extras the footer
        // click put there.
        CityImpressionAllActivity all = Robolectric.buildActivity(CityImpressionAllActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = all.binding.recyclerView.recyclerView;
        // every city of the stand-in's eight, not only the strip's six: the last one opens
        await(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(7);
        // findViewHolderForAdapterPosition returns null until the scrolled row is laid out, hence
        // the wait before the click.
        await(() -> list.findViewHolderForAdapterPosition(7) != null);
        ((ViewGroup) list.findViewHolderForAdapterPosition(7).itemView).getChildAt(0).performClick();
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(GoodsTabActivity.class.getName(), opened.getComponent().getClassName());
        NewDiscoverySort city = (NewDiscoverySort) opened.getSerializableExtra("key");
        // linkId is compared as the string "3505".
        assertEquals("3505", city.linkId);
        assertEquals("泉州", city.linkName);
    }
}
