/*
 * Opens each older collection fragment inside ReusingActivity and waits for the items the backend
 * holds as collected for the signed-in token. Setup signs the user in through UserManager with the
 * StandIn's token and marks four items collected before any screen is built. The static helpers
 * host and clickable are also imported by CrowdfundingFragmentTest and DealFragmentTest.
 */
package com.dallera.lzh.ui2.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui.reuse.ReusingActivity;
import com.dallera.lzh.ui.reuse.ReusingActivityHelper;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older collection lists, each hosted in the app's fragment screen: each lists what the user collected of its kind. */
@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentsTest {

    /**
     * Made new for each test; its token is the one set on UserManager and used for the collect
     * calls.
     */
    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        UserManager.setUserInfo(new UserInfo().setToken(shop.token));
        // Each row holds a kind and an id, cast to the int and long that collect takes; 103 is the
        // goods id the goods test expects to open.
        long[][] collected = {{1, 103}, {4, 501}, {2, 2}, {6, 301}};
        // Every row is collected before host is called, so each fragment finds its items already
        // present when it starts.
        for (long[] c : collected) shop.backend.state().collect(shop.token, (int) c[0], c[1], true);
    }

    @After
    public void stop() {
        shop.stop();
    }

    /** The fragment in the screen that hosts the app's fragments, as ReusingActivityHelper opens one. */
    static Activity host(Class<? extends Fragment> fragment, Bundle args) {
        // A plain Activity is there only as the context the builder needs to make the intent.
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = ReusingActivityHelper.builder(opener).setFragment(fragment, args).build();
        // The built intent names the fragment and its args, and ReusingActivity creates that
        // fragment from it.
        return Robolectric.buildActivity(ReusingActivity.class, intent).setup().get();
    }

    /**
     * Walks up through the parents until one has a click listener. The view itself or one of its
     * ancestors must have one.
     */
    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void collectedGoodsAreListedAndOpenTheirPage() {
        Activity page = host(CollectionGoodsFragment.class, null);
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "青瓷茶杯") != null);
        // The goods list must leave out 一套完整的木餐具, which the crowdfunding list shows.
        assertNull(text(root, "一套完整的木餐具"));
        clickable(text(root, "青瓷茶杯")).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // Goods 103, collected in setup, is passed to GoodsDetailActivity as the long extra id.
        assertEquals(103, goods.getLongExtra("id", 0));
    }

    @Test
    public void collectedCrowdfundingsAreListed() {
        View root = host(CollectionDingZhiFragment.class, null).getWindow().getDecorView();
        await(() -> text(root, "一套完整的木餐具") != null);
        // The other way round: the crowdfunding list leaves out the goods title 青瓷茶杯.
        assertNull(text(root, "青瓷茶杯"));
    }

    @Test
    public void collectedBrandsAreListed() {
        View root = host(CollectionBrandFragment.class, null).getWindow().getDecorView();
        // Only the brand 青瓷坊 is awaited; there is no check for absent items.
        await(() -> text(root, "青瓷坊") != null);
    }

    @Test
    public void collectedFlowsAreListed() {
        View root = host(CollectionFlowFragment.class, null).getWindow().getDecorView();
        await(() -> text(root, "木器的保养") != null);
    }
}
