package com.dallera.lzh.ui2.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.activity.DiscoveryCategoryMore;
import com.dallera.lzh.ui.activity.VideoSplashActivity;
import com.dallera.lzh.ui2.activity.DiscoveryCategoryActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The discovery tab from the start: its icons open a category, whose goods and brands open their pages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    /** The launcher, its "进入", the main screen on the discovery tab. */
    static Activity discoveryTab() {
        Activity splash = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        splash.findViewById(R.id.goto_app).performClick();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.faxian).performClick();
        return main;
    }

    @Test
    public void aCategoryIconOpensItsGoodsAndBrands() {
        Activity main = discoveryTab();
        shadowOf(Looper.getMainLooper()).idle();
        // the tab's own view: the home tab underneath has category icons too
        View root = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // the icons, "全部" after them, and the recommended goods
        await(() -> text(root, "茶器") != null && text(root, "全部") != null && text(root, "青瓷茶杯") != null);
        ((View) text(root, "茶器").getParent()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoveryCategoryActivity.class.getName(), opened.getComponent().getClassName());

        Activity category = Robolectric.buildActivity(DiscoveryCategoryActivity.class, opened).setup().get();
        View page = category.getWindow().getDecorView();
        // category 2: the cherry tray of 山野木作 and the celadon cup of 青瓷坊
        await(() -> text(page, "樱桃木茶盘") != null && text(page, "青瓷茶杯") != null && text(page, "青瓷坊") != null);
        assertEquals(null, text(page, "亚麻衬衫"));
        ((View) text(page, "青瓷茶杯").getParent()).performClick();
        Intent goods = shadowOf(category).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.GoodsDetailActivity", goods.getComponent().getClassName());
        assertEquals(103L, goods.getLongExtra("id", 0));
        ((View) text(page, "青瓷坊").getParent()).performClick();
        Intent brand = shadowOf(category).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.WebViewForBrand", brand.getComponent().getClassName());
        assertTrue(brand.getStringExtra("url").contains("brandId=2"));
    }

    @Test
    public void allOpensTheCategoriesWhoseIconsOpenTheirGoods() throws InterruptedException {
        Activity main = discoveryTab();
        View root = main.getWindow().getDecorView();
        await(() -> text(root, "全部") != null);
        ((View) text(root, "全部").getParent()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoveryCategoryMore.class.getName(), opened.getComponent().getClassName());

        Activity more = Robolectric.buildActivity(DiscoveryCategoryMore.class, opened).setup().get();
        View menu = more.findViewById(R.id.leftMenu), icons = more.findViewById(R.id.list);
        // the categories beside every icon; a category keeps its own icons
        await(() -> text(menu, "食器") != null && text(icons, "茶器") != null && text(icons, "衣物") != null);
        ((View) text(menu, "衣物").getParent()).performClick();
        await(() -> text(icons, "茶器") == null && text(icons, "衣物") != null);
        // the page's taps take one in a while, over all its views
        Thread.sleep(1100);
        ((View) text(icons, "衣物").getParent()).performClick();
        Intent category = shadowOf(more).getNextStartedActivity();
        assertEquals(DiscoveryCategoryActivity.class.getName(), category.getComponent().getClassName());
    }
}
