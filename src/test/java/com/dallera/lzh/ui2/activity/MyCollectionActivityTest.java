/*
 * Opens the collection screen in Robolectric against a StandIn whose user has collected items
 * through the backend's collect call, then waits for each tab to show their names. A row is found
 * by its text, and its clickable ancestor is tapped to check which page it starts.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui2.fragment.DingzhiCollectionFragment;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏 against the stand-in: each tab lists what the user collected there, and a row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        // A UserInfo holding only the StandIn's token is enough for these screens' requests.
        UserManager.setUserInfo(new UserInfo().setToken(shop.token));
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void eachKindIsListedOnItsTab() {
        // Each pair is the kind and the id handed to collect, with true to add the item. The five
        // entries are spread over the tabs checked below.
        long[][] collected = {{1, 101}, {1, 104}, {4, 501}, {2, 2}, {6, 301}};
        for (long[] c : collected) shop.backend.state().collect(shop.token, (int) c[0], c[1], true);
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "胡桃木饭碗") != null && text(root, "亚麻衬衫") != null);

        // The first fragment is the goods tab. Its first radio button switches it to a second list
        // kept within that tab.
        DingzhiCollectionFragment goods = (DingzhiCollectionFragment) page.getSupportFragmentManager().getFragments().get(0);
        goods.binding.radioButton1.performClick();
        await(() -> text(root, "一套完整的木餐具") != null);

        // Tabs 1 and 2 each load their own kind when selected.
        page.binding.tlTabLayout.getTabAt(1).select();
        await(() -> text(root, "青瓷坊") != null);
        page.binding.tlTabLayout.getTabAt(2).select();
        await(() -> text(root, "木器的保养") != null);
    }

    @Test
    public void aCollectedGoodsOpensItsPage() {
        shop.backend.state().collect(shop.token, 1, 103, true);
        MyCollectionActivity page = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        await(() -> text(root, "青瓷茶杯") != null);
        View row = text(root, "青瓷茶杯");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // The row's tap starts the goods detail activity.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
