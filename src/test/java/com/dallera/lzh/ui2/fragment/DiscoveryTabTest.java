/*
 * Reaches MainActivity's discovery tab through the splash screen and follows its entries: a
 * category icon, the all-categories screen, a city row and the brands-more entry. One StandIn
 * serves the whole class. Before each test the shadow application is set to check activities, so
 * starting an undeclared screen fails. discoveryTab builds the splash, taps 进入 and switches tabs,
 * and every test then waits for content before tapping.
 */
package com.dallera.lzh.ui2.fragment;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.lzh.R;
import com.dallera.lzh.ui.activity.DiscoveryCategoryMore;
import com.dallera.lzh.ui.activity.VideoSplashActivity;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.net.DiscoveryCategoryApi;
import com.dallera.lzh.presenter3.DiscoveryBrandNavigator;
import com.dallera.lzh.ui.widget.ShareDialogView;
import com.dallera.lzh.ui2.activity.DiscoveryCategoryActivity;
import com.dallera.lzh.ui2.activity.DiscoveryCategoryModelBrandsList;
import com.dallera.lzh.ui2.activity.GoodsTabActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.order.StandIn;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The discovery tab from the start: its icons open a category, whose goods and brands open their pages. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    /**
     * Static because the BeforeClass and AfterClass methods that set it are static.
     */
    private static StandIn shop;

    @BeforeClass
    public static void start() throws Exception {
        shop = new StandIn();
    }

    @AfterClass
    public static void stop() {
        shop.stop();
    }

    /** A screen the manifest doesn't declare doesn't start, as on a phone. */
    @Before
    public void onlyDeclaredScreensStart() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** The launcher, its "进入", the main screen on the discovery tab. */
    public static Activity discoveryTab() {
        Activity splash = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        splash.findViewById(R.id.goto_app).performClick();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // R.id.faxian switches to the discovery tab; callers wait for its content themselves.
        main.findViewById(R.id.faxian).performClick();
        return main;
    }

    @Test
    public void aCategoryIconOpensItsGoodsAndBrands() {
        Activity main = discoveryTab();
        // Idling runs the tab's fragment transaction so that findFragmentById finds it.
        shadowOf(Looper.getMainLooper()).idle();
        // the tab's own view: the home tab underneath has category icons too
        View root = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        // the icons, "全部" after them, and the recommended goods at their own prices
        await(() -> text(root, "茶器") != null && text(root, "全部") != null && text(root, "青瓷茶杯") != null
                && text(root, "\uffe5138.00") != null && text(root, "\uffe588.00") != null);
        ((View) text(root, "茶器").getParent()).performClick();
        // The icon's parent takes the click, and the intent must target DiscoveryCategoryActivity.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DiscoveryCategoryActivity.class.getName(), opened.getComponent().getClassName());

        Activity category = Robolectric.buildActivity(DiscoveryCategoryActivity.class, opened).setup().get();
        View page = category.getWindow().getDecorView();
        // category 2: the cherry tray of 山野木作 and the celadon cup of 青瓷坊
        await(() -> text(page, "樱桃木茶盘") != null && text(page, "青瓷茶杯") != null && text(page, "青瓷坊") != null);
        // Goods from another category must not appear on the category's page.
        assertEquals(null, text(page, "亚麻衬衫"));
        ((View) text(page, "青瓷茶杯").getParent()).performClick();
        Intent goods = shadowOf(category).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.GoodsDetailActivity", goods.getComponent().getClassName());
        // Goods 103 travels as the long extra id.
        assertEquals(103L, goods.getLongExtra("id", 0));
        ((View) text(page, "青瓷坊").getParent()).performClick();
        Intent brand = shadowOf(category).getNextStartedActivity();
        assertEquals("com.dallera.lzh.ui2.activity.WebViewForBrand", brand.getComponent().getClassName());
        // The brand's page URL carries brandId=2.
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
        // leftMenu holds the categories and list holds the icons of the category that is chosen.
        View menu = more.findViewById(R.id.leftMenu), icons = more.findViewById(R.id.list);
        // the categories beside every icon; a category keeps its own icons
        await(() -> text(menu, "食器") != null && text(icons, "茶器") != null && text(icons, "衣物") != null);
        ((View) text(menu, "衣物").getParent()).performClick();
        // After choosing 衣物, the icon list must change: 茶器 is gone and 衣物 remains.
        await(() -> text(icons, "茶器") == null && text(icons, "衣物") != null);
        // the page's taps take one in a while, over all its views
        Thread.sleep(1100);
        ((View) text(icons, "衣物").getParent()).performClick();
        // The 1100 ms sleep keeps the second tap apart from the first. Without it the tap may be
        // taken as too soon, no intent is started and category is null.
        Intent category = shadowOf(more).getNextStartedActivity();
        assertEquals(DiscoveryCategoryActivity.class.getName(), category.getComponent().getClassName());
    }

    @Test
    public void aCityRowListsTheCitysGoodsAndSharesTheCity() {
        Activity main = discoveryTab();
        View root = main.getWindow().getDecorView();
        // the first city, 昆明
        await(() -> root.findViewById(R.id.item_dicovery_city_im) != null);
        root.findViewById(R.id.item_dicovery_city_im).performClick();
        // GoodsTabActivity is built from the intent that the city click started.
        GoodsTabActivity city = Robolectric.buildActivity(GoodsTabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View page = city.getWindow().getDecorView();
        // its goods under its name, the categories of its goods as the next tabs
        await(() -> text(page, "昆明") != null && text(page, "胡桃木饭碗") != null && text(page, "樱桃木茶盘") != null
                && text(page, "食器") != null && text(page, "茶器") != null);
        // A goods item that is not from the city, 青瓷茶杯, is absent.
        assertNull(text(page, "青瓷茶杯"));

        ((ViewGroup) city.dataBinding.titleBar).getChildAt(2).performClick();
        // The share dialog's first child under android.R.id.content is the ShareDialogView, and
        // its shareParams give the URL that was shared.
        String shared = ((ShareDialogView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).shareParams.getShareUrl();
        // The URL must end with the city's linkId 5301, linkType 10 and its name 昆明; the assert
        // message prints it.
        assertTrue(shared, shared.endsWith("city-taste.html?linkId=5301&linkType=10&linkName=昆明"));
    }

    @Test
    public void theBrandsMoreListsTheBrands() throws IOException {
        Activity main = discoveryTab();
        // A direct, blocking call through HttpClient for city 1101 named 北京 supplies the brands
        // for the navigator, outside any screen.
        DiscoveryCategoryModel city = HttpClient.create(DiscoveryCategoryApi.class).searchIconsByLink(10, "1101", "北京", 1).execute().body();
        // the entry without a name, after the first ten brands
        new DiscoveryBrandNavigator("1101", main, city.brands).openBrand(new DiscoveryCategoryModel.BrandsEntity());
        // openBrand with an empty BrandsEntity has to start DiscoveryCategoryModelBrandsList, and
        // that screen is built from the intent.
        Activity brands = Robolectric.buildActivity(DiscoveryCategoryModelBrandsList.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The brands list must show 棉麻集.
        await(() -> text(brands.getWindow().getDecorView(), "棉麻集") != null);
    }
}
