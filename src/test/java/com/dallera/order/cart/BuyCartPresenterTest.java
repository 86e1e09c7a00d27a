/*
 * Checks the cart's checkout end to end against a StandIn shop: one address and one cart line are
 * set up, the cart screen loads the line, and the checkout button makes MainActivity start the
 * confirm web page. The page's HTML is then fetched directly with the user's token cookie. Its
 * submit link is followed without redirects to get the pay URL, and that URL is fed to the web
 * view's client as if the page had navigated to it. The test expects the app to show the pay
 * dialog with the total, leave the new order unpaid, and empty the cart.
 */
package com.dallera.order.cart;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dallera.backend.ShopState;
import com.dallera.common.bean.UserInfo;
import com.dallera.lzh.UserManager;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.lzh.ui2.activity.WebViewForDingZhi;
import com.dallera.order.StandIn;
import com.dallera.order.activity.BuyCartActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The cart's checkout (openCartConfirmPage): the confirm page the main screen opens orders the checked goods. */
@RunWith(RobolectricTestRunner.class)
public class BuyCartPresenterTest {

    /**
     * A new shop for each test, stopped afterwards, so cart and orders start empty.
     */
    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void checkingOutOpensTheConfirmPageWhoseSubmitPlacesTheOrderAndShowsThePayDialog() throws IOException {
        // Checkout is exercised with a delivery address already on file.
        shop.addAddress();
        shop.backend.state().cartAdd(shop.token, 101, 2, "10101");
        // UserManager is filled from the backend's own user info for the same token, so app and
        // shop agree on the user.
        UserManager.setUserInfo(new Gson().fromJson(shop.backend.state().info(shop.token), UserInfo.class));
        // the main screen opens the page the cart asks for
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The cart screen loads its lines from the shop on its own, so the test waits for the
        // single line before checking out.
        BuyCartActivity cart = Robolectric.buildActivity(BuyCartActivity.class).setup().get();
        await(() -> cart.cartGoodsList.size() == 1);
        cart.binding.checkoutButton.performClick();
        // The confirm page's intent is recorded on main, since the main screen opens it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewForDingZhi.class.getName(), next.getComponent().getClassName());
        // Starting the web activity with that intent shows which URL it actually loads.
        WebView web = Robolectric.buildActivity(WebViewForDingZhi.class, next).setup().get().getWebView();
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.endsWith("/commodity/commodity_confirm_cart.html?isApp=1"));

        // the web view's part: the page's 提交订单 link, whose answer goes on to the pay page
        String submit = fetch(page).body().string().replaceAll("(?s).*id=\"submit\" href=\"([^\"]+)\".*", "$1");
        // The submit answer is a redirect; its Location is relative, so the backend's base URL is
        // put in front to make the pay URL.
        String pay = shop.backend.url() + fetch(shop.backend.url() + submit).header("Location");
        // Calling the client directly stands in for a page navigation the Robolectric web view
        // never performs.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay);
        // The dialog must show the order total, 176.0, taken from the order just created.
        await(() -> ShadowDialog.getLatestDialog() != null && StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认付款 ￥176.0") != null);
        // The new order's id is the digits after orderId= in the pay URL.
        long orderId = Long.parseLong(pay.replaceAll(".*orderId=(\\d+).*", "$1"));
        assertEquals(ShopState.ORDER_UNPAID, shop.stateOf(orderId));
        // Submitting the order removed the checked goods from the cart, so its count is zero.
        assertEquals("0", shop.backend.state().cartNum(shop.token).get("num").getAsString());
    }

    /**
     * Redirects are not followed, so the caller can read the Location header itself; the token
     * cookie makes the requests act as the signed-in user.
     */
    private Response fetch(String url) throws IOException {
        return new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(url).header("Cookie", "token=" + shop.token).build()).execute();
    }
}
