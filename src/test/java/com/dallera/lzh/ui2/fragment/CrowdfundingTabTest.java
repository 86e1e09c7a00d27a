/*
 * Goes from VideoSplashActivity into MainActivity's crowdfunding tab. It checks the recommended
 * page and one tag's page, opens a crowdfunding in WebViewForDingZhi, then checks that page's
 * share dialog and its order-list link. One StandIn serves the whole class, made before all tests
 * and stopped after them, so backend state is shared by every test in it. The 1280 dp tall screen
 * lets all of the heads and both items be laid out at once.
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
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.activity.MyOrderActivity;
import com.dallera.lzh.ui.activity.VideoSplashActivity;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.WebViewForDingZhi;
import com.dallera.order.StandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The crowdfunding tab from the start (a tall screen holds its heads and both crowdfundings): recommended, one list per tag, a crowdfunding's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class CrowdfundingTabTest {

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

    @Test
    public void aTagsListOpensItsCrowdfunding() {
        Activity splash = Robolectric.buildActivity(VideoSplashActivity.class).setup().get();
        splash.findViewById(R.id.goto_app).performClick();
        // MainActivity is built from the intent the splash started when goto_app was clicked.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // R.id.zhongchou switches to the crowdfunding tab; its titles load after this.
        main.findViewById(R.id.zhongchou).performClick();
        View root = main.getWindow().getDecorView();
        // The tab titles appear once the tags have loaded. As the asserts below show, 推荐 is page 0
        // and 服饰 is page 2.
        await(() -> text(root, "推荐") != null && text(root, "家居") != null && text(root, "服饰") != null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // the recommended page: the stand-in's encore goods, its stories by title, and its crowdfundings
        View recommended = page(pager, 0);
        // Both crowdfundings show on the recommended page, next to the stories checked by title on
        // the next line.
        await(() -> text(recommended, "一套完整的木餐具") != null && text(recommended, "老织机棉布") != null);
        assertTrue(text(recommended, "拉坯") != null && text(recommended, "木器的保养") != null);
        ((View) text(root, "服饰").getParent()).performClick();
        // Clicking the parent of the 服饰 title must select page index 2.
        assertEquals(2, pager.getCurrentItem());
        View clothes = page(pager, 2);
        await(() -> text(clothes, "老织机棉布") != null);
        // Only the tag's own items are shown: 一套完整的木餐具 from the recommended page is absent.
        assertNull(text(clothes, "一套完整的木餐具"));
        clickable(text(clothes, "老织机棉布")).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewForDingZhi.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").contains("crowdfundingId=502"));

        // its page: the crowdfunding's detail (/crowdfunding/view.do) is what its share offers
        WebViewForDingZhi page = Robolectric.buildActivity(WebViewForDingZhi.class, opened).setup().get();
        // The title bar reads 定制详情 whatever the crowdfunding is.
        assertEquals("定制详情", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // Share is clicked on every try until a dialog is showing, since the share waits on the
        // crowdfunding detail.
        await(() -> {
            page.findViewById(R.id.share).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog is closed before the web view is driven.
        ShadowDialog.getLatestDialog().dismiss();
        // its orders link opens the order list
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The WebViewClient is called directly with the order-list URL, as if the page had
        // navigated there, and MyOrderActivity must then be started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getApiUrl() + "/assets/templates/my-order-list.html?isApp=1");
        assertEquals(MyOrderActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    private static View page(ViewPager pager, int i) {
        // Returns the view of the fragment the adapter gives for index i; getView is null if that
        // fragment has no view yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The view that takes the tap for this one: itself or the nearest container with a click listener. */
    static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }
}
