/*
 * Checks BrandMoreGoods, opened with a brand id. It must list only that brand's goods from
 * StandIn, and a tap on a row's container must open the goods screen with that goods' id.
 */
package com.dallera.lzh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A brand's goods, as its story page's "more" link opens them; a tap opens the goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandMoreGoodsTest {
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
    public void listsTheBrandsGoodsAndOpensOne() {
        // The brand id travels as the string "1", not as a number.
        Activity goods = Robolectric.buildActivity(BrandMoreGoods.class, new Intent().putExtra("brandId", "1")).setup().get();
        View root = goods.getWindow().getDecorView();
        StandIn.await(() -> StandIn.text(root, "胡桃木饭碗") != null && StandIn.text(root, "樱桃木茶盘") != null);
        // A goods of another brand must be absent, so the list is filtered by brand.
        assertNull(StandIn.text(root, "青瓷茶杯"));

        ((View) StandIn.text(root, "胡桃木饭碗").getParent()).findViewById(com.dallera.lzh.R.id.container).performClick();
        Intent opened = shadowOf(goods).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.GoodsDetailActivity", opened.getComponent().getClassName());
        // The first row opens goods 101, passed as a long extra.
        assertEquals(101L, opened.getLongExtra("id", 0));
    }
}
