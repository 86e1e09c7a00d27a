/*
 * Tests the goods web activity in Robolectric on a StandIn goods page. The activity hides the
 * standard title bar in favour of its own header with back, comments and share. Its WebViewClient
 * turns the page's links into comment lists or a brand page, and closes the page when the goods
 * are gone. Each test opens the activity with a URL made from the base URL and the goods path.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.R;
import com.dallera.lzh.ui.widget.ShareView;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The goods web screen: a goods page on the stand-in with its own header (back, comments, share), and the page's links. */
@RunWith(RobolectricTestRunner.class)
public class WebViewForGoodsTest {

    /**
     * Path of the page for goods 101 under the base URL. The comment and share checks expect that
     * id.
     */
    private static final String GOODS = "/commodity/commodity_detail.html?commodityId=101";
    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
        // ShareView.shareParams is static, so it is cleared here. A value left over from an
        // earlier test would end the share wait before this page set its own.
        ShareView.shareParams = null;
    }

    @After
    public void stop() {
        shop.stop();
    }

    private static WebViewForGoods open(String url) {
        return Robolectric.buildActivity(WebViewForGoods.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewForGoods.class).putExtra("url", url)).setup().get();
    }

    @Test
    public void aGoodsPageSharesTheGoodsAndOpensItsComments() {
        String url = UrlUtils.getBaseUrl() + GOODS;
        WebViewForGoods page = open(url);
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
        // The standard title bar is hidden, since the goods header supplies back, comments and
        // share.
        assertEquals(View.GONE, page.getTitleBar().getVisibility());

        // The share button is tapped on every poll until the goods data has arrived and set the
        // params.
        await(() -> page.findViewById(R.id.share).performClick() && ShareView.shareParams != null);
        assertEquals("胡桃木饭碗", ShareView.shareParams.getTitle());
        // The shared URL is the loaded URL, unchanged.
        assertEquals(url, ShareView.shareParams.getShareUrl());

        page.findViewById(R.id.goods_comment).performClick();
        Intent comments = shadowOf(page).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        // The comment list gets type 3 and the goods id 101 taken from the URL.
        assertEquals(3, comments.getIntExtra("type", 0));
        assertEquals(101, comments.getLongExtra("id", 0));

        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePagesLinksOpenCommentsAndAGoneGoodsClosesThePage() {
        WebViewForGoods page = open(UrlUtils.getBaseUrl() + GOODS);
        WebView web = page.getWebView();
        // The more-comments link also opens the comment list.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getBaseUrl() + "/commodity/commodity_comment_more.html"));
        assertEquals(CommentListActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A result parameter added to the goods URL makes the page show its missing-goods toast
        // and close.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getBaseUrl() + GOODS + "&result=101"));
        assertEquals("你查看的商品不存在了~", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBrandStoryLinkOpensThatBrand() {
        WebViewForGoods page = open(UrlUtils.getBaseUrl() + GOODS);
        WebView web = page.getWebView();
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlUtils.getBaseUrl() + "/brand/story/brand-story.html?brandId=201"));
        Intent brand = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewForBrand.class.getName(), brand.getComponent().getClassName());
        // The trailing ampersand shows the id is exactly 201 and that more parameters follow in
        // the brand URL.
        assertTrue(brand.getStringExtra("url").contains("brandId=201&"));
    }
}
